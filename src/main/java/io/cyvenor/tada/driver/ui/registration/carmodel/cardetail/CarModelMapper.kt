/*
 * Reads only the carModel value out of a CarDetailUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

private suspend fun CarDetailUiState.carModelMapper() =
    carModel
