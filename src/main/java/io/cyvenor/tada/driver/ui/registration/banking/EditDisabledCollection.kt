/*
 * Feeds the edit-disabled flags taken from the view model's UI state into a
 * BankAccountRegistrationCollector, skipping a flag equal to the one just before it.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class EditDisabledCollection(
    private val activity: RegistrationDgBankingActivity
) {
    suspend fun run(scope: CoroutineScope) = EditDisabledFlow2(
        activity.viewModel.uiState
    )
    .distinctUntilChanged()
    .collect(
        BankAccountRegistrationCollector(activity)
    )
}
