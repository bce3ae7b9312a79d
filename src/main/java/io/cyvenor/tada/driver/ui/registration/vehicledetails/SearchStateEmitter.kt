package io.cyvenor.tada.driver.ui.registration.vehicledetails

import app.extension.hideKeyboard
import io.cyvenor.tada.driver.ui.component.SearchCarLabelState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SearchStateEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<SearchCarLabelState> {

    override suspend fun emit(value: SearchCarLabelState) {
        // The scroll is suspending, so it finishes before the result view is placed against the
        // search view's new position.
        if (value.hasFocus) {
            activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                scrollView = activity.binding.nestedScrollView,
                targetView = activity.binding.carMakerSearchView,
                5,
                duration = 0.3.toDuration(DurationUnit.SECONDS),
            )
            activity.viewScrollUtil.positionViewRelativeToParent(
                scrollView = activity.binding.nestedScrollView,
                anchorView = activity.binding.carMakerSearchView,
                targetView = activity.binding.searchCarResultView,
                targetViewHeightSource = activity.binding.saveBtn,
            )
        }

        // A clear click hides the keyboard and resets results. It then returns before the focus
        // and query update and the cache launch.
        if (value.onClickClearButton) {
            activity.hideKeyboard()
            activity.viewModel.changeResultViewToDefaultState()
            return
        }
        activity.viewModel.updateInputFieldViewFocusState(value.hasFocus, value.query)
        activity.viewModel.launchCacheStrategy(value.hasFocus, value.query)
    }
}
