package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

/**
 * Derived values of the car form's [CarUiState]: spinner positions, the VIN error and whether the
 * form may be saved. A selection missing from its list maps to position 0, the caption.
 */
fun CarUiState.getOwnershipStatusSpinnerSelectionPosition(): Int =
    maxOf(ownershipStatusSpinnerList.indexOfFirst { it.second == ownershipStatus }, 0)

fun getCarSeatsCapacitySpinnerSelectionPosition(state: CarUiState): Int =
    maxOf(state.carSeatsCapacitySpinnerList.indexOfFirst { it.second == state.carSeatsCapacity }, 0)

/** Only a partly filled, editable VIN shows the error. */
fun getVehicleIdentificationEditShowError(state: CarUiState): Boolean =
    !state.vehicleIdentificationEditDisabled && state.vehicleIdentificationEdit.isNotBlank() &&
        state.vehicleIdentificationEdit.length != state.vehicleIdentificationEditMaxLength

/** The pictures, the car and its registration must all be filled; a hidden engine type never blocks. */
fun CarUiState.isSaveButtonEnabled(): Boolean {
    val engineReady = engineTypeUiState is SpinnerState.Hidden ||
        !(engineTypeUiState as? SpinnerState.Visible)?.engineType.isNullOrBlank()
    return carPictureFrontFileUrlInfo?.hasFile == true && hasFile &&
        carMakerEdit.isNotBlank() && carModelEdit.isNotBlank() && carColour.isNotBlank() &&
        licensePlateNumberEdit.isNotBlank() && province != null && plateColour.isNotBlank() &&
        ownershipStatus != null && carSeatsCapacity != null &&
        !getVehicleIdentificationEditShowError(this) && engineReady
}
