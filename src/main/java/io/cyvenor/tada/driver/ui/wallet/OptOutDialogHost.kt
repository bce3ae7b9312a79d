/*
 * Composable host for a ShowIrasDisclaimerDialog event that draws an HTML dialog with the event's
 * title and description. Confirming calls onIrasOptOutAgreed, and cancelling calls
 * dismissDisclaimerDialog.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable
import app.designsystem.component.MvlHtmlDialog
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.WalletEvent.ShowIrasDisclaimerDialog
import theme.TadaDriverTheme

internal class OptOutDialogHost(
    private val state: WalletEvent,
    private val activity: WalletActivity
) {
    @Composable
    operator fun invoke() {
        // The cast throws a ClassCastException if the state is any other WalletEvent.
        val result = (state as ShowIrasDisclaimerDialog)
        val value = result.desc
        // Events that are hidden or have no description render nothing.
        if (result.isShowing && value != null) {
            TadaDriverTheme {
                val activity1: WalletActivity = activity
                // Title, description and both button labels are passed by position, so their order
                // must match the parameter order of MvlHtmlDialog.
                MvlHtmlDialog(
                    result.title,
                    value,
                    activity1.getString(R.string.iras_reject_button),
                    activity1.getString(R.string.iras_agree_button),
                    language = result.language,
                    onDialogConfirmed = { agreeOptOut(activity1) },
                    onDialogCanceled = { dismissDisclaimer(activity1) }
                )
            }
        }
    }

    private fun agreeOptOut(activity: WalletActivity) {
        activity.viewModel.onIrasOptOutAgreed()
    }

    private fun dismissDisclaimer(activity: WalletActivity) {
        activity.viewModel.dismissDisclaimerDialog()
    }
}
