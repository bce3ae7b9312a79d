/*
 * Derives the car color spinner row and the save button state from CarModelUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.util2.isNotNullNorBlank

/**
 * A blank or unlisted color selects row 0, because the -1 from indexOfFirst is raised to 0.
 */
val CarModelUiState.carColorSpinnerSelectionPosition: Int
    get() = carColor.takeIf { it.isNotBlank() }?.let { carColor ->
        carColorSpinnerList
            .indexOfFirst { (_, color) -> color == carColor }
            .coerceAtLeast(0)
    } ?: 0

/**
 * Each photo check fails only on an explicit false at that type's ordinal, so hidden sections, a
 * null hasFile or a short list all pass.
 */
val CarModelUiState.isSaveButtonEnabled: Boolean
    get() = carMaker.isNotEmpty() &&
        carModel.isNotEmpty() &&
        carColor.isNotEmpty() &&
        carPlate.isValid &&
        (!carPictureVisibility || hasFile?.getOrNull(CarImageType.CarImage.ordinal) != false) &&
        (!carDecalVisibility || hasFile?.getOrNull(CarImageType.CarDecal.ordinal) != false) &&
        (!ivrdChecked || hasFile?.getOrNull(CarImageType.Ivrd.ordinal) != false) &&
        if (engineTypeUiState is SpinnerUiState.Visible) {
            (engineTypeUiState as SpinnerUiState.Visible).engineType.isNotNullNorBlank()
        } else {
            // A hidden engine spinner adds no condition.
            true
        }
