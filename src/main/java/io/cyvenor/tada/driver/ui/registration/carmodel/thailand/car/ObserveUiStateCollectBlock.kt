/*
 * Derives save button visibility from the view model's UI state and applies each value through
 * SaveButtonVisibilitySetter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class ObserveUiStateCollectBlock(
    private val activity: RegistrationTHCarModelActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        SaveButtonVisibilityFlow(activity.viewModel.uiState)
            .collect(SaveButtonVisibilitySetter(activity))
    }
}
