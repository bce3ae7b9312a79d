/*
 * Holds the vehicle details form as one immutable data class, together with the sealed states for
 * its engine type spinner and description. It also has helpers that turn stored values into
 * spinner positions. The view model replaces the whole state with copy() on each change, and the
 * screen reads these positions to preselect spinner items. Each position helper falls back to 0
 * when the stored value is not in its list. For the taxi type, a null or unlisted selection gives
 * indexOf -1, plus one, which is the placeholder at 0; the table's first type gives 1.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.registration.CarPlateData
import app.registration.content.ContactDescription
import driver.table.taxiTypeTable
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.carmodel.ImageUploadButtonUiState
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState
import io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.TaxiVehicleDetailsState

/**
 * State of the vehicle details form; every field has a default, a change is made with copy().
 * The spinner lists pair a label with the value sent to the backend.
 */
data class VehicleDetailsUiState(
    val titleText: String = "",
    val isEditable: Boolean = false,
    val hasRegistered: Boolean? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val carLabel: String = "",
    val confirmedModel: Any? = null,
    val carYear: Int? = null,
    val isCarYearEditable: Boolean = false,
    val carColour: String = "",
    val carColourList: List<Pair<Int, String>> = emptyList(),
    val carColorSpinnerList: List<Pair<Int, String>> = emptyList(),
    val carSeatsCapacitySpinnerList: List<Pair<String, Int>> = emptyList(),
    val selectedCarSeats: Int? = null,
    val region: RegionConfiguration = RegionConfiguration.HONGKONG,
    val selectedTaxiType: TaxiType? = null,
    val selectedTaxiCompany: TaxiCompany? = null,
    val ownershipStatusSpinnerList: List<OwnershipType> = OwnershipType.entries,
    val selectedOwnershipType: OwnershipType = OwnershipType.SELECT,
    val ownershipStatusSelection: Int? = null,
    val engineTypeUiState: SpinnerState = SpinnerState.Hidden,
    val descriptionUiState: DescriptionUiState = DescriptionUiState.Hidden,
    val documentField: DocumentField = DocumentField.CarModel,
    val licensePlateNumber: CarPlateData = CarPlateData(),
    val licenseExpiryDateState: DatePickerUiState = DatePickerUiState(),
    val imageUploadButtonUiState: ImageUploadButtonUiState = ImageUploadButtonUiState(),
    val carPictureVisibility: Boolean = true,
    val licenseDocumentFrontPictureVisibility: Boolean = true,
    val carSearchState: CarSearchState = CarSearchState(),
    val isSaveButtonEnabled: Boolean = false,
    val saveButtonText: String = "",
    val isDocumentSaved: Boolean = false,
)

/** States of the form that the screen filters on. */
sealed interface VehicleDetailsState {
    // Carries the text typed into the search.
    data class SearchQueryState(val query: String) : VehicleDetailsState
}

/** The engine type spinner: hidden, or loaded with its items and the selected one. */
sealed interface SpinnerState {
    object Hidden : SpinnerState
    /**
     * spinnerSelectionPosition is an index into spinnerList.
     */
    data class Loaded(val spinnerList: List<Pair<Int, String>>, val enabled: Boolean, val spinnerSelectionPosition: Int) : SpinnerState
}

/** The description under the form: none, the document's guide, or whom to contact. */
sealed interface DescriptionUiState {
    object Hidden : DescriptionUiState
    data class GuideState(val guide: TaxiVehicleDetailsState) : DescriptionUiState
    data class ContactState(val contact: ContactDescription) : DescriptionUiState
}

/**
 * Matches carColour against each item's label, the second value of the pair. No match, for example
 * an empty colour, gives -1, which coerceAtLeast turns into the first item.
 */
fun getCarColorSpinnerSelectionPosition(state: VehicleDetailsUiState): Int =
    state.carColorSpinnerList.indexOfFirst { it.second == state.carColour }.coerceAtLeast(0)

/**
 * The list defaults to all OwnershipType entries, so the default SELECT is found at its own index;
 * coerceAtLeast only matters for a list that lacks the selection.
 */
fun getOwnershipStatusSpinnerSelectionPosition(state: VehicleDetailsUiState): Int =
    state.ownershipStatusSpinnerList.indexOf(state.selectedOwnershipType).coerceAtLeast(0)

/** Position 0 of the taxi type spinner is its placeholder. */
fun getSelectedTaxiTypePosition(state: VehicleDetailsUiState): Int =
    taxiTypeTable(state.region).indexOf(state.selectedTaxiType) + 1

object CarSeatsCapacityMapper {
    /**
     * Matches selectedCarSeats against the Int of each pair; a null selection matches nothing and
     * yields 0.
     */
    fun getCarSeatsCapacitySpinnerSelectionPosition(state: VehicleDetailsUiState): Int =
        state.carSeatsCapacitySpinnerList.indexOfFirst { it.second == state.selectedCarSeats }.coerceAtLeast(0)
}
