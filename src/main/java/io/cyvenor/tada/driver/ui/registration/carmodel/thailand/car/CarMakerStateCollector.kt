/*
 * Feeds the view model's UI state through CarMakerEditFlow into a CarMakerCollector bound to the
 * same activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.CoroutineScope

class CarMakerStateCollector(
        private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        CarMakerEditFlow(activity.viewModel.uiState).collect(CarMakerCollector(activity))
    }
}
