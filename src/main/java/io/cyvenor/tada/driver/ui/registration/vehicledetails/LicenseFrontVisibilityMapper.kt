package io.cyvenor.tada.driver.ui.registration.vehicledetails

/**
 * * Used to map license document front picture visibility from uiState
 * */
internal class LicenseFrontVisibilityMapper : suspend (VehicleDetailsUiState) -> Boolean {
    /**
     * Returns the flag unchanged; it is suspend only to fit flow transforms.
     */
    override suspend operator fun invoke(value: VehicleDetailsUiState): Boolean {
        return value.licenseDocumentFrontPictureVisibility
    }
}
