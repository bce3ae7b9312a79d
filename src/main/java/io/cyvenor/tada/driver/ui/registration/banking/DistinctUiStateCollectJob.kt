/*
 * Collects the account number mapped from the view model's uiState into
 * BankAccountNumberCollector, passing a value only when it differs from the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctUiStateCollectJob(
    private val activity: RegistrationDgBankingActivity,
) {
    suspend fun run() {
        BankAccountNumberFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(BankAccountNumberCollector(activity))
    }
}
