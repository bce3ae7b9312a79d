package io.cyvenor.tada.driver.ui.registration.vehicledetails

/**
 * * Used to map license document front picture visibility from uiState
 * */
private class LicenseFrontVisibilityMapper {
    /**
     * Returns the flag unchanged; it is suspend only to fit flow transforms.
     */
    suspend operator fun invoke(value: VehicleDetailsUiState): Boolean {
        return value.licenseDocumentFrontPictureVisibility
    }
}
