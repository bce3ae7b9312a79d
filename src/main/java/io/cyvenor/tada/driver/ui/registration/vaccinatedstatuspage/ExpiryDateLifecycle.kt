/*
 * Feeds the view model's expiry date UI state to a VaccinationDateCollector while the owner's
 * lifecycle is at least the given state; observe suspends until the lifecycle is destroyed.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ExpiryDateLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVaccinatedStatusActivity,
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .expiryDateUiState
                .collect(VaccinationDateCollector(activity))
        }
    }
}
