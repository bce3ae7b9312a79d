/*
 * Handles focus events from the car maker search field. On focus, it scrolls the field to the top
 * and places the result view under it, pinned above the save button. It then either resets the
 * results, for a clear-button tap, or passes focus and query to the view model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.milliseconds

internal class CarMakerFocusCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) : FlowCollector<CarSearchFocus> {
    override suspend fun emit(value: CarSearchFocus) {
        if (value.hasFocus) {
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                activity.binding.nestedScrollView,
                activity.binding.carMakerSearchView,
                5,
                300.milliseconds
            )
        }

        // This runs after the suspending scroll call above returns, so the result view is placed
        // against the field's scrolled position.
        if (value.hasFocus) {
            activity.viewScrollUtil.positionViewRelativeToParent(
                parentLayout = activity.binding.nestedScrollView,
                parentView = activity.binding.carMakerSearchView,
                attachChildView = activity.binding.searchCarResultView,
                bottomPinnedView = activity.binding.saveBtn
            )
        }

        // A clear tap skips the focus-state update and the cache lookup, so the view model does
        // not run them for that event.
        if (value.onClickClearButton) {
            activity.hideKeyboard()
            activity.viewModel.changeResultViewToDefaultState()
        } else {
            // The focus state is updated before the cache strategy starts, with the same focus and
            // query.
            activity.viewModel.updateInputFieldViewFocusState(isFocus = value.hasFocus, query = value.query)
            activity.viewModel.launchCacheStrategy(
                isFocus = value.hasFocus,
                query = value.query
            )
        }
    }
}
