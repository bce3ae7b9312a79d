package io.cyvenor.tada.driver.ui.registration.vehicledetails

/**
 * * Used to map title text from uiState
 * */
private class TitleTextMapper {
    /**
     * Plain field read; it is suspend only to fit a suspending flow transform.
     */
    suspend operator fun invoke(value: VehicleDetailsUiState): String {
        return value.titleText
    }
}
