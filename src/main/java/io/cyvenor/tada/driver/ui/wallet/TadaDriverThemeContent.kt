/*
 * Renders an IrasTooltipDialog inside the app theme from a ShowIrasTooltipDialog event, choosing
 * the title and the main action from the event's opt-in state. The dialog's result callback goes
 * through onIrasTooltipAction, which branches on that state. Dismissal always calls
 * onIrasTooltipCloseButtonClicked, whatever the state.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable
import app.liability.IrasTooltipDialog
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState.Idle
import io.cyvenor.tada.driver.ui.wallet.IrasOptInState.OptIn
import io.cyvenor.tada.driver.ui.wallet.WalletEvent.ShowIrasTooltipDialog
import theme.TadaDriverTheme

internal class TadaDriverThemeContent(
    private val state: WalletEvent,
    private val activity: WalletActivity
) {
    @Composable
    operator fun invoke() {
        TadaDriverTheme {
            val event: WalletEvent = this@TadaDriverThemeContent.state

            // This cast is unconditional, so any other WalletEvent throws a ClassCastException.
            val event2 = event as ShowIrasTooltipDialog
            val isShowing = event2.isShowing
            val optInState = event2.irasOptInState
            val isOptedIn = optInState is OptIn
            // A missing description becomes an empty string instead of hiding the dialog, unlike
            // the opt-in and opt-out hosts.
            val desc = event2.desc ?: ""

            // Idle and OptIn each get their own string resource, and any other opt-in state gets
            // an empty title.
            val title = when (optInState) {
                is Idle -> this@TadaDriverThemeContent.activity.getString(
                    R.string.iras_settings_view_title
                )

                is OptIn -> this@TadaDriverThemeContent.activity.getString(
                    R.string.app_settings_request_cash_view_title
                )

                else -> {
                    ""
                }
            }
            val language = event2.language
            // The handler reads the opt-in state again from the event at click time.
            val resultHandler = {
                this@TadaDriverThemeContent.onIrasTooltipAction(event)
            }
            val dismissHandler = {
                this@TadaDriverThemeContent.closeIrasTooltip()
            }
            IrasTooltipDialog(
                isShowing,
                isOptedIn,
                desc,
                title,
                language,
                resultHandler,
                dismissHandler
            )
        }
    }

    private fun onIrasTooltipAction(information: WalletEvent) {
        val optInState = (information as ShowIrasTooltipDialog).irasOptInState
        // In the Idle state the action counts as a close, and in the OptIn state it requests
        // opt-out. Any other state does nothing.
        when (optInState) {
            is Idle -> {
                activity.viewModel.onIrasTooltipCloseButtonClicked()
            }
            is OptIn -> {
                activity.viewModel.onIrasOptOutButtonClicked()
            }
            else -> {}
        }
    }

    private fun closeIrasTooltip() {
        activity.viewModel.onIrasTooltipCloseButtonClicked()
    }
}
