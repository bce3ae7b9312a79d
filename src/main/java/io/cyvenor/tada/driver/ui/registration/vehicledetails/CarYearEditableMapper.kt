/*
 * Maps a vehicle details UI state to a pair of its car year and its editable flag.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

class CarYearEditableMapper : suspend (VehicleDetailsUiState) -> Pair<Int?, Boolean> { override suspend operator fun invoke(uiState: VehicleDetailsUiState): Pair<Int?, Boolean> = Pair(uiState.carYear, uiState.isEditable) }
