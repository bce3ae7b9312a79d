package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.mapLatest

// uiState 를 변환하여 수집하는 콜렉터
class UiStateMapLatestCollector(
    private val activity: SignUpAdditionalActivity,
) {
    suspend fun collect() {
        // A slow RegionModelMapper run is dropped when a newer state arrives, so the emitter only
        // gets the latest result.
        activity.viewModel.getUiState()
        // 새 상태가 오면 이전 변환을 취소하고 최신 상태만 RegionModelMapper 로 변환
            .mapLatest(
                RegionModelMapper::map
            )
            // 변환된 값을 RegionModelEmitter 로 전달
            .collect(
                RegionModelEmitter(activity)
            )
    }
}
