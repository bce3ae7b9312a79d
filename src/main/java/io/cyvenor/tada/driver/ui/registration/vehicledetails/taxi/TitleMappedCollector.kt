package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * 상태 수집기: 화면 상태를 관찰하여 적절한 핸들러로 전달합니다.
 */
class TitleMappedCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    /**
     * 타이틀 문자열을 수집하여 뷰에 반영합니다.
     */
    suspend fun collect() {
        // mapLatest abandons a title mapping superseded by newer state, and unchanged titles are
        // not rewritten to titleTV.
        activity.viewModel.uiState
            .mapLatest { it.titleText }
            .distinctUntilChanged()
            .collect(TitleTextSetter(activity))
    }
}
