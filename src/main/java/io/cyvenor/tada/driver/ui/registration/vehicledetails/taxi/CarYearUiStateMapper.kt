/*
 * Extension that returns the state's carYearUiState field unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

fun TaxiVehicleDetailsUiState.carYear(
) =
    this.carYearUiState
