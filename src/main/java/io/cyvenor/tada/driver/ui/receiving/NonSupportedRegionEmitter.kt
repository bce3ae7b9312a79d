/*
 * Shows a confirm dialog with the title and description of each non-supported-region pop-up state,
 * then reports the state as consumed to the view model.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import kotlinx.coroutines.flow.FlowCollector

internal class NonSupportedRegionEmitter(
    private val activity: ReceivingActivity
) : FlowCollector<NonSupportedRegionPopUpState?> {

    override suspend fun emit(value: NonSupportedRegionPopUpState?) {
        // A null state means no pop-up is pending, so nothing is shown or consumed.
        value ?: return
        ConfirmDialog(
            activity.context,
            value.title,
            value.desc,
            null,
            null,
            null,
            activity.getString(R.string.confirm),
            null,
            true
        ).show()
        // Called right after show(), not when the dialog is dismissed.
        activity.receivingViewModel.nonSupportedRegionPopUpConsumed()
    }
}
