package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

        class FocusStateCollector(
            private val activity: RegistrationKHTukTukDetailsActivity,
        ) : FlowCollector<CarSearchFocus> {

            /**
             * 값을 방출(emit)하는 데 사용되는 핵심 메서드입니다.
             * @param value 방출된 값
             */
            override suspend fun emit(value: CarSearchFocus) {
                // 입력 필드가 포커스되었을 때 처리
                if (value.hasFocus) {
                    // Awaits the scroll (5 px offset, 0.3 s); the result view is positioned only
                    // after it returns.
                    activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                        parentView = activity.binding.nestedScrollView,
                        targetView = activity.binding.carMakerSearchView,
                        marginTop = 5,
                        maxDuration = 0.3.toDuration(DurationUnit.SECONDS)
                    )
                    activity.viewScrollUtil.positionViewRelativeToParent(
                        parentLayout = activity.binding.nestedScrollView,
                        parentView = activity.binding.carMakerSearchView,
                        attachChildView = activity.binding.searchCarResultView,
                        bottomPinnedView = activity.binding.saveBtn,
                    )
                }
                // 만약 X 버튼이 클릭되었다면 키보드를 숨기고 검색 결과 뷰를 초기 상태로 변경
                if (value.onClickClearButton) {
                    // A clear click while focused still scrolls above, but skips the focus and
                    // query update and the cache strategy.
                    activity.hideKeyboard().also {
                        activity.viewModel.changeResultViewToDefaultState()
                    }
                } else {
                    // 그렇지 않다면 현재 값을 ViewModel의 상태에 업데이트하고
                    // 그에 기반한 데이터 처리 전략을 수행합니다.
                    activity.viewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
                    // Runs after the state update, with the same focus and query.
                    activity.viewModel.launchCacheStrategy(value.hasFocus, value.query)
                }
            }
        }
