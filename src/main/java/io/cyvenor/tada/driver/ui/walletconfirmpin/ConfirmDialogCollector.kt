/*
 * Suspend function object that, given phone number data that may be null, shows a confirmation
 * message dialog with a report button and a cancel button.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.dialog.MessageDialog

/**
 * ConfirmDialog 처리를 위한 별도 클래스.
 */
internal class ConfirmDialogCollector(
    private val activity: WalletConfirmPinActivity
) : suspend (PhoneNumberData?) -> Unit {

    override suspend fun invoke(data: PhoneNumberData?) {
        // A new dialog is built on each call, and the positive button passes the same data, null
        // included, to IssueReportAction.
        MessageDialog(
            context = activity,
            titleDialog = null,
            message = activity.getString(R.string.pin_confirm_message),
            positiveButtonText = activity.getString(R.string.report_designation),
            positiveListener = IssueReportAction(activity, data),
            negativeButtonText = activity.getString(R.string.cancel),
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }
}
