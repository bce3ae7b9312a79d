/*
 * Wraps the view model's UI state in EditDisabledFlow and passes its values to
 * RegistrationOffCollector, skipping consecutive equal ones.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class BankingDistinctUiCollector(
    private val activity: RegistrationDgBankingActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged keeps a repeated value from reaching the collector twice in a row
        // within one collection.
        EditDisabledFlow(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(
                RegistrationOffCollector(activity)
            )
    }
}
