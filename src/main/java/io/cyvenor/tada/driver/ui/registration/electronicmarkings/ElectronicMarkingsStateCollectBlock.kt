/*
 * Feeds every value of BackButtonEnabledFlow over the view model's uiState into
 * BackPictureEditableCollector, without dropping repeats, suspending while collection lasts.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

class ElectronicMarkingsStateCollectBlock(
    private val activity: RegistrationVehicleElectronicMarkingsActivity,
) {
    suspend fun collect() {
        BackButtonEnabledFlow(activity.viewModel.uiState).collect(BackPictureEditableCollector(activity))
    }
}
