/*
 * Handles each focus event from the car maker search field. On focus, it scrolls the field near
 * the top and places the result view under it. A clear button click then hides the keyboard and
 * resets the results. Any other event passes focus and query to the view model.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SearchStateEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<CarSearchFocus> {

    override suspend fun emit(value: CarSearchFocus) {
        if (value.hasFocus) {
            // This call suspends until the scroll ends, so the result view is placed only after
            // the field has moved.
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                parentView = activity.binding.nestedScrollView,
                targetView = activity.binding.carMakerSearchView,
                marginTop = 5,
                maxDuration = 0.3.toDuration(DurationUnit.SECONDS),
            )
            activity.viewScrollUtil.positionViewRelativeToParent(
                parentLayout = activity.binding.nestedScrollView,
                parentView = activity.binding.carMakerSearchView,
                attachChildView = activity.binding.searchCarResultView,
                bottomPinnedView = activity.binding.saveBtn,
            )
        }

        // The focus scrolling above runs before this check, so a clear click on a focused field
        // still scrolls first and then skips the view model updates below.
        if (value.onClickClearButton) {
            activity.hideKeyboard()
            activity.viewModel.changeResultViewToDefaultState()
            return
        }
        activity.viewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
        activity.viewModel.launchCacheStrategy(value.hasFocus, value.query)
    }
}
