package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector

/**
 * 검색 입력창의 포커스 상태를 수집하는 클래스.
 * 포커스가 있으면 입력창 위치로 스크롤한 뒤 검색 결과 뷰의 위치를 맞추고,
 * 지우기 버튼이 눌리면 키보드를 숨기고 결과 뷰를 기본 상태로 되돌린다.
 * 그 외에는 입력창 포커스 상태를 갱신하고 캐시 전략을 실행한다.
 */
class SearchFocusCollector(private val activity: RegistrationUSACarModelActivity) :
  FlowCollector<CarSearchFocus> {
  /**
   * Both branches below run in a fixed order: focus scrolling first, then either the clear-button
   * reset or the focus and cache updates.
   */
  override suspend fun emit(value: CarSearchFocus) {
    if (value.hasFocus) {
      // Scrolls first so the result view below is positioned against the field's new place, 5 dp
      // under the top.
      activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
        targetView = activity.binding.carMakerSearchView,
        parentView = activity.binding.nestedScrollView,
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
    // A clear-button event skips the focus and cache updates even when it also has focus; the
    // scrolling above has still run.
    if (value.onClickClearButton) {
      activity.hideKeyboard()
      activity.viewModel.changeResultViewToDefaultState()
    } else {
      activity.viewModel.updateInputFieldViewFocusState(
        hasFocus = value.hasFocus,
        query = value.query
      )
      activity.viewModel.launchCacheStrategy(
        hasFocus = value.hasFocus,
        query = value.query
      )
    }
  }
}
