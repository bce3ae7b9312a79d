/*
 * Collects BankNameVisibleFlow over the activity view model's uiState into a VisibilityObserver
 * for the activity, and suspends until the collection ends or is cancelled.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.CoroutineScope

class BankNameSpinnerListCollector(
    private val activity: RegistrationDgBankingActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The flow is built from uiState at the time of each call.
        BankNameVisibleFlow(activity.viewModel.uiState).collect(VisibilityObserver(activity))
    }
}
