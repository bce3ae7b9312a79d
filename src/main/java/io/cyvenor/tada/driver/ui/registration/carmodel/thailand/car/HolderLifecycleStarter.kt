package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class HolderLifecycleStarter(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHCarModelActivity
) {
    // Restarts the collection each time the owner's lifecycle reaches the given state.
    suspend fun start() {
        // Suspends until the owner is destroyed; each time state is reached again, a new flow and
        // collector are created and collection restarts.
        owner.lifecycle.repeatOnLifecycle(state) {
            HorsePowerEditFlow(activity.viewModel.uiState)
                .collect(HorsePowerCollector(activity))
        }
    }
}
