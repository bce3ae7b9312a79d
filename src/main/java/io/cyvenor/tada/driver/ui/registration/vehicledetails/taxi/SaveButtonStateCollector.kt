package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 상태 수집기: 화면 상태를 관찰하여 적절한 핸들러로 전달합니다.
 */
class SaveButtonStateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * `SaveButtonStateMapper`를 통해 변환한 상태를 중복 없이 구독합니다.
     */
    suspend fun collect() {
        // Consecutive equal mapped states are dropped, so the sink runs only when the button state
        // actually changes.
        RegistrationDgVehicleDetailsActivity.SaveButtonStateMapper(activity.viewModel.uiState)
            .distinctUntilChanged()
            .collect(SaveButtonStateSink(activity))
    }
}
