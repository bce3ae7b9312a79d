/*
 * Pipes the activity's viewModel.uiState through ProvincePositionFlow into
 * LicensePlateProvinceSelector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

class ObserveProvinceUiStateLambda(
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun observe() {
        // Suspends while uiState keeps emitting; cancelling the caller stops it.
        ProvincePositionFlow(activity.viewModel.uiState)
            .collect(LicensePlateProvinceSelector(activity))
    }
}
