/*
 * Ties description UI watching to a lifecycle state of the owner.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DescriptionUiLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun watch() {
        // Suspends until the owner is destroyed, cancelling the block when the lifecycle falls
        // below state and rerunning it with a fresh watcher when state is reached again.
        owner.lifecycle.repeatOnLifecycle(state) {
            val w = DescriptionUiWatcher(activity)
            w.watch()
        }
    }
}
