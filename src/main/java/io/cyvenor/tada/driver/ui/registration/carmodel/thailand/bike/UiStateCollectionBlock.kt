/*
 * Collects the view model's UI state through CarColourListFlow into a CarColourCollector bound to
 * the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

class UiStateCollectionBlock(
    private val activity: RegistrationTHBikeModelActivity
) {
    suspend fun collectUiState() {
        CarColourListFlow(activity.viewModel.uiState).collect(CarColourCollector(activity))
    }
}
