package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs the collect job each time the owner's lifecycle reaches [state]; it is cancelled when the lifecycle falls below it. */
class DistinctUiStateLifecycleCollect(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke() {
        // The distinct filter is rebuilt on every restart, so the first value after resuming is
        // always delivered, even if unchanged.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            DistinctUiStateCollectJob(activity).invoke()
        }
    }
}
