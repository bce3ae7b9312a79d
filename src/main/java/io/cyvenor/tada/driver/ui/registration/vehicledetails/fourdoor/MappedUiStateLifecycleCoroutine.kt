/*
 * Sets the toolbar title from the UI state: a rental car gets four_door_title_extra, and anything
 * else, including a null ownership status, gets four_door_title. Collection runs only while the
 * owner's lifecycle is at least the given state and restarts on each re-entry, with observe
 * suspending until the owner is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.transition.TransitionManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

// Collects the distinct mapped UI state while the owner's lifecycle is at least in the given state
internal class MappedUiStateLifecycleCoroutine(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            MappedUiStateCollectorCoroutine(activity).observe()
        }
    }

    private class MappedUiStateCollectorCoroutine(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        suspend fun observe() {
            // Because distinctUntilChanged follows mapLatest, the delayed transition and the text
            // update run only when the chosen title actually switches, not on every state change.
            activity.viewModel.uiState
                .mapLatest { state ->
                    if (state.registerDgFourDoorVehicleDetails.carOwnershipStatus?.isRentCar == true) {
                        activity.getString(R.string.four_door_title_extra)
                    } else {
                        activity.getString(R.string.four_door_title)
                    }
                }
                .distinctUntilChanged()
                .collect { text ->
                    // Update title text
                    TransitionManager.beginDelayedTransition(activity.binding.toolbar.root)
                    activity.binding.toolBarTitle.text = text
                }
        }
    }
}
