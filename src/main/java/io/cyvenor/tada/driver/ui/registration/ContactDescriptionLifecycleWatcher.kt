/*
 * Runs the contact description collection only while the owner's lifecycle is at least the given
 * state, and starts it again each time that state is re-entered.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ContactDescriptionLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {
    suspend fun watch() {
        // repeatOnLifecycle keeps watch() suspended until the lifecycle is destroyed, so call it
        // from a coroutine that may stay suspended.
        owner.lifecycle.repeatOnLifecycle(state) {
            ContactDescriptionCollectionJob(activity).collect()
        }
    }
}
