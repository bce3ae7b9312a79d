/*
 * Exposes the carPictureVisibility flag of a vehicle details UI state as a suspend mapping
 * function.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

class CarPictureVisibilityMapper : suspend (VehicleDetailsUiState) -> Boolean { override suspend operator fun invoke(uiState: VehicleDetailsUiState): Boolean = uiState.carPictureVisibility }
