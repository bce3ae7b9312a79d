/*
 * Closed set of top-up outcomes, so a `when` over it can be exhaustive: no state, three
 * message-carrying failures, a disabled feature with an email link, navigation to channel
 * selection, and a balance UI state.
 */
package app.balance2

import io.cyvenor.tada.driver.ui.wallet.TopUpTadaBalanceUiState

sealed interface TopUpState {
    data object None : TopUpState
    data class Unavailable(val message: String) : TopUpState
    data class Maintenance(val message: String) : TopUpState
    data class UndefinedError(val message: String) : TopUpState

    data class DisabledFeature(val emailLink: String) : TopUpState

    data object NavigateToSelectChannelScreen : TopUpState

    data class TadaBalance(val uiState: TopUpTadaBalanceUiState) : TopUpState
}
