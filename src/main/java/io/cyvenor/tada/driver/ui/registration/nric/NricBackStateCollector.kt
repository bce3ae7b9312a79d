/*
 * Feeds the view model's uiState, mapped by ResidentialAddressEditVisibilityFlow, into a
 * ResidentialVisibilityCollector bound to the same activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric

class NricBackStateCollector(private val activity: RegistrationNRICActivity) {
    suspend fun collect() {
        ResidentialAddressEditVisibilityFlow(activity.viewModel.uiState)
            .collect(ResidentialVisibilityCollector(activity))
    }
}
