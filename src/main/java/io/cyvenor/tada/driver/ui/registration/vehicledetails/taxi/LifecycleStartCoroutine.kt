package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun LifecycleStartCoroutine(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    activity: RegistrationDgVehicleDetailsActivity
) {
    // Restarts FormStateFlowCollector each time state is reached and cancels it when the lifecycle
    // drops below state.
    owner.lifecycle.repeatOnLifecycle(state) {
        FormStateFlowCollector(activity)
    }
}
