/*
 * Watches the car search view's focus and keyboard state while the lifecycle is at least the given
 * state. When the view gains focus, it scrolls the form, then passes focus and query to the view
 * model. Collection restarts each time the lifecycle re-enters that state.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.extension.hideKeyboard
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * 차종 검색창의 포커스/키보드 상태를 수명 주기 동안 수집
 */
suspend fun LifecycleRepeatLauncher(
    viewLifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgTaxiDetailActivity
) {
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        activity.binding.carMakerSearchView.focusAndKeyboardState
            .mapLatest { it }
            .distinctUntilChanged() // 현재 포커스 상태가 바뀔 때만 변경.
            .collect { carSearchFocus ->
                if (carSearchFocus.hasFocus) {
                    // Runs before the result view is positioned between the search view and the
                    // save button.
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

                // 차종 검색 조회 중단
                if (carSearchFocus.onClickClearButton) {
                    activity.hideKeyboard()
                    activity.viewModel.changeResultViewToDefaultState()
                    // A clear-button tap stops here, so neither the focus state nor the cache
                    // strategy is updated for that emission.
                    return@collect
                }

                // Both calls get the same focus and query, and the focus state is updated before
                // the cache strategy is launched.
                activity.viewModel.updateInputFieldViewFocusState(carSearchFocus.hasFocus, carSearchFocus.query)
                activity.viewModel.launchCacheStrategy(carSearchFocus.hasFocus, carSearchFocus.query)
            }
    }
}
