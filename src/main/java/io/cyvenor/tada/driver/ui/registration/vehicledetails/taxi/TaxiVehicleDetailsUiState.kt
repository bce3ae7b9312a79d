/*
 * Holds the state of a taxi vehicle details registration form as one immutable value, with a
 * default for every field so an instance can be built with no arguments. As a data class it gets
 * equals and copy, so changing one field means copying the value with the rest unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import app.scaffold.DateVisibility
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

/**
 * The car and license-front picture flags start true and the registration-front flag starts false.
 * The year picker starts titled YearOfManufacture and shows only the year. The country defaults to
 * RegionConfiguration.HONGKONG. selectedCarSeatsPosition starts at 0 while
 * carSeatsCapacitySpinnerList starts empty, so that index points at no entry until the list is
 * filled. The seat list pairs String with Int, but the color list pairs Int with String, so the
 * two lists are read in opposite order.
 */
data class TaxiVehicleDetailsUiState(
    val titleText: String = "",
    val isEditable: Boolean? = null,
    val carMaker: String = "",
    val carModel: String = "",
    val hasFile: List<Boolean>? = null,
    val descriptionUiState: CarSearchEffect? = CarSearchEffect.DismissEffect,
    val isDocumentSaved: Boolean = false,
    val imageUploadButtonUiState: VehicleFileUrlsState? = null,

    val carPictureVisibility: Boolean = true,
    val licenseDocumentFrontPictureVisibility: Boolean = true,
    val vehicleRegistrationFrontPictureVisibility: Boolean = false,

    val engineTypeUiState: VisibilityState = VisibilityState.HiddenState,
    val carSearchState: CarSearchState = CarSearchState(),
    val licenseExpiryDateState: DatePickerUiState = DatePickerUiState(),
    val carYear: Int? = null,
    val carYearUiState: DatePickerUiState =
        DatePickerUiState(
            titleType = TitleType.YearOfManufacture,
            datePickerType = DateVisibility.OnlyYear(),
        ),
    val selectedCountry: RegionConfiguration = RegionConfiguration.HONGKONG,
    val selectedCityCode: String = "",
    val selectedDriverType: DriverType? = null,
    val selectedTaxiCompany: TaxiCompany? = null,
    val selectedTaxiType: TaxiType? = null,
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
)
