package io.cyvenor.tada.driver.ui.registration.vehicledetails

/**
 * * Used to map title text from uiState
 * */
internal class TitleTextMapper : suspend (VehicleDetailsUiState) -> String {
    /**
     * Plain field read; it is suspend only to fit a suspending flow transform.
     */
    override suspend operator fun invoke(value: VehicleDetailsUiState): String {
        return value.titleText
    }
}
