package io.cyvenor.tada.driver.ui.registration.carmodel

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.FlowCollector

/**
 * On focus the car search field scrolls to the top and the result view is placed under it; the
 * clear button resets the result view, any other change updates the focus state and the search
 * cache.
 */
internal class SearchFocusCollector(private val activity: RegistrationDgCarModelActivity) : FlowCollector<CarSearchFocus> {
    override suspend fun emit(value: CarSearchFocus) {
        if (value.hasFocus) {
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                parentView = activity.binding.nestedScrollView,
                targetView = activity.binding.carMakerSearchView,
                marginTop = 5,
                maxDuration = 0.3.seconds,
            )
            activity.viewScrollUtil.positionViewRelativeToParent(
                parentLayout = activity.binding.nestedScrollView,
                parentView = activity.binding.carMakerSearchView,
                attachChildView = activity.binding.searchCarResultView,
                bottomPinnedView = activity.binding.saveBtn,
            )
        }
        if (value.onClickClearButton) {
            activity.hideKeyboard()
            activity.viewModel.changeResultViewToDefaultState()
        } else {
            activity.viewModel.updateInputFieldViewFocusState(hasFocus = value.hasFocus, query = value.query)
            activity.viewModel.launchCacheStrategy(hasFocus = value.hasFocus, query = value.query)
        }
    }
}
