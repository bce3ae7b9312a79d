/*
 * Collects the activity view model's uiState, mapped to bankNameSpinnerEnabled, into an
 * EditableObserver for the activity, and suspends for as long as that collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope

class BankNameSpinnerEnabledCollector(
    private val activity: RegistrationDgBankingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A new flow wrapper and observer are made on each invocation.
        BankNameSpinnerEnabledFlow(activity.viewModel.uiState).collect(EditableObserver(activity))
    }
}
