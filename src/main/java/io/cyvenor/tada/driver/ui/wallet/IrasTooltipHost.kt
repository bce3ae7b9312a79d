package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.liability.IrasTooltipDialog
import io.cyvenor.tada.driver.R
import theme.TadaDriverTheme

/**
 * The IRAS scheme tooltip of the wallet screen. Its button closes the tooltip for a driver who has
 * not opted in, and starts opting out for one who has.
 */
@Composable
internal fun WalletActivity.ShowIrasTooltip(state: WalletEvent.ShowIrasTooltipDialog) {
    TadaDriverTheme {
        IrasTooltipDialog(
            isVisible = state.isShowing,
            showCloseButton = state.irasOptInState is IrasOptInState.OptIn,
            textHtml = state.desc.orEmpty(),
            buttonText = when (state.irasOptInState) {
                is IrasOptInState.Idle -> stringResource(R.string.tooltip_opt_switch)
                is IrasOptInState.OptIn -> stringResource(R.string.button_cancel)
                else -> ""
            },
            language = state.language,
            onClick = {
                when (state.irasOptInState) {
                    is IrasOptInState.Idle -> viewModel.onIrasTooltipCloseButtonClicked()
                    is IrasOptInState.OptIn -> viewModel.onIrasOptOutButtonClicked()
                    else -> Unit
                }
            },
            onCloseButtonClicked = { viewModel.onIrasTooltipCloseButtonClicked() },
        )
    }
}
