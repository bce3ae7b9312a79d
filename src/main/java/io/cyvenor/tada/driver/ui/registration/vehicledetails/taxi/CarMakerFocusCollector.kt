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
            // Runs only on gaining focus. The scroll suspends and returns before the three views
            // are positioned against the scroll view.
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                parentView = activity.getBinding().nestedScrollView,
                targetView = activity.getBinding().carMakerSearchView,
                verticalMargin = 5,
                duration = 0.3.seconds
            )

            activity.viewScrollUtil.positionViewRelativeToParent(
                parentView = activity.getBinding().nestedScrollView,
                firstView = activity.getBinding().carMakerSearchView,
                secondView = activity.getBinding().searchCarResultView,
                thirdView = activity.getBinding().saveBtn
            )
        }

        // A clear-button event skips the focus and cache updates. It hides the keyboard and resets
        // the result view instead.
        if (value.onClickClearButton) {
            activity.hideKeyboard()
            activity.getViewModel().changeResultViewToDefaultState()
        } else {
            activity.getViewModel().updateInputFieldViewFocusState(
                hasFocus = value.hasFocus,
                query = value.query
            )

            activity.getViewModel().launchCacheStrategy(
                cacheStatus = value.hasFocus,
                query = value.query
            )
        }
    }
}
