/*
 * Handles each approval error emitted to the receiving screen. It vibrates when auto-accept is
 * off, and it sends the health-declaration error code to the daily health declaration flow and
 * stops there. Any other error is shown as a dialog of bullet lines followed by the driver-support
 * text. Only when the driver is approved and no not-approved code came back does it switch the
 * driver online.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.text.SpannableStringBuilder
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import kotlinx.coroutines.flow.FlowCollector
import app.messageview.OnlineState

internal class ApprovalResultCollector(private val activity: ReceivingActivity) :
    FlowCollector<ErrorMessage> {
    override suspend fun emit(errorMessage: ErrorMessage) {
        // This check runs before any early return, so an off auto-accept state (OnlineOff or
        // OfflineOff) vibrates for 200 ms even on the health-declaration path.
        val isAutoDispatchError =
            activity.driverViewModel.autoAcceptUiStateFlow.value.let {
                listOf(OnlineState.OnlineOff, OnlineState.OfflineOff).contains(it)
            }
        if (isAutoDispatchError) {
            activity.vibrationHelper.vibrateOnce(200L)
        }

        val errorCode = errorMessage.error?.code
        // This returns before the dialog, so no error dialog appears. AutoAcceptClickAction is the
        // action handed to the declaration flow.
        if (errorCode == "need_to_health_declare") {
            activity.driverViewModel.openDailyHealthDeclaration(AutoAcceptClickAction(activity))
            return
        }

        // Either signal counts as an error: isApproved true with code "application_not_approved"
        // still stops before going online.
        val hasErrorOccurred =
            !errorMessage.isApproved || errorCode == "application_not_approved"
        val error = errorMessage.error?.message ?: activity.getString(R.string.error_default)
        // "A. B." splits into "A", " B" and "". The empty piece is dropped, each remaining piece
        // becomes a bullet line, and a blank line plus the support text follow.
        val desc = error
            .split('.')
            .filter(String::isNotEmpty)
            .joinTo(SpannableStringBuilder(), separator = "\n", transform = BulletItemFormatter(activity))
            .append('\n')
            .append('\n')
            .append(activity.getString(R.string.contact_driver_support))

        MessageDialog(
            context = activity,
            titleDialog = activity.getString(R.string.error_occurred),
            message = desc,
            negativeButtonText = activity.getString(R.string.ok),
            cancelable = true,
        ).show()

        // The dialog has already been shown by this point, so errors end here without changing the
        // online state.
        if (hasErrorOccurred) {
            return
        }
        // The online update is only requested when the driver is currently offline.
        val isOnline = activity.driverViewModel.onlineStateFlow.value
        if (!isOnline) {
            activity.updateOnlineState(online = true)
        }
    }
}
