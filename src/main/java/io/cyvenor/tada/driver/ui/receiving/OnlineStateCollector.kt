/*
 * Applies each online or offline state to the receiving screen: toolbar toggle, rental banner,
 * colours and status bar. Going online also asks the detail fragment, if present, to check
 * scheduled maintenance.
 */
package io.cyvenor.tada.driver.ui.receiving

import kotlinx.coroutines.flow.FlowCollector

internal class OnlineStateCollector(
    private val activity: ReceivingActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.apply {
            toolbar.toggleOnlineState(value)
            activity.updateRentalBanner(value)
        }

        activity.updateOnlineColors(value)
        activity.updateStatusBarColor(value)
        if (value) activity.detailFragment?.checkScheduledMaintenance()
    }

}
