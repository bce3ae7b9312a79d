/*
 * Collects LicensePlateNumberFlow over the view model's uiState into PlateNumberCollector, and
 * suspends for as long as that collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class CarModelYearSinkCoroutine(private val activity: RegistrationTHBikeModelActivity) {

    suspend fun run() {
        LicensePlateNumberFlow(activity.viewModel.uiState).collect(PlateNumberCollector(activity))
    }
}
