/*
 * Collects license plate numbers from the view model's UI state into the activity, but only while
 * the owner's lifecycle is at least the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class LifecycleRepeatWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {

    suspend fun watch() {
        // repeatOnLifecycle cancels collection when the lifecycle drops below the state and starts
        // it again on return, and watch suspends until the owner is destroyed.
        owner.lifecycle.repeatOnLifecycle(state) { UiStateCollectorCoroutine(activity).collect() }
    }

    class UiStateCollectorCoroutine(private val activity: RegistrationTHCarModelActivity) {

        suspend fun collect() {
            LicensePlateNumberFlow(activity.viewModel.uiState).collect(RegistrationTHCarModelActivity.PlateNumberTextCollector(activity))
        }
    }
}
