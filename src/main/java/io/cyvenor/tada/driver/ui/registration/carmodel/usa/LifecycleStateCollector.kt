/*
 * Watches the activity's view model state only while the owner's lifecycle is at least the given
 * state. Each state is turned into a CarMakerProvider, repeats are dropped by
 * distinctUntilChanged, and the rest go to CarMakerTextEmitter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class LifecycleStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {
    /**
     * Suspends until the lifecycle is destroyed, so it must run in a coroutine scope that outlives
     * a single start and stop.
     */
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // repeatOnLifecycle cancels this block when the lifecycle falls below the state and
            // runs it again on re-entry, so each run builds a new StateCollector.
            StateCollector(activity).collectState()
        }
    }

    private class StateCollector(
        private val activity: RegistrationUSACarModelActivity
    ) {

        suspend fun collectState() {
            activity.viewModel
                .state
                .mapLatest(::CarMakerProvider)
                .distinctUntilChanged()
                .collect(CarMakerTextEmitter(activity))
        }
    }
}
