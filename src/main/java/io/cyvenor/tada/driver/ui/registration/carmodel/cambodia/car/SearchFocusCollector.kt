package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 검색창 포커스 상태를 수집하는 클래스
 *
 * 처리 과정:
 * 1. 포커스 획득 시:
 *    - 검색바를 화면 상단으로 스크롤
 *    - 검색 결과뷰 위치 조정
 * 2. 지우기 버튼 클릭 시:
 *    - 키보드 숨김
 *    - 검색 결과뷰를 기본 상태로 변경
 * 3. 그 외:
 *    - 입력 필드 포커스 상태 갱신
 *    - 캐시 전략 실행
 *
 * @property activity 부모 액티비티 참조
 */
class SearchFocusCollector(
    private val activity: RegistrationKHCarDetailActivity
) : FlowCollector<CarSearchFocus> {

    override suspend fun emit(value: CarSearchFocus) {
        if (value.hasFocus) {
            // The scroll suspends. Positioning runs only after it returns, so the result view is
            // placed against the scrolled layout; 5 and 0.3 s are passed straight through.
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                activity.binding.nestedScrollView,
                activity.binding.carMakerSearchView,
                5,
                0.3.toDuration(DurationUnit.SECONDS)
            )

            activity.viewScrollUtil.positionViewRelativeToParent(
                activity.binding.nestedScrollView,
                activity.binding.carMakerSearchView,
                activity.binding.searchCarResultView,
                activity.binding.saveBtn
            )
        }

        when {
            // A clear-button event never reaches the focus and cache updates below; every other
            // event does, including focus loss.
            value.onClickClearButton -> {
                activity.hideKeyboard()
                activity.viewModel.changeResultViewToDefaultState()
            }
            else -> {
                activity.viewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
                activity.viewModel.launchCacheStrategy(value.hasFocus, value.query)
            }
        }
    }
}
