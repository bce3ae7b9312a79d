/*
 * Ties UI state watching to a lifecycle state of the owner.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun watch() {
        // Suspends until the owner is destroyed, running a new UiStateWatcher each time state is
        // reached and cancelling it when the lifecycle drops below.
        owner.lifecycle.repeatOnLifecycle(state) {
            val w = UiStateWatcher(activity)
            w.watch()
        }
    }
}
