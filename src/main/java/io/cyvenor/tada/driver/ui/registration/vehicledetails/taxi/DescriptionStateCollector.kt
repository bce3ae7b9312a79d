package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

/**
 * 상태 수집기: 화면 상태에서 파생된 값을 구독합니다.
 */
class DescriptionStateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * 화면 상태에서 파생된 Flow를 구독합니다.
     */
    suspend fun collect() {
        // There is no distinctUntilChanged here, so every value the flow emits reaches the sink,
        // even repeats.
        CarSeatsCapacityFlow(activity.viewModel.uiState)
            .collect(DescriptionStateSink(activity))
    }
}
