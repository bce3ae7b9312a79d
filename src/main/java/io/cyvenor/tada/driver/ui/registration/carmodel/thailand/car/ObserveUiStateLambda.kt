/*
 * Pipes the activity's viewModel.uiState through CarColourPositionFlow into
 * CarColourSpinnerSelector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class ObserveUiStateLambda(
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun observe() {
        // Suspends until the caller is cancelled.
        CarColourPositionFlow(activity.viewModel.uiState)
            .collect(CarColourSpinnerSelector(activity))
    }
}
