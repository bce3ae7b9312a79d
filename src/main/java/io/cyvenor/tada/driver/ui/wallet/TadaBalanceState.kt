/*
 * Closed set of balance area states: loading, empty, an error, maintenance or unavailable case
 * that each carry a message, or loaded top-up details.
 */
package io.cyvenor.tada.driver.ui.wallet

sealed interface TadaBalanceState {
    object Loading : TadaBalanceState
    data class Error(val message: String) : TadaBalanceState
    data class Maintenance(val message: String) : TadaBalanceState
    object Empty : TadaBalanceState
    data class TadaBalance(val uiState: TopUpTadaBalanceUiState) : TadaBalanceState

    data class Unavailable(val message: String) : TadaBalanceState

}
