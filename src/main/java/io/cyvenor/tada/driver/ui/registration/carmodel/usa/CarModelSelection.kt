/*
 * Derives the USA car-model form's spinner positions and save-button state from
 * CarModelUsaUiState. Each position getter finds the stored value's index in its matching
 * selectable list. It falls back to index 0 when the value is unset or absent from the list, so a
 * spinner is never given -1.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState

val CarModelUsaUiState.carColorSpinnerSelectionPosition: Int
    get() {
        return if (carColor.isBlank()) {
            0
        } else {
            // Matches on the second element of each color pair. If no pair matches, indexOfFirst
            // gives -1 and coerceAtLeast turns it into 0, so an unknown color shows the first
            // entry.
            selectableCarColors.indexOfFirst { it.second == carColor }.coerceAtLeast(0)
        }
    }

val CarModelUsaUiState.carSeatsCapacitySpinnerSelectionPosition: Int
    get() {
        return if (carSeatsCapacity == null) {
            0
        } else {
            selectableNumberOfSeats.indexOfFirst { it == carSeatsCapacity }.coerceAtLeast(0)
        }
    }

val CarModelUsaUiState.classesSpinnerSelectionPosition: Int
    get() {
        return if (selectedClasses == null) {
            0
        } else {
            selectableCarClasses.indexOfFirst { it == selectedClasses }.coerceAtLeast(0)
        }
    }

val CarModelUsaUiState.isSaveButtonEnabled: Boolean
    get() {
        // Saving needs every text field non-empty, a valid plate, non-empty classes, a chosen year
        // date and a seat count. A hidden engine-type spinner makes the cast null, and null !=
        // true passes.
        return carMaker.isNotEmpty() &&
                carModel.isNotEmpty() &&
                carColor.isNotEmpty() &&
                carPlate.isValid &&
                selectedClasses?.isNotEmpty() == true &&
                yearDatePickerUiState.targetDate.isNotEmpty() &&
                carSeatsCapacity != null &&
                // only a visible engine type spinner with an empty selection blocks saving
                (engineTypeUiState as? SpinnerUiState.Visible
                        )?.engineType?.isEmpty() != true
    }
