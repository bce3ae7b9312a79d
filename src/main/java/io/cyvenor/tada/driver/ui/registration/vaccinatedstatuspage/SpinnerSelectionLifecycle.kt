/*
 * Feeds the view model's spinner selection position to a StatusSpinnerCollector while the owner's
 * lifecycle is at least the given state; each return to that state collects again with a new
 * collector.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class SpinnerSelectionLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationVaccinatedStatusActivity,
) {
    suspend fun observe() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel()
                .spinnerSelectionPosition
                .collect(StatusSpinnerCollector(activity))
        }
    }
}
