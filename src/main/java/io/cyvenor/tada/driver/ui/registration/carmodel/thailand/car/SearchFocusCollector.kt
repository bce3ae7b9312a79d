package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector

/**
 * searchFocus : Flow<CarSearchFocus>를 받아 포커스 시 스크롤/결과 뷰 위치를 맞추고,
 * 포커스 상태와 검색어를 viewModel로 전달. 지우기 버튼이 눌리면 결과 뷰를 기본 상태로 되돌림.
 */
class SearchFocusCollector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<CarSearchFocus> {
    override suspend fun emit(value: CarSearchFocus) {
        if (value.hasFocus) {
            // Scrolling runs before positioning, so the result view is placed against the scrolled
            // layout.
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                parentView = activity.binding.nestedScrollView,
                targetView = activity.binding.carMakerSearchView,
                marginTop = 5,
                maxDuration = 0.3.seconds
            )

            activity.viewScrollUtil.positionViewRelativeToParent(
                parentLayout = activity.binding.nestedScrollView,
                parentView = activity.binding.carMakerSearchView,
                attachChildView = activity.binding.searchCarResultView,
                bottomPinnedView = activity.binding.saveBtn
            )
        }

        // Checked after any focus scrolling; a clear click skips both viewModel updates below.
        if (value.onClickClearButton) {
            // 1. 키보드를 숨기는 코드
            activity.hideKeyboard()
            // 2. 결과 뷰를 기본 상태로 되돌림
            activity.viewModel.changeResultViewToDefaultState()
            return
        }

        // Reached only without a clear click; focus state is updated before the cache strategy
        // launches.
        activity.viewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)

        activity.viewModel.launchCacheStrategy(value.hasFocus, value.query)
    }
}
