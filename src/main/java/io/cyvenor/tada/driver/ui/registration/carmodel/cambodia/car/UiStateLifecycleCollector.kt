package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * UI 상태 변화를 수집하는 클래스
 *
 * 처리 과정:
 * 1. 생명주기가 지정된 상태일 때마다 수집 시작
 * 2. UI 상태를 변환
 * 3. 중복 상태 제거
 * 4. 수집기로 전달
 *
 * @property owner 생명주기 소유자
 * @property state 생명주기 상태
 * @property activity 부모 액티비티 참조
 */
class UiStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHCarDetailActivity
) {
    suspend fun collect() {
        // Collection is cancelled when the lifecycle drops below state and restarts from the
        // current uiState on return; collect() suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.uiState
                .mapLatest(DESC_DOCUMENT_SAVE_STATE)
                .distinctUntilChanged()
                .collect(NextStepCollector(activity))
        }
    }
}
