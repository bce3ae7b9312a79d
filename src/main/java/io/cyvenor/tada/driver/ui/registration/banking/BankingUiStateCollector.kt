/*
 * Wraps the view model's UI state in TitleTextFlow and hands its values to TitleCollector.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope

class BankingUiStateCollector(
    private val activity: RegistrationDgBankingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // No distinctUntilChanged is applied here, so equal values in a row each reach the
        // collector.
        TitleTextFlow(activity.viewModel.uiState).collect(
            TitleCollector(
                activity
            )
        )
    }
}
