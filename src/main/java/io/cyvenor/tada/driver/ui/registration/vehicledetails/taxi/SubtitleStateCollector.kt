package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * 상태 수집기: 화면 상태를 관찰하여 적절한 핸들러로 전달합니다.
 */
class SubtitleStateCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * uiState에서 매핑한 값을 중복 없이 수집하여 구독 핸들러로 전달합니다.
     */
    suspend fun collect() {
        // mapLatest drops an unfinished mapping when newer state arrives; distinctUntilChanged
        // skips results equal to the previous one.
        activity.viewModel.uiState
            .mapLatest(ObserveResultViewStateLambda()::invoke)
            .distinctUntilChanged()
            .collect(SubtitleStateSink(activity))
    }
}
