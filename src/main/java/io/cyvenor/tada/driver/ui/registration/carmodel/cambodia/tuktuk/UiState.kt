/*
 * Holds an immutable snapshot of a vehicle registration form's fields. Its derived properties read
 * the engine choice only while the engine spinner is in its visible state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.scaffold.DateVisibility
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState
import io.cyvenor.tada.driver.ui.registration.TitleType

/**
 * The defaults describe an empty form: blank text, no year or photo, no attached file, a year-only
 * picker and a hidden engine spinner.
 */
data class UiState(
    val isEditable: Boolean? = null,
    val carColor: String = "",
    val carYear: Int? = null,
    val carPhoto: String? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val carPlate: String = "",
    val hasFile: Boolean = false,
    val carYearUiState: DatePickerUiState = DatePickerUiState(
        titleType = TitleType.TukTukYearOfManufacture,
        datePickerType = DateVisibility.OnlyYear(),
        isBefore = true,
    ),
    val descriptionUiState: DescriptionUiState = DescriptionUiState.Empty,
    val engineTypeUiState: SpinnerViewState = SpinnerViewState.Hidden,
    val isDocumentSaved: Boolean = false,
    val imageUploadButtonUiState: ImageUploadButtonUiState? = null,
    val carSearchState: CarSearchState = CarSearchState(),
) {

    /**
     * This is null whenever the spinner is hidden, so any engine type it held is ignored until the
     * spinner is visible again.
     */
    val selectedEngineType: String?
        get() = (engineTypeUiState as? SpinnerViewState.Visible)?.engineType

    /** The engine type and colour spinners' content, each choice with whether it may be changed. */
    val carEngineUiState: CarEngineUiState
        get() {
            // The single cast makes every engine field below come from the same visible spinner,
            // or all fall back together when it is hidden.
            val spinner = engineTypeUiState as? SpinnerViewState.Visible
            // A null isEditable locks the colour item, and the engine list keeps only the second
            // element of each spinner pair.
            return CarEngineUiState(
                engineType = spinner?.engineType?.let { CarEngineUiState.EngineTypeItem(it, spinner.enabled) },
                carColor = CarEngineUiState.CarColorItem(carColor, isEditable == true),
                engineTypeList = spinner?.spinnerList?.map { it.second }.orEmpty()
            )
        }
}
