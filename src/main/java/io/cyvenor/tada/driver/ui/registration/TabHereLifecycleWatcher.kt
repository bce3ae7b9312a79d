/*
 * Starts the tab-here collection when the owner's lifecycle reaches the given state, cancels it
 * when the lifecycle drops below that state, and restarts it on return.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class TabHereLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {
    suspend fun watch() {
        // A new TabHereCollectionJob is built on each restart.
        owner.lifecycle.repeatOnLifecycle(state) {
            TabHereCollectionJob(activity).collect()
        }
    }
}
