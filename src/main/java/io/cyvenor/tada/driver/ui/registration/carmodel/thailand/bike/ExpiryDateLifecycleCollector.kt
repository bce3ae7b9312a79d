/*
 * Runs a UiStateCollectionJob for the activity while the owner's lifecycle is at least state, and
 * cancels that run when the lifecycle drops below it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle.State as LifecycleState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/** Restarts the collection each time the owner's lifecycle reaches [state]. */
class ExpiryDateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: LifecycleState,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(state = state) {
            // The job is called as a function, and a new instance is built on every restart, so
            // each run starts with a fresh job.
            UiStateCollectionJob(activity)()
        }
    }
}
