/*
 * Collects WatchedFlow21 over the view model's uiState into CarModelYearErrorSetter, and suspends
 * for as long as that collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class CarModelYearErrorCoroutine(private val activity: RegistrationTHBikeModelActivity) {

    suspend fun run() {
        WatchedFlow21(activity.viewModel.uiState).collect(CarModelYearErrorSetter(activity))
    }
}
