package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

// Restarts the UI state observation each time the lifecycle reaches the given state.
class LifecycleUiStateBodyObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVehicleDetailsActivity,
) {
    suspend fun observe() {
        // repeatOnLifecycle cancels the body when the lifecycle drops below state and relaunches
        // it on return. It returns only once the lifecycle is destroyed, so observe suspends until
        // then.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            LifecycleUiStateObserverBody(activity, this).run()
        }
    }
}
