/*
 * Runs the document response collection only while the owner's lifecycle is at least the given
 * state. repeatOnLifecycle cancels it when the lifecycle drops below that state, starts a fresh
 * DocumentResponseCollector on each return, and suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class DocumentResponseLifecycleWatcher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVaccinatedStatusActivity
) {

    suspend fun watch() {
        owner.lifecycle.repeatOnLifecycle(state) {
            DocumentResponseCollector(activity).collect()
        }
    }
}
