/*
 * Derives the save button text from the view model's UI state and hands each value to a
 * SaveTextCollector built for the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class RegistrationUiStateCollectBlock(
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val registrationTUiState = activity.viewModel.uiState
        SaveButtonTextFlow(registrationTUiState).collect(SaveTextCollector(activity))
    }
}
