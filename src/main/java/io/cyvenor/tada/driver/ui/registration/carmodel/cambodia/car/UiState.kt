/*
 * Holds the car registration form's state as a data class of read-only properties, whose fields
 * the save-button check reads directly. Two computed properties pull the chosen engine type out of
 * the spinner state and the results out of the nested search state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.scaffold.DateVisibility
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState
import app.search.SearchViewState
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType

data class CarUiState(
    val isEditable: Boolean? = null,
    val carColor: String = "",
    val numberOfSeats: Int? = null,
    val carYear: Int? = null,
    val carPhoto: String? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val carPlate: String = "",
    val hasFile: Boolean = false,
    val carYearUiState: DatePickerUiState = DatePickerUiState(titleType = TitleType.YearOfManufacture, datePickerType = DateVisibility.OnlyYear(), editable = true),
    val descriptionUiState: CarSearchEvent = CarSearchEvent.Dismiss,
    val engineTypeUiState: SpinnerViewState = SpinnerViewState.Hidden,
    val isDocumentSaved: Boolean = false,
    val imageUploadButtonUiState: ImageUploadButtonUiState? = null,
    val carSearchState: CarSearchState = CarSearchState(),
    /** True when an approved car model can only be changed through its own screen. */
    val hasChangeCarModelInput: Boolean = false
) {
    /**
     * Null unless the engine spinner is Visible, so a hidden spinner keeps the save button
     * disabled.
     */
    val selectedEngineType: String?
        get() = (engineTypeUiState as? SpinnerViewState.Visible)?.engineType

    /**
     * Reads through to the nested search state on every access rather than storing its own copy.
     */
    val carSearchResultState: SearchViewState
        get() = carSearchState.resultViewState
}
