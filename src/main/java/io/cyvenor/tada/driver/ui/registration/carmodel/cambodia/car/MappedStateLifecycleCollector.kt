package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * 차량 검색 입력 필드 상태를 생명주기에 맞춰 수집하는 클래스
 *
 * 처리 과정:
 * 1. 생명주기가 지정된 상태일 때마다 수집 시작
 * 2. 차량 검색 입력 필드 상태 변환 및 중복 제거
 * 3. null 처리
 * 4. 차량 제조사 초기화 수집기로 전달
 *
 * @property owner 생명주기 소유자
 * @property state 생명주기 상태
 * @property activity 부모 액티비티 참조
 */
class MappedStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHCarDetailActivity
) {
    suspend fun collect() {
        // Duplicates are compared on the mapped values before nullItems, so repeats are dropped
        // regardless of what nullItems passes on to CarMakerResetCollector.
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.uiState
                .mapLatest(DESC_CAR_MAKER_SEARCH_INPUT_FIELD_STATE)
                .distinctUntilChanged()
                .nullItems()
                .collect(CarMakerResetCollector(activity))
        }
    }
}
