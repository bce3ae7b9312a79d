/*
 * Builds and shows a message dialog with chat and cancel buttons for one phone entry. Choosing
 * chat runs ReportIssueAction for that same entry, which opens the issue report. The dialog is
 * built fresh on each call, with its texts read from string resources.
 */
package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.dialog.MessageDialog

/**
 * Shows the issue-report dialog for the given phone number.
 */
class ReportIssueDialogHandler(private val activity: WalletActivity) {
    suspend operator fun invoke(item: PhoneNumberData) {
        MessageDialog(
            activity,
            titleDialog = activity.getString(R.string.ct_wallet_result_state_chat_with_tada),
            negativeButtonText = activity.getString(R.string.ct_common_cancel),
            positiveListener = ReportIssueAction(activity, item),
            positiveButtonText = activity.getString(R.string.ct_common_chat),
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }
}
