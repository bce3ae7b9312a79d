/*
 * Composable host that shows an HTML dialog for a ShowIrasStartPrefillingDialog event and sends
 * its buttons to the wallet view model. Confirming calls onIrasOptInAgreed, and cancelling calls
 * dismissStartFillingDialog.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable
import app.designsystem.component.MvlHtmlDialog
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.WalletEvent.ShowIrasStartPrefillingDialog
import theme.TadaDriverTheme

internal class OptInDialogHost(
    private val state: WalletEvent,
    private val activity: WalletActivity
) {
    @Composable
    operator fun invoke() {
        // This is an unchecked cast, so composing with any other WalletEvent throws a
        // ClassCastException.
        val result = (state as ShowIrasStartPrefillingDialog)
        val value = result.desc
        // Nothing is drawn when the event is hidden or has no description. A null desc suppresses
        // the dialog even when isShowing is true.
        if (result.isShowing && value != null) {
            TadaDriverTheme {
                val activity1: WalletActivity = activity
                MvlHtmlDialog(
                    descriptionHtml = value,
                    positiveButtonText = activity1.getString(R.string.iras_reject_button),
                    negativeButtonText = activity1.getString(R.string.iras_agree_button),
                    language = result.language,
                    onDialogConfirmed = { agreeOptIn(activity1) },
                    onDialogCanceled = { dismissFillingDialog(activity1) }
                )
            }
        }
    }

    private fun agreeOptIn(activity: WalletActivity) {
        activity.viewModel.onIrasOptInAgreed()
    }

    private fun dismissFillingDialog(activity: WalletActivity) {
        activity.viewModel.dismissStartFillingDialog()
    }
}
