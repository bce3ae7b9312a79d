package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

/**
 * Applies each page state to the status spinner: it can be changed only while the document is editable.
 */
internal class UiStateLifecycleLauncher(
    private val activity: RegistrationDgVaccinatedStatusActivity
) {
    suspend fun invoke(state: RegistrationVaccinatedStatusUiState) {
        activity.binding.statusSpinner.setEditable(state.spinnerEnabled)
    }
}
