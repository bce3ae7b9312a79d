/*
 * Shows the emergency-contact confirm bottom sheet for each true value, then reports it shown on
 * receivingViewModel; false values do nothing.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.dialog.ConfirmBottomSheet
import kotlinx.coroutines.flow.FlowCollector

internal class EmergencyContactDialogShower(private val activity: ReceivingActivity) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (!value) return
        activity.run {
            // The sheet receives an EmergencyContactOpener bound to this activity as its action.
            ConfirmBottomSheet.newInstance(EmergencyContactOpener(this)).show(supportFragmentManager, null)
            receivingViewModel.emergencyContactDialogShown()
        }
    }
}
