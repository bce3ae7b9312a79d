/*
 * Collects the view model's UI state through OwnerNameFlow into an OwnerNameCollector bound to the
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class UiStateWatcher(
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun watch() {
        OwnerNameFlow(activity.viewModel.uiState).collect(OwnerNameCollector(activity))
    }
}
