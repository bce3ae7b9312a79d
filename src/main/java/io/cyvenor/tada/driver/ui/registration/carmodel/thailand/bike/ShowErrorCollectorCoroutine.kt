/*
 * Collects EngineCcTextFlow over the view model's uiState into an OwnershipStatusBinder,
 * suspending until that collection ends.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class ShowErrorCollectorCoroutine(private val activity: RegistrationTHBikeModelActivity) {
    suspend fun collect() {
        EngineCcTextFlow(activity.viewModel.uiState).collect(OwnershipStatusBinder(activity))
    }
}
