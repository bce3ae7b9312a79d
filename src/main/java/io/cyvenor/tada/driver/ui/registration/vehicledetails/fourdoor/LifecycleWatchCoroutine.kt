/*
 * Reacts to focus and keyboard changes of the car maker search view while the owner's lifecycle is
 * at least at the given state. Gaining focus scrolls the search view into place. A clear-button
 * press hides the keyboard and resets the results. Any other change passes the focus and query to
 * the view model.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import app.extension.hideKeyboard

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Collects the car maker search view's focus and keyboard state while [owner] is at least in [state].
 */
internal class LifecycleWatchCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {

    /**
     * Suspends for as long as repeatOnLifecycle runs: the collection restarts each time the
     * lifecycle reaches the state and is cancelled when it drops below it.
     */
    suspend operator fun invoke() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // The identity mapLatest leaves values as they are. distinctUntilChanged drops a state
            // equal to the one before it, so repeats cause no extra scroll or view model call.
            activity.binding.carMakerSearchView.focusAndKeyboardState.mapLatest {
                it
            }.distinctUntilChanged().collect { state ->

                if (state.hasFocus) {
                    // when "car make" is focused on,
                    // scroll the car maker search view to the top
                    activity.viewScrollUtil.smoothScrollToAlignTopSuspend(
                        activity.binding.nestedScrollView,
                        activity.binding.carMakerSearchView,
                        5,
                        0.3.toDuration(DurationUnit.SECONDS)
                    )

                    // Runs after the scroll call, placing the result view relative to the search
                    // view and the save button.
                    activity.viewScrollUtil.positionViewRelativeToParent(
                        activity.binding.nestedScrollView,
                        activity.binding.carMakerSearchView,
                        activity.binding.searchCarResultView,
                        activity.binding.saveBtn
                    )
                }

                // A clear-button press skips the focus and cache updates below, even if focus also
                // changed.
                if (state.onClickClearButton) {
                    activity.hideKeyboard()
                    activity.viewModel.changeResultViewToDefaultState()
                } else {
                    activity.viewModel.updateInputFieldViewFocusState(state.hasFocus, state.query)
                    activity.viewModel.launchCacheStrategy(state.hasFocus, state.query)
                }
            }
        }
    }
}
