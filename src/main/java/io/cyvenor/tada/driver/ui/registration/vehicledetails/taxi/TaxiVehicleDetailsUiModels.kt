package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import app.search.SearchViewState
import driver.table.taxiTypeTable
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.R

/**
 * Spinner rows with the visibility of their layout, derived from [TaxiVehicleDetailsUiState].
 */
data class SpinnerUiModel(val items: List<String>, val visibility: Int)

/** The seat rows; the layout shows while the seat spinner is enabled. */
val TaxiVehicleDetailsUiState.carSeatsCapacityUIModel: SpinnerUiModel
    get() = SpinnerUiModel(
        carSeatsCapacitySpinnerList.map { it.first },
        if (carSeatsCapacitySpinnerEnabled) View.VISIBLE else View.GONE,
    )

val TaxiVehicleDetailsUiState.engineTypeUI: VisibilityState
    get() = engineTypeUiState

/** The car part of the form, read as the state itself. */
val TaxiVehicleDetailsUiState.carDetailUiState: TaxiVehicleDetailsUiState
    get() = this

fun TaxiVehicleDetailsUiState.hasCarModel(): Boolean = carMaker.isNotEmpty() && carModel.isNotEmpty()

/** The typed maker and model fields show only for the Other choice. */
val TaxiVehicleDetailsUiState.otherCarModelVisibility: Int
    get() = if (carSearchState.selectedOther) View.VISIBLE else View.GONE

/** The add-car hint shows while the search finds no car. */
val TaxiVehicleDetailsUiState.addCarVisibility: Int
    get() = if (carSearchState.resultViewState is SearchViewState.NoResult) View.VISIBLE else View.GONE

/** True once a car, or Other, is picked in the search. */
val TaxiVehicleDetailsUiState.fillInputResult: Boolean
    get() = carSearchState.selectedSomething

/** Spinner position of the selected engine type; 0 while it is hidden or unset. */
val TaxiVehicleDetailsUiState.selectedEngineType: Int
    get() = (engineTypeUiState as? VisibilityState.VisibleState)?.getSpinnerSelectionPosition() ?: 0

val TaxiVehicleDetailsUiState.selectedVehicleOwnership: Int
    get() = getOwnershipStatusSpinnerSelectionPosition()

/** True when any document of the vehicle already has a file. */
val VehicleFileUrlsState.hasContent: Boolean
    get() = when (this) {
        is VehicleFileUrlsState.TaxiFileUrls -> taxiPictureFrontFileUrl != null || vehicleLicenseSampleFileUrl != null
        is VehicleFileUrlsState.FourDoorVehicleFileUrls ->
            carPhotoFileUrl != null || vehicleLicenseFileUrl != null || vehicleRegisterFileUrl != null
    }

/** The taxi types of the region by table position, offered only for the taxi detail document. */
val TaxiVehicleDetailsUiState.addCarTypeSpinnerItems: List<Pair<Int, TaxiType>>
    get() = if (documentField == DocumentField.TaxiDetail) taxiTypeTable(selectedCountry).withIndex().map { it.index to it.value } else emptyList()

/** The hint of the car model field: the chosen car maker. */
data class CarBrandUiState(val titleOfSelectBox: String)

val TaxiVehicleDetailsUiState.carBrandUiState: CarBrandUiState?
    get() = carMaker.ifEmpty { null }?.let(::CarBrandUiState)

/** The date fields hide while the document is under review and only its contact shows. */
data class ContactUiModel(val visibility: Int)

val TaxiVehicleDetailsUiState.contactUIModel: ContactUiModel
    get() = ContactUiModel(if (descriptionUiState is CarSearchEffect.Contact) View.GONE else View.VISIBLE)

/** The form positions the screen sets back on its spinners, read as the state itself. */
val TaxiVehicleDetailsUiState.form: TaxiVehicleDetailsUiState
    get() = this

val TaxiVehicleDetailsUiState.ownershipStatusPosition: Int
    get() = getOwnershipStatusSpinnerSelectionPosition()

/** The makers of the cars the search found; null while no search result shows. */
val TaxiVehicleDetailsUiState.loadCarMakerListEvent: List<String>?
    get() = (carSearchState.resultViewState as? SearchViewState.Typing)?.param?.searchResults?.map { it.carMaker }?.distinct()

/** Whether the form can be edited; null until the document is loaded. */
data class FormEditState(val value: Boolean?)

val TaxiVehicleDetailsUiState.isEdit: FormEditState
    get() = FormEditState(isEditable)

/** The message of the dialog shown once the document is saved. */
val TaxiVehicleDetailsUiState.messageResourceId: Int?
    get() = if (isDocumentSaved) R.string.common_save_action else null

/** The taxi detail document gives the year the taxi is driven in: this year. */
fun String.drivingYearValue(): String? =
    takeIf { it == DocumentField.TaxiDetail.value }?.let { java.util.Calendar.getInstance().get(java.util.Calendar.YEAR).toString() }
