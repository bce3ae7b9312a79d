/*
 * Selector that returns licenseDocumentFrontPictureVisibility from a TaxiVehicleDetailsUiState, so
 * a state flow can be mapped to the Boolean for the license front picture.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class LicenseDocumentFrontVisibilityLambda : suspend (TaxiVehicleDetailsUiState) -> Boolean {

	override suspend fun invoke(receiver: TaxiVehicleDetailsUiState): Boolean =
		receiver.licenseDocumentFrontPictureVisibility
}
