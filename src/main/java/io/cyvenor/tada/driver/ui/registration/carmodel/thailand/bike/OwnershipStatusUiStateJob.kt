/*
 * Collects the view model's uiState through HolderNameEditDisabledFlow into
 * RegistrationOffCollector2, suspending until the upstream ends or the caller is cancelled.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class OwnershipStatusUiStateJob(
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collectUiState() {
        HolderNameEditDisabledFlow(activity.viewModel.uiState)
            .collect(
                RegistrationOffCollector2(
                    activity
                )
            )
    }
}
