/*
 * Collects NricLabelFlow over the view model's uiState and sets each emitted value as the nricEdit
 * label.
 */
package io.cyvenor.tada.driver.ui.registration.nric

class NricFrontStateCollector(private val activity: RegistrationNRICActivity) {
    suspend fun collect() {
        NricLabelFlow(activity.viewModel.uiState)
            .collect { activity.binding.nricEdit.setLabel(it) }
    }
}
