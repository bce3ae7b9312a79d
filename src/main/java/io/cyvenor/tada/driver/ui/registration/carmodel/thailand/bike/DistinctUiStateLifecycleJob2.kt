/*
 * Binds DistinctUiStateCollectionJob to a lifecycle. repeatOnLifecycle starts a new collection
 * each time the owner reaches state, cancels it when the owner drops below state, and returns only
 * once the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class DistinctUiStateLifecycleJob2(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {

    // Restarts the collection each time the owner's lifecycle reaches [state].
    suspend fun invoke(scope: CoroutineScope) = with(owner) {
        lifecycle.repeatOnLifecycle(state) {
            // this is the repeatOnLifecycle block's scope, so the job is cancelled with that
            // block.
            DistinctUiStateCollectionJob(activity).invoke(this)
        }
    }
}
