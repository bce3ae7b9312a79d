package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * 차량 검색 입력 상태를 생명주기에 맞춰 수집하는 클래스
 *
 * 처리 과정:
 * 1. 생명주기가 지정된 상태일 때마다 수집 시작
 * 2. 차량 검색 입력 상태 변환 및 중복 제거
 * 3. NonNull 처리
 * 4. 차량 제조사 선택 수집기로 전달
 *
 * @property owner 생명주기 소유자
 * @property state 생명주기 상태
 * @property activity 부모 액티비티 참조
 */
class WrappedStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationKHCarDetailActivity
) {
    /**
     * 차량 검색 입력 상태를 생명주기에 맞춰 수집하는 메서드
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // distinctUntilChanged runs before nonNullItems, so a null between two equal values
            // lets the second one through. mapLatest abandons an unfinished mapping when a newer
            // state arrives.
            activity.viewModel.uiState
                .mapLatest(DESC_CAR_SEARCH_INPUT_STATE)
                .distinctUntilChanged()
                .nonNullItems()
                .collect(CarMakerSelectionCollector(activity))
        }
    }
}
