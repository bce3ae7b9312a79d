/*
 * Feeds every value of FrontButtonEnabledFlow over the view model's uiState into
 * FrontPictureEditableCollector, without dropping repeats.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

class UiStateCollectBlock(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) {
    suspend fun collect() {
        FrontButtonEnabledFlow(activity.viewModel.uiState).collect(FrontPictureEditableCollector(activity))
    }
}
