package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

// uiState 를 변환하여 값이 바뀔 때만 수집하는 콜렉터
class DistinctUiStateMapCollector(
    private val activity: SignUpAdditionalActivity,
) {
    suspend fun collect() {
        // The dedup runs after mapping, so uiState changes that leave the referral model equal
        // never reach ReferralUiCollector.
        activity.viewModel.getUiState()
        // 새 상태가 오면 이전 변환을 취소하고 최신 상태만 ReferralUiModelMapper 로 변환
            .mapLatest(
                ReferralUiModelMapper()
            )
            // 이전 값과 달라진 값만 emit
            .distinctUntilChanged()
            // 변환된 값을 ReferralUiCollector 로 전달
            .collect(
                ReferralUiCollector(activity)
            )
    }
}
