/*
 * Runs the UI state collector under repeatOnLifecycle, so save button visibility collection
 * restarts each time the owner reaches the given state and stops when it falls below.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class UiStateLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationInsuranceActivity
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            UiStateCollector(activity).run(this)
        }
    }
}
