package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs the collect job each time the owner's lifecycle reaches [state]; it is cancelled when the lifecycle falls below it. */
class UiStateLifecycleCollect(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    suspend fun invoke() {
        // Each time state is reached a new collect job starts; invoke suspends until the lifecycle
        // is destroyed, so launch it separately.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollectJob(activity).invoke()
        }
    }
}
