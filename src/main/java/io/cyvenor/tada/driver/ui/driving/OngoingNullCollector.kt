package io.cyvenor.tada.driver.ui.driving

import kotlinx.coroutines.flow.collectLatest

/**
 * `ongoingNullUiEvent` 를 collectLatest. 처리 중 새 이벤트가 오면 이전 처리는 취소된다.
 *
 * lifecycle-aware 구독은 [observeOngoingNullEvents] 참조.
 */
suspend fun DrivingActivity.collectOngoingNullEvents() {
    // A slow handler never delays newer events. It is cancelled instead.
    drivingViewModel.ongoingNullUiEvent.collectLatest { RideStateCollector(this)(it) }
}
