/*
 * Renders the auto-clicker warning dialog into the receiving activity's compose view from each
 * emitted state.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.R
import theme.TadaDriverTheme
import kotlinx.coroutines.flow.FlowCollector
import dialog.DialogSize
import dialog.MvlConfirmDialog

class ComposeContentCollector(
    private val activity: ReceivingActivity,
) : FlowCollector<AutoClickerState?> {
    override suspend fun emit(
        value: AutoClickerState?,
    ) {
        // Every emission replaces the whole composition, so a null state sets empty content and
        // removes any dialog shown before.
        activity.binding2.composeView.setContent {
            value?.let { state ->
                TadaDriverTheme {
                    // The dialog text embeds state.email. The confirm button is the only action
                    // wired here, and it calls onAutoClickerWarningConsumed on rideViewModel.
                    MvlConfirmDialog(
                        title = activity.getString(R.string.title_auto_clicker_detected),
                        content = activity.getString(
                            R.string.desc_auto_clicker_detected_alert,
                            state.email,
                        ),
                        positiveLabel = activity.getString(R.string.confirm),
                        onPositiveListener = {
                            activity.rideViewModel.onAutoClickerWarningConsumed()
                        },
                        dialogSize = DialogSize.Large,
                    )
                }
            }
        }
    }
}
