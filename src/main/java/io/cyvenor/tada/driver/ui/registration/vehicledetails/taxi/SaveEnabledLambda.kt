/*
 * Selector that asks a TaxiVehicleDetailsUiState whether saving is allowed, for mapping a state
 * flow to the save button's Boolean.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

internal class SaveEnabledLambda : suspend (TaxiVehicleDetailsUiState) -> Boolean {

	override suspend fun invoke(receiver: TaxiVehicleDetailsUiState): Boolean =
		receiver.isSaveButtonEnabled()
}
