/*
 * Updates the destination banner from each destination status, showing it with the address only
 * when the status is active with a non-blank name, otherwise hiding it.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import driver.usecase.MyDestinationStatus

internal class BannerDestinationCollector(
    private val activity: ReceivingActivity,
) : FlowCollector<MyDestinationStatus?> {
    override suspend fun emit(value: MyDestinationStatus?) {
        // A null status returns early and leaves the banner as it was.
        val destination: MyDestinationStatus = value ?: return
        val banner = activity.binding.bannerContent
        val address = destination.name
        if (destination.isActive && !address.isNullOrBlank()) {
            banner.myDestinationContent.visibility = View.VISIBLE
            banner.myDestinationAddress.text = address
            // The detail fragment may be null, in which case no tooltip is hidden.
            activity.detailFragment?.hideServicePreferenceTooltip()
        } else {
            banner.myDestinationContent.visibility = View.GONE
        }
    }
}
