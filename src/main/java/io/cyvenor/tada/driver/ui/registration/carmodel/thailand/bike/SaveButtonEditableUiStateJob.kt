/*
 * Feeds the view model's uiState through HolderNameFlow into a new HolderNameCollector, suspending
 * while collection lasts.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class SaveButtonEditableUiStateJob(private val activity: RegistrationTHBikeModelActivity) {
    suspend fun collectUiState() {
        HolderNameFlow(activity.viewModel.uiState)
            .collect(
                HolderNameCollector(activity)
            )
    }
}
