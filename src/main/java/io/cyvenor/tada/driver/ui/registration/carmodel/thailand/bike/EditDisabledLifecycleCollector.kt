/*
 * Restarts the edit-disabled chain each time the owner's lifecycle reaches the given state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class EditDisabledLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity,
) {
    suspend fun collect() {
        // The block is cancelled whenever the lifecycle drops below the state. A new
        // EditDisabledUiCollector is built on each restart.
        lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            EditDisabledUiCollector(activity).collect(this)
        }
    }
}
