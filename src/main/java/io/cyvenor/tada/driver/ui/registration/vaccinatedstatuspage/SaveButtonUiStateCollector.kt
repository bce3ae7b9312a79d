/*
 * Sends the view model's UI state through SpinnerSelectionFlow into a StatusSelectionCollector for
 * the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.CoroutineScope

internal class SaveButtonUiStateCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity,
) {
    /**
     * Suspends until the collection ends or its coroutine is cancelled.
     */
    suspend fun collect(scope: CoroutineScope) {
        SpinnerSelectionFlow(activity.viewModel.uiState)
            .collect(StatusSelectionCollector(activity))
    }
}
