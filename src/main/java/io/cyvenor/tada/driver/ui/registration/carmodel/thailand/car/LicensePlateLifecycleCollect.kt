package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Runs the observer each time the owner's lifecycle reaches [state]; it is cancelled when the lifecycle falls below it. */
class LicensePlateLifecycleCollect(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    /**
     * Suspends until the lifecycle is destroyed, so run it in its own coroutine; every restart
     * creates a fresh observer.
     */
    suspend fun invoke() {
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            SelectionUiStateObserver(activity)
        }
    }
}
