/*
 * Holds the immutable state of the vehicle details form: typed fields, build year, photo, which
 * proof document is chosen, per-document file flags, and the states of the year picker, search,
 * engine spinner and upload buttons. The defaults describe an empty form with a year-only picker.
 * Screens produce new states with copy, so this class keeps no behaviour beyond one derived
 * property.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import app.scaffold.DateVisibility
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState
import io.cyvenor.tada.driver.ui.registration.TitleType

data class CarModelUiState(
    val isEditable: Boolean? = null,
    val carColor: String = "",
    val carYear: Int? = null,
    val carPhoto: String? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val carPlate: String = "",
    val horsePower: String = "",
    val vehicleInformation: VehicleInformationType = VehicleInformationType.VehicleRegistrationCard,
    val hasFile: Map<DocumentType, Boolean> = mapOf(),
    val carYearUiState: DatePickerUiState = DatePickerUiState(
        titleType = TitleType.YearOfManufacture,
        datePickerType = DateVisibility.OnlyYear(),
        isBefore = true,
    ),
    val descriptionUiState: CarSearchEvent = CarSearchEvent.Dismiss,
    val engineTypeUiState: SpinnerViewState = SpinnerViewState.Hidden,
    val isDocumentSaved: Boolean = false,
    val vehiclePictureImageUploadButtonUiState: ImageUploadButtonUiState? = null,
    val vehicleInformationImageUploadButtonUiState: Map<VehicleInformationType, ImageUploadButtonUiState> = mapOf(),
    val carSearchState: CarSearchState = CarSearchState(),
) {
    /**
     * Null unless the spinner is Visible; when it is, it yields whatever engine type the spinner
     * holds, which may itself be null.
     */
    val selectedEngineType: String?
        get() = (engineTypeUiState as? SpinnerViewState.Visible)?.engineType
}
