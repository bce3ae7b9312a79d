/*
 * Drives setRegistrationOff on the car maker edit from the view model's UI state, going through
 * CarMakerDisabledFlow into RegistrationOffCollector5.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class RegistrationOffStateCollector(
        private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        CarMakerDisabledFlow(activity.viewModel.uiState).collect(RegistrationOffCollector5(activity))
    }
}
