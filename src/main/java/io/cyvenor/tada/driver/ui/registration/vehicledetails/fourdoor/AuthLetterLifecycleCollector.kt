/*
 * Keeps the car search input state flowing to CarMakerModelClearCollector only while the owner is
 * at least in the given lifecycle state. Each emission maps the UI state to its input state, skips
 * equal repeats, and then goes through nonNullFilteredFlow with a predicate that rejects states
 * above the limited manufacture year.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/** Collects the filtered car search input state while the owner is in [state]. */
internal class AuthLetterLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {
    class AuthLetterStateCollector(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        /**
         * Because equal input states are skipped, the clear collector runs only when the input
         * state actually changes.
         */
        suspend fun CoroutineScope.collectAuthLetterState() = activity.viewModel
            .uiState
            .mapLatest { state -> state.carSearchInputState }
            .distinctUntilChanged()
            .nonNullFilteredFlow { state -> !state.isAboveLimitedCarManufactureYear }
            .collect(CarMakerModelClearCollector(activity))
    }

    /**
     * repeatOnLifecycle cancels the block below the given state and relaunches it on reaching that
     * state, so repeat tracking restarts and the first state is delivered again.
     */
    suspend fun collectOnLifecycle() = owner.lifecycle.repeatOnLifecycle(state) {
        with(AuthLetterStateCollector(activity)) {
            collectAuthLetterState()
        }
    }
}
