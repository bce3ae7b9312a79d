package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Restarts the UI state observation each time the lifecycle reaches the given state.
class LifecycleSecondUiStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    suspend fun observe() {
        // The body is cancelled whenever the lifecycle falls below state and restarted on return.
        // This call returns only after the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            LifecycleSecondUiStateObserverBody(activity, this).run()
        }
    }
}
