/*
 * Shows a cancelable server-error message dialog when true arrives, then tells the driver view
 * model the restored-account popup was consumed; false values return at once, so neither the
 * dialog nor the consume call happens.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.FlowCollector

internal class AccountPopupCollector(
    private val activity: ReceivingActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        MessageDialog(
            context = activity.context,
            titleDialog = activity.getString(io.cyvenor.tada.driver.R.string.driver_server_error_popup_title),
            message = activity.getString(io.cyvenor.tada.driver.R.string.driver_server_error_popup_body),
            positiveButtonText = activity.getString(io.cyvenor.tada.driver.R.string.common_confirm),
            cancelable = true,
        ).show()
        // Runs only after the dialog has been shown, and only for true values.
        activity.driverViewModel.consumeRestoredAccountPopup()
    }
}
