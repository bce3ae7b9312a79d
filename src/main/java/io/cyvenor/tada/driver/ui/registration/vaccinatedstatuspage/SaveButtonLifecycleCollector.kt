/*
 * Collects status selection for the activity only while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SaveButtonLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVaccinatedStatusActivity,
) {
    /**
     * Suspends until the owner is destroyed; collection restarts each time the lifecycle climbs
     * back to state.
     */
    suspend fun collect() = owner.lifecycle.repeatOnLifecycle(state = state) {
        SaveButtonUiStateCollector(activity).collect(this)
    }
}
