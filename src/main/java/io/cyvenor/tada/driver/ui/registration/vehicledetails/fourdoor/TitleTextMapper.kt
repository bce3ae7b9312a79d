/*
 * Returns the title text of a VehicleDetailsUiState unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

internal class TitleTextMapper {
    suspend operator fun invoke(uiState: VehicleDetailsUiState): String {
        return uiState.titleText
    }
}
