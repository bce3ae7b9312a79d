/*
 * Collects the account number label mapped from the view model's uiState into
 * BankAccountLabelCollector, passing a value only when it differs from the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.distinctUntilChanged

class DistinctUiStateObserverCollectJob(
    private val activity: RegistrationDgBankingActivity,
) {

    suspend fun run() {
        BankAccountNumberLabelFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(BankAccountLabelCollector(activity))
    }
}
