/*
 * Handles focus and clear-button events from the car maker search field. It adjusts the layout
 * when the field gains focus, then either resets the results or passes the focus state and query
 * to the view model.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import app.extension.hideKeyboard
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

internal class CarMakerFocusCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<CarSearchFocus> {

    override suspend fun emit(value: CarSearchFocus) {
        if (value.hasFocus) {
            // Scrolling comes before positioning, so the result view is placed against the field
            // where the scroll leaves it, within a 5 margin and at most 0.3 seconds.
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

        // A clear-button event skips both view model updates below, and instead hides the keyboard
        // and returns the result view to its default state.
        if (value.onClickClearButton) {
            activity.hideKeyboard()
            activity.viewModel.changeResultViewToDefaultState()
        } else {
            activity.viewModel.updateInputFieldViewFocusState(
                hasFocus = value.hasFocus,
                query = value.query
            )

            // The focus flag doubles as the cache status, so losing focus passes false along with
            // the same query.
            activity.viewModel.launchCacheStrategy(
                cacheStatus = value.hasFocus,
                query = value.query
            )
        }
    }
}
