package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import app.search.SearchViewState
import driver.table.taxiTypeTable
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.TaxiType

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
