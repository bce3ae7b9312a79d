/*
 * Ties the title and upload-type collection to the owner's lifecycle, which starts it at the given
 * state, cancels it below that state and restarts it on return.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {
    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            // Each restart creates a new UiStateCollectionJob and TitleTextFlow wrapper.
            UiStateCollectionJob(activity).collect()
        }
    }
}
