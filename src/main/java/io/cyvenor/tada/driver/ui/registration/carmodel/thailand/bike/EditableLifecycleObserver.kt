/*
 * Collects the editable flow only while the owner is at least in the given state and restarts it
 * on each re-entry; observe returns once the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class EditableLifecycleObserver(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            EditableCollectLatestBlock(activity).collectEditable()
        }
    }
}
