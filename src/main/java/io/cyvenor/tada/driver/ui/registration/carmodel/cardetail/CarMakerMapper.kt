/*
 * Reads only the carMaker value out of a CarDetailUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

private suspend fun CarDetailUiState.carMakerMapper() =
    carMaker
