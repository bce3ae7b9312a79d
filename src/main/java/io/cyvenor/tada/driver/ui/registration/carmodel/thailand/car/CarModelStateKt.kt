/*
 * Derives view values from CarUiState: the selected row of five spinners, whether the vehicle
 * identification field shows an error, and whether saving is allowed. Each spinner position looks
 * up the state's value among the second elements of its pair list and falls back to row 0. The
 * save flag combines five readiness checks, all of which must pass.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.util2.isNotNullNorBlank
import kotlin.text.isBlank
import kotlin.text.isNullOrBlank

/**
 * Null or blank colour gives row 0. Otherwise it takes the index of the first pair whose second
 * element equals carColour, and coerceAtLeast turns a miss (-1) into 0. For example, with
 * [("Red","R"),("Blue","B")], "B" gives 1 and "G" gives 0.
 */
val CarUiState.carColourSpinnerSelectionPosition
    get() = when(carColour.isNullOrBlank()){
        true -> 0
        false ->
            carColourSpinnerList
                .indexOfFirst { (_, value) -> value == carColour }
                .coerceAtLeast(0)
    }

/**
 * Only null is screened here, so any present value, even 0, is searched.
 */
val CarUiState.carSeatsCapacitySpinnerSelectionPosition
    get() =
        when(carSeatsCapacity != null){
            true -> carSeatsCapacitySpinnerList
                .indexOfFirst { (_, value) -> value == carSeatsCapacity }
                .coerceAtLeast(0)
            false -> 0
        }

val CarUiState.ownershipStatusSpinnerSelectionPosition
    get() =
        when(ownershipStatus != null){
            true -> ownershipStatusSpinnerList
                .indexOfFirst { (_, value) -> value == ownershipStatus }
                .coerceAtLeast(0)
            false -> 0
        }

val CarUiState.plateColourSpinnerSelectionPosition
    get() = when(plateColour.isNullOrBlank()){
        true -> 0
        false ->
            plateColourSpinnerList
                .indexOfFirst { (_, value) -> value == plateColour }
                .coerceAtLeast(0)
    }

val CarUiState.provinceSpinnerSelectionPosition
    get() =
        when(province != null){
            true -> provinceSpinnerList
                .indexOfFirst { (_, value) -> value == province }
                .coerceAtLeast(0)
            false -> 0
        }

/**
 * An error shows only when the field is enabled and non-empty and its length differs from the
 * maximum. An empty field shows no error before the user types.
 */
val CarUiState.vehicleIdentificationEditShowError: Boolean
    get() = when (vehicleIdentificationEditDisabled){
        true -> false
        false -> when(vehicleIdentificationEdit.isBlank()){
            true -> false
            false -> vehicleIdentificationEdit.length != vehicleIdentificationEditMaxLength
        }
    }

val CarUiState.isSaveButtonEnabled: Boolean
    get() {
        // Both the front picture info and the state's own hasFile must be true.
        val pictureFrontEditReady = carPictureFrontFileUrlInfo != null && carPictureFrontFileUrlInfo.hasFile && hasFile
        val dateAndModelEditReady = !expiryDateUiState.targetDate.isBlank() &&
            !carMakerEdit.isBlank() &&
            !carModelEdit.isBlank() &&
            !carColour.isBlank()
        // The vehicle identification must be exactly max length; any other non-blank length blocks
        // saving.
        val plateReady = !licensePlateNumberEdit.isBlank() &&
            !plateColour.isBlank() &&
            !vehicleIdentificationEdit.isBlank() &&
            vehicleIdentificationEdit.length == vehicleIdentificationEditMaxLength
        val provAndNameReady = province != null && ownershipStatus != null &&
            !ownerNameEdit.isBlank() &&
            !holderNameEdit.isBlank()
        // Horse power must be enabled and filled in. Engine type passes when hidden, or when
        // visible with a non-blank value.
        val additionalDisabledReady = !horsePowerEditDisabled &&
            !horsePowerEdit.isBlank() && (engineTypeUiState is SpinnerState.Hidden || engineTypeUiState.let { it as? SpinnerState.Visible }?.engineType.isNotNullNorBlank())
        return pictureFrontEditReady && dateAndModelEditReady && plateReady && provAndNameReady && additionalDisabledReady
    }
