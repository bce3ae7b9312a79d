/*
 * Shows a message dialog whose negative button runs IssueReportAction to open issue reporting for
 * the given phone data; the positive button is styled Secondary and gets no listener here.
 */
package io.cyvenor.tada.driver.ui.login

import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.dialog.MessageDialog

class ShowIssueReportDialog(private val fragment: OAuthLoginFragment) {
    suspend operator fun invoke(data: PhoneNumberData) {
        // Returns without showing anything when the fragment is detached and has no context.
        val context = fragment.context ?: return
        
        val title = fragment.getString(2131886809)
        val negativeText = fragment.getString(2131887683)
        val positiveText = fragment.getString(2131888321)
        
        MessageDialog(
            context,
            title,
            negativeButtonText = negativeText,
            negativeListener = IssueReportAction(fragment, context, data),
            positiveButtonText = positiveText,
            positiveButtonType = ButtonStyle.Secondary
        ).show()
    }
}
