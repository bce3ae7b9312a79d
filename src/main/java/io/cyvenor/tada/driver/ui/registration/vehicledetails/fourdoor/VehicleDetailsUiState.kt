/*
 * Holds the whole state of a vehicle details form as one immutable value. It covers text fields,
 * spinner lists with their selected entries, date picker states, image file references and flags.
 * Because it is a data class, a new state comes from copy with only the named fields changed, and
 * equality compares every property.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import app.scaffold.DateVisibility
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType

/**
 * Every property has a default, so the no-argument constructor gives a starting state: empty
 * strings and lists, false flags, zero seat position, null for nullable fields except
 * descriptionUiState (Idle), hidden engine type and Hong Kong as region. Only carYearUiState is
 * built with arguments: a year-only picker with isBefore true.
 */
data class VehicleDetailsUiState(
    val titleText: String = "",
    val isEditable: Boolean? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val hasFile: List<Boolean>? = null,
    val descriptionUiState: SearchInputEvent? = SearchInputEvent.Idle,
    val isDocumentSaved: Boolean = false,
    val imageUploadButtonUiState: FourDoorPhotosState? = null,
    val engineTypeUiState: FourDoorFieldState = FourDoorFieldState.FourDoorFieldHidden,
    val carSearchState: CarSearchState = CarSearchState(),
    val licenseExpiryDateState: DatePickerUiState = DatePickerUiState(),
    val hireCarPermitDateState: DatePickerUiState = DatePickerUiState(),
    val carYear: Int? = null,
    val carYearUiState: DatePickerUiState = DatePickerUiState(
        titleType = TitleType.YearOfManufacture,
        datePickerType = DateVisibility.OnlyYear(),
        isBefore = true
    ),
    val selectedCountry: RegionConfiguration = RegionConfiguration.HONGKONG,
    val selectedCityCode: String = "",
    val selectedDriverType: DriverType? = null,
    val carSeatsCapacitySpinnerEnabled: Boolean = false,
    val carSeatsCapacitySpinnerList: List<Pair<String, Int>> = emptyList(),
    val selectedCarSeatsPosition: Int = 0,
    val carColorSpinnerList: List<Pair<Int, String>> = emptyList(),
    val selectedCarColor: String = "",
    val licensePlateNumber: CarPlateData = CarPlateData(),
    val documentField: DocumentField? = null,
    val ownershipStatusSpinnerList: List<OwnershipType> = emptyList(),
    val selectedOwnershipType: OwnershipType? = null,
    val carPlate: OwnershipType? = null,
    val saveButtonText: String = "",
    val vehicleLicenseBackImageFile: String = "",
    val authorisationLetterImageFile: String = "",
    val hireCarPermitImageFile: String = "",
    val hireCarPermitValidityDate: String = ""
)
