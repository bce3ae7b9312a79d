/*
 * Wraps the view model's UI state in BankAccountNameErrorFlow and hands its values to
 * BankAccountErrorCollector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope

class BankingStateCollector(
    private val activity: RegistrationDgBankingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No distinctUntilChanged is applied here, so equal values in a row each reach the
        // collector.
        BankAccountNameErrorFlow(activity.viewModel.uiState)
            .collect(
                BankAccountErrorCollector(
                    activity
                )
            )
    }
}
