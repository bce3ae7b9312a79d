/*
 * Shows a dialog for each pending non-supported-region model and then marks that popup as consumed
 * on the ride view model.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.FlowCollector

internal class NonSupportedRegionCollector(private val activity: ReceivingActivity) :
    FlowCollector<NonSupportedRegionUiModel?> {
    override suspend fun emit(nonSupportedRegion: NonSupportedRegionUiModel?) {
        // A null model means no popup is pending, so nothing is shown or consumed.
        if (nonSupportedRegion == null) {
            return
        }

        MessageDialog(
            context = activity.context,
            titleDialog = nonSupportedRegion.title,
            message = nonSupportedRegion.desc,
            negativeButtonText = activity.getString(R.string.alert_ok),
            cancelable = true,
        ).show()

        // The popup is consumed right after show returns, not when the user dismisses the dialog.
        activity.rideViewModel.nonSupportedRegionPopUpConsumed()
    }
}
