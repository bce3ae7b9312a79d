/*
 * Drives the vehicle details form for the signed-in driver. init loads the driver, picks the taxi
 * or car model field and stores the region, city and driver type for searches. It then fetches the
 * document and copies it into the state through showDocument, which also emits it on document. The
 * screen's setters each replace one field of uiStateFlow. Car searches go through
 * performSearchCar, whose result states carry callbacks that lead back to onCarItemSelected or
 * setOnCantFindCarModelResult. Searches need the driver info and editable flag that this load
 * sets, so none runs before a successful load.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.document.usecase.GetSearchedVehicleListUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.toDocumentGuideType
import app.rental.upload.RentalSearchCriteria
import app.search.SearchViewState
import app.ui.DateUtils
import driver.usecase.GetDocumentInfoUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Vehicle details of the signed-in driver (taxi detail for a taxi driver, else the car model):
 * loads the document, keeps the form in [uiState], searches car models and uploads the form.
 */
class VehicleDetailsViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getDocumentInfoUseCase: GetDocumentInfoUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * Every change goes through update, which applies its lambda atomically against the latest
     * value.
     */
    private val uiStateFlow = MutableStateFlow(VehicleDetailsUiState())
    val uiState: StateFlow<VehicleDetailsUiState> = uiStateFlow.asStateFlow()

    /**
     * Emits the search part of each new state, so an unchanged search state is emitted again when
     * another field changes.
     */
    val carState: Flow<CarSearchState> = uiState.map { it.carSearchState }

    /**
     * replay = 1 lets a collector that subscribes after the load still receive the document.
     */
    private val documentFlow = MutableSharedFlow<DriverDocumentModel>(replay = 1)
    val document: SharedFlow<DriverDocumentModel> = documentFlow.asSharedFlow()

    val selectedOther: Boolean get() = uiState.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean get() = uiState.value.carSearchState.selectedSomething

    /**
     * Writes go through updateCarMaker, so assigning the property updates uiState.
     */
    var carMaker: String
        get() = uiState.value.carMaker
        set(value) = updateCarMaker(value)

    var carModel: String
        get() = uiState.value.carModel
        set(value) = updateCarModel(value)

    /**
     * Empty until showDocument reads the document's application id; an upload before then sends it
     * empty.
     */
    private var applicationUuid: String = ""

    init {
        viewModelScope.launchOnLoading {
            val driver = driverRepository.getDriverAsSuspend(false)
            val region = driver.region?.region
            val driverType = DriverType.fromEnum(driver.driveType?.enum)
            // Only a taxi driver gets TaxiDetail; any other or unknown type falls back to
            // CarModel.
            val field = if (driverType == DriverType.Taxi) DocumentField.TaxiDetail else DocumentField.CarModel
            val cachedDriverInfo = CarSearchState.CachedDriverInfo(region?.code.toString(), driver.city?.code.toString(), driverType?.value.toString())
            uiStateFlow.update {
                // A driver with no region keeps the state's current region, which is HONGKONG by
                // default.
                it.copy(documentField = field, region = region ?: it.region, carSearchState = it.carSearchState.copy(cachedDriverInfo = cachedDriverInfo))
            }
            val result = getDocumentInfoUseCase(GetDocumentInfoUseCase.Param(true, false, field, region.toDocumentGuideType()))
            // Only a success fills the form; otherwise isEditable stays false, so searches do
            // nothing and saving stays disabled.
            if (result is Resource.ResourceSuccess) showDocument(result.dataModel.document)
        }
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        // init sets documentField before this runs, so it matches the field that was fetched.
        val field = uiState.value.documentField.value
        // This one flag drives isEditable, hasRegistered, year and expiry date editing, and the
        // save button.
        val editable = document.isEditable(field)
        uiStateFlow.update {
            // carLabel joins the non-null maker and model with a space: a maker alone gives just
            // the maker, and both give maker then model. The plate comes from the taxi plate for
            // TaxiDetail and from the car plate otherwise.
            it.copy(
                titleText = DateUtils.mapToStringRes(field, document.isAvailableOptionalField(field), document.driverType, document.region, resourceProvider),
                isEditable = editable,
                hasRegistered = editable,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                carLabel = listOfNotNull(document.car_maker, document.car_model).joinToString(" "),
                carYear = document.car_year,
                isCarYearEditable = editable,
                carColour = document.car_color.orEmpty(),
                selectedCarSeats = document.numberOfSeats,
                selectedTaxiType = document.taxiType?.let(TaxiType::fromValue),
                selectedOwnershipType = OwnershipType.fromType(document.vehicle_ownership),
                licensePlateNumber = it.licensePlateNumber.copy(
                    value = (if (it.documentField == DocumentField.TaxiDetail) document.taxi_license_plate_number else document.car_plate).orEmpty(),
                ),
                licenseExpiryDateState = it.licenseExpiryDateState.copy(editable = editable, targetDate = document.vehicleLicenseExpiryDate.orEmpty()),
                isSaveButtonEnabled = editable,
            )
        }
        // Emitted after the update, so a document collector sees the form already filled.
        documentFlow.emit(document)
    }

    /**
     * Each setter from here on replaces one field atomically and leaves the rest of the state as
     * it is.
     */
    fun setTaxiCompany(taxiCompany: TaxiCompany) = uiStateFlow.update { it.copy(selectedTaxiCompany = taxiCompany) }

    fun setTaxiType(taxiType: TaxiType) = uiStateFlow.update { it.copy(selectedTaxiType = taxiType) }

    fun updateCarPlateNumber(plateNumber: String) =
        uiStateFlow.update { it.copy(licensePlateNumber = it.licensePlateNumber.copy(value = plateNumber)) }

    fun updateCarMaker(maker: String) = uiStateFlow.update { it.copy(carMaker = maker) }

    fun updateCarModel(model: String) = uiStateFlow.update { it.copy(carModel = model) }

    fun setConfirmedModel(item: Any?) = uiStateFlow.update { it.copy(confirmedModel = item) }

    /** The years a car may be made in, newest first. */
    fun getYearsList(): List<String> {
        // Counts from the current year down to thirty years earlier, which gives 31 entries.
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        return (thisYear downTo thisYear - 30).map { it.toString() }
    }

    /**
     * Labels come in the order of ownershipStatusSpinnerList, so a position from
     * getOwnershipStatusSpinnerSelectionPosition indexes both.
     */
    fun getCarOwnershipStatusList(): List<String> =
        uiState.value.ownershipStatusSpinnerList.map { resourceProvider.getString(it.spinnerTextRes) }

    /**
     * Clears the maker, model and selection and hides the results; carLabel is kept.
     */
    fun changeResultViewToDefaultState() = uiStateFlow.update {
        it.copy(carMaker = "", carModel = "", carSearchState = it.carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle))
    }

    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) = uiStateFlow.update {
        // Gaining focus shows the focused result view, which offers the can't-find action; losing
        // focus hides it.
        val resultViewState = if (hasFocus) SearchViewState.Focused(::setOnCantFindCarModelResult) else SearchViewState.Idle
        it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState))
    }

    /** A blank query clears the search cache; a focused one searches unless Other is chosen. */
    fun launchCacheStrategy(cacheStatus: Boolean, query: String) {
        // A blank query clears the cache whatever cacheStatus is.
        if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        } else if (cacheStatus && !selectedOther) {
            // Searches only when cacheStatus is set and Other is not chosen; performSearchCar then
            // applies its own checks.
            performSearchCar(query)
        }
    }

    /**
     * specifyCount set to true lets this search run even when a car is already chosen.
     */
    fun searchCarMaker(query: String) = performSearchCar(query, true)

    /** An existing pick blocks a new search unless [specifyCount] asks for a fresh, explicit one. */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, specifyCount: Boolean = false) {
        val cachedDriverInfo = uiState.value.carSearchState.cachedDriverInfo
        // Returns before a successful load, without the driver info from init, or for a blank
        // query.
        if (!uiState.value.isEditable || cachedDriverInfo == null || query.isBlank()) return
        if (!specifyCount && selectedSomethingCar) return
        // Cancels the previous search job so that only the latest query's job keeps running.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val criteria = RentalSearchCriteria(region = cachedDriverInfo.region, city = cachedDriverInfo.city, driverType = cachedDriverInfo.type, search = query)
            val resource = getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.Load(criteria, specifyCount))
            // Any non-success resource counts as no items and shows NoResult; each item is
            // labelled maker then model.
            val items = (resource as? Resource.Success)?.dataModel.orEmpty().map { car ->
                SearchViewState.CarInfoItem(car.id, AnnotatedString("${car.maker} ${car.model}"), car.maker, car.model, car.engineType, car.seatCapacity)
            }
            val param = SearchViewState.Param(query, items)
            // No items gives NoResult with only the can't-find action; items give Typing, which
            // also offers selection.
            val resultViewState = if (items.isEmpty()) {
                SearchViewState.NoResult(::setOnCantFindCarModelResult, param)
            } else {
                SearchViewState.Typing(param, ::setOnCantFindCarModelResult, ::onCarItemSelected)
            }
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /**
     * Stores the chosen car's maker, model and label and makes it the field's selection, which the
     * selection flows pass to the screen; the results are hidden.
     */
    private fun onCarItemSelected(item: SearchViewState.CarInfoItem) = uiStateFlow.update {
        it.copy(
            carMaker = item.carMaker,
            carModel = item.carModel,
            carLabel = item.content.toString(),
            carSearchState = it.carSearchState.copy(
                inputFieldViewState = CarSearchState.InputFieldViewState(item.content.toString(), item),
                resultViewState = SearchViewState.Idle,
            ),
        )
    }

    private fun setOnCantFindCarModelResult() {
        // Ignored while the form is not editable.
        if (!uiState.value.isEditable) return
        uiStateFlow.update {
            // Selects the OTHER item under the translated Other text and hides the results.
            val other = CarSearchState.InputFieldViewState(it.carSearchState.translatedOtherText, SearchViewState.CarInfoItem.OTHER, true)
            it.copy(carSearchState = it.carSearchState.copy(inputFieldViewState = other, resultViewState = SearchViewState.Idle))
        }
    }

    /** Uploads the form; the screen moves on once the document is saved. */
    fun reqVerifyVehicleDetails() {
        // One snapshot is read, so the upload stays consistent even if the form changes while it
        // runs.
        val state = uiState.value
        val isTaxi = state.documentField == DocumentField.TaxiDetail
        // An empty plate is sent as null. It fills the taxi plate for TaxiDetail and the car plate
        // otherwise, and the other field is left null.
        val plateNumber = state.licensePlateNumber.value.ifEmpty { null }
        // Empty strings become null, and a car model id of 0 is sent as null.
        val documentParam = UploadDriverDocumentParam(
            taxiCompany = state.selectedTaxiCompany?.value,
            taxiLicensePlateNumber = plateNumber.takeIf { isTaxi },
            carMaker = state.carMaker.ifEmpty { null },
            carModel = state.carModel.ifEmpty { null },
            carPlate = plateNumber.takeIf { !isTaxi },
            carModelId = state.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
            carColor = state.carColour.ifEmpty { null },
            carYear = state.carYear,
            numberOfSeats = state.selectedCarSeats,
            vehicleOwnership = state.selectedOwnershipType.type,
            vehicleLicenseExpiryDate = state.licenseExpiryDateState.targetDate.ifEmpty { null },
            taxiType = state.selectedTaxiType?.name.takeIf { isTaxi },
        )
        viewModelScope.launchOnLoading {
            val result = uploadDocumentUseCase(UploadDriverDocumentUseCase3.Param(false, applicationUuid, documentParam, null))
            // Only a success sets isDocumentSaved; on failure the flag stays false and the form
            // keeps its values.
            if (result is Resource.ResourceSuccess) uiStateFlow.update { it.copy(isDocumentSaved = true) }
        }
    }
}
