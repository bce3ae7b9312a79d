/*
 * Passes CarColorEnabledFlow values to CarColourEditableUpdater while owner's lifecycle is at
 * least lifecycleState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class SeatsLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val activity: RegistrationUSACarModelActivity
) {
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(lifecycleState) {
            // Plain collect with no distinct filter, so every emission, repeats included, is
            // handled in full and in order.
            CarColorEnabledFlow(activity.viewModel.state).collect(CarColourEditableUpdater(activity))
        }
    }
}
