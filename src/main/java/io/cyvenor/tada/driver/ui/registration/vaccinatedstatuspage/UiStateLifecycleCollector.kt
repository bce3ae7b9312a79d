/*
 * Collects the view model's uiState through a SpinnerListFlow and hands the results to a
 * ProofDocumentsCollector bound to the same activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

class UiStateLifecycleCollector(private val activity: RegistrationDgVaccinatedStatusActivity) {

    suspend fun collect() {
        SpinnerListFlow(activity.getViewModel().uiState).collect(
            ProofDocumentsCollector(
                activity
            )
        )
    }
}
