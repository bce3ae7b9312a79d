/*
 * Keeps the status spinner's editable state in step with the spinner-enabled flow of the view
 * model's UI state.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.CoroutineScope

internal class VisibilityUiStateCollector(
    private val activity: RegistrationDgVaccinatedStatusActivity,
) {
    suspend fun collect(scope: CoroutineScope) {
        SpinnerEnabledFlow(activity.viewModel.uiState)
            .collect { activity.binding.statusSpinner.setEditable(it == true) }
    }
}
