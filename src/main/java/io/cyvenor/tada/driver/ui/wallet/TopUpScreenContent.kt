/*
 * Composes the shared top-up balance screen for one UI state and supplies its three callbacks as
 * action objects bound to the activity.
 */
package io.cyvenor.tada.driver.ui.wallet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.balance.bullet.TopUpTadaBalanceScreen

/**
 * Renders the top-up balance screen wired to the activity's actions.
 */
@Composable
fun TopUpScreenContent(
    state: TopUpTadaBalanceUiState,
    activity: WalletActivity
) {
    // Keying remember on the activity keeps the same callback instances across recompositions and
    // creates new ones only when the activity changes.
    TopUpTadaBalanceScreen(
        uiState = state,
        onCopyButtonClicked = remember(activity) { CopyTextAction(activity) },
        onCloseButtonClicked = remember(activity) { TopUpCloseAction(activity) },
        onToastMessageConsumed = remember(activity) { ToastConsumedAction(activity) }
    )
}
