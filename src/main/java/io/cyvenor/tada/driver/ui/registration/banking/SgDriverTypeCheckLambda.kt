/*
 * Maps a banking UI state to its isSGDriverTypeToAppliesFormat flag and reads nothing else from
 * that state.
 */
package io.cyvenor.tada.driver.ui.registration.banking

internal class SgDriverTypeCheckLambda : suspend (BankingUiState) -> Boolean {
    override suspend operator fun invoke(bankingUiState: BankingUiState): Boolean {
        return bankingUiState.isSGDriverTypeToAppliesFormat
    }
}
