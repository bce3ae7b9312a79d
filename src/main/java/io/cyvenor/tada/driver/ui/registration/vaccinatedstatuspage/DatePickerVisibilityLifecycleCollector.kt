/*
 * Runs UI-state collection for the activity only while the owner's lifecycle is at least the given
 * state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class DatePickerVisibilityLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVaccinatedStatusActivity,
) {
    /**
     * repeatOnLifecycle cancels the block below state and restarts it on return; it suspends until
     * the owner is destroyed.
     */
    suspend fun collect() = owner.lifecycle.repeatOnLifecycle(state = state) {
        UiStateLifecycleCollector(activity).collect()
    }
}
