package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

/**
 * Wraps [TopUpScreenContent] in the Tada driver theme.
 */
@Composable
fun ThemeContent(
    state: TopUpTadaBalanceUiState,
    activity: WalletActivity
) {
    // The theme flag is fixed at false whatever the state.
    TadaDriverTheme(false) {
        TopUpScreenContent(state, activity)
    }
}
