/*
 * Collects the car maker edit flow derived from the UI state into CarMakerCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

suspend fun UiStateObserver(
    activity: RegistrationTHCarModelActivity,
) {
    CarMakerEditFlow(activity.viewModel.uiState).collect(CarMakerCollector(activity))
}
