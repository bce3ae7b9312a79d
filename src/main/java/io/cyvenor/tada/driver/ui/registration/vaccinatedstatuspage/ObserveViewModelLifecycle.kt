/*
 * Runs a new ObserveViewModelBlock for the activity each time the owner's lifecycle reaches the
 * given state, and cancels it when the lifecycle drops below that state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ObserveViewModelLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVaccinatedStatusActivity,
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) { ObserveViewModelBlock(activity)() }
    }
}
