/*
 * Selector that reads carPictureVisibility from a TaxiVehicleDetailsUiState, so a state flow can
 * be mapped to that Boolean.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class CarPictureVisibilityLambda : suspend (TaxiVehicleDetailsUiState) -> Boolean {

	override suspend fun invoke(receiver: TaxiVehicleDetailsUiState): Boolean =
		receiver.carPictureVisibility
}
