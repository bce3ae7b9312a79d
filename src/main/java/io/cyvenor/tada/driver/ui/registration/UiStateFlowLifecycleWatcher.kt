/*
 * Ties the sample-visibility collection to the owner's lifecycle, which starts it at the given
 * state, cancels it below that state and restarts it on return.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateFlowLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {
    /**
     * Returns only once the lifecycle is destroyed or the calling coroutine is cancelled.
     */
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateFlowCollectionJob(activity).collect()
        }
    }
}
