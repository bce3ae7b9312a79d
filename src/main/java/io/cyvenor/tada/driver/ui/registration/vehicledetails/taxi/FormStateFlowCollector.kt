/*
 * Collects CarColorPositionFlow's output into CarColourSelectionCollector, and suspends while that
 * collection runs.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal suspend fun FormStateFlowCollector(host: RegistrationDgVehicleDetailsActivity) {
    val state = host.viewModel.uiState
    CarColorPositionFlow(state).collect(CarColourSelectionCollector(host))
}
