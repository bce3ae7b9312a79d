/*
 * Holds the state of the car model registration screen in one immutable value. Every field has a
 * default, so CarModelUiState() is a complete starting state, and changes can be made with copy.
 * isEditable, carYear, hasFile and imageUploadButtonUiState start as null until they are known.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.model.registration.CarPlateData

/**
 * The section and engine spinner start as the EmptySection and HiddenSpinnerState objects. The
 * color list starts empty, with its spinner disabled.
 */
data class CarModelUiState(
    val titleText: String = "",
    val isEditable: Boolean? = null,
    val ivrdOptionVisibility: Boolean = true,
    val ivrdChecked: Boolean = false,
    val carYear: Int? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val carPlate: CarPlateData = CarPlateData(),
    val applyCarPlateRegex: Boolean = false,
    val hasFile: List<Boolean>? = null,
    val descriptionUiState: CarModelSection = CarModelSection.EmptySection,
    val isDocumentSaved: Boolean = false,
    val imageUploadButtonUiState: ImageUploadButtonUiState? = null,
    val carPictureVisibility: Boolean = true,
    val carDecalVisibility: Boolean = true,
    val engineTypeUiState: SpinnerUiState = SpinnerUiState.HiddenSpinnerState,
    val carColorSpinnerList: List<Pair<Int, String>> = listOf(),
    val carColorSpinnerEnabled: Boolean = false,
    val carColor: String = "",
    val isSGDriverTypeToAppliesFormat: Boolean = false,
    val carSearchState: CarSearchState = CarSearchState(),
)
