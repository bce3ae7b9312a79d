/*
 * Collects the spinner-enabled state for the activity while the owner's lifecycle is at least the
 * given state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ExternalRecordUrlLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgVaccinatedStatusActivity,
) {
    suspend fun collect() = owner.lifecycle.repeatOnLifecycle(state = state) {
        // The block is cancelled whenever the lifecycle falls below state and is rerun from the
        // start when it returns.
        VisibilityUiStateCollector(activity).collect(this)
    }
}
