package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

// uiState 를 변환하여 값이 바뀔 때만 수집하는 콜렉터
class DistinctUiStateCollector(
    private val activity: SignUpAdditionalActivity,
) {
    suspend fun collect() {
        // The dedup compares mapped results with equals, so a new state that maps to an equal
        // value never reaches the renderer.
        activity.viewModel.getUiState()
        // 새 상태가 오면 이전 변환을 취소하고 최신 상태만 EmergencyRelationshipMapper 로 변환
            .mapLatest(
                EmergencyRelationshipMapper()
            )
            // 이전 값과 달라진 값만 emit
            .distinctUntilChanged()
            // 변환된 값을 EmergencyRelationshipRenderer 로 전달
            .collect(
                EmergencyRelationshipRenderer(activity)
            )
    }
}
