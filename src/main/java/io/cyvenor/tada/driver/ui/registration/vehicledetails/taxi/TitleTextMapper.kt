/*
 * Extension that returns the state's titleText field unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

fun TaxiVehicleDetailsUiState.titleText(
) =
    this.titleText
