/*
 * Every setter, load and search result writes one MutableStateFlow of VehicleDetailsUiState
 * through update and copy. The screen reads it through flows that map a single value out of that
 * state and drop repeats. One-off events (scroll to top, first unfilled field, errors, ownership
 * picks) go through SharedFlows with a one-slot buffer. getDocumentInfo fills the state and
 * replays the loaded document. The car search needs the driver info cached in init before it can
 * run, and uploadDocument reads the current snapshot, either pointing the screen at the first
 * missing field or sending the multipart upload and reporting through documentState and errorMsg.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.document.usecase.GetSearchedVehicleListUseCase
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.rental.upload.RentalSearchCriteria
import app.search.SearchViewState
import app.ui.DateUtils
import driver.usecase.GetDocumentInfoUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.carmodel.CarModelViewModel
import io.cyvenor.tada.driver.ui.registration.carmodel.DocumentDescriptionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Hong Kong four-door (private car) vehicle details: loads the car model document with its guide
 * or contact, keeps the form in [uiState] and uploads it, as a change request when the car model
 * is being changed.
 */
class FourDoorVehicleDetailsViewModel(
    private val resourceProvider: AppResources,
    private val getDocumentInfoUseCase: GetDocumentInfoUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val driverRepository: DriverRepositoryImpl,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * The date field states get the private setters bound as their click callbacks here, so a date
     * picked on screen writes back into this same state flow. The spinner lists start as
     * OwnershipType.entries and CAR_COLORS; the position-based carColor and vehicleOwnership
     * properties index into these lists.
     */
    private val uiStateFlow = MutableStateFlow(
        VehicleDetailsUiState().let {
            it.copy(
                licenseExpiryDateState = it.licenseExpiryDateState.copy(onClicked = ::setLicenseExpiryDate),
                hireCarPermitDateState = it.hireCarPermitDateState.copy(onClicked = ::setHireCarPermitDate),
                carYearUiState = it.carYearUiState.copy(onClicked = ::setCarYear),
                ownershipStatusSpinnerList = OwnershipType.entries,
                carColorSpinnerList = CarModelViewModel.CAR_COLORS,
            )
        },
    )
    /**
     * A read-only view; only this class changes the state, always through uiStateFlow.update.
     */
    val uiState: StateFlow<VehicleDetailsUiState> = uiStateFlow.asStateFlow()

    /** The loaded document, for the remarks and status of the screen. */
    private val documentFlow = MutableSharedFlow<DriverDocumentModel>(replay = 1)
    /**
     * With replay = 1, a collector that subscribes after the load still gets the last document at
     * once. Flows built on it (mappedUiState, isRemarksVisible) emit nothing until a first
     * successful load.
     */
    val document: SharedFlow<DriverDocumentModel> = documentFlow.asSharedFlow()

    /**
     * The map and distinctUntilChanged pattern used by these flows means the screen only hears of
     * a value when that value changes, not on every unrelated update of uiState.
     */
    val saveButtonEnabled: Flow<Boolean> = uiState.map { it.isSaveButtonEnabled }.distinctUntilChanged()
    val isAuthorisationLetterVisible: Flow<Boolean> = uiState.map { !it.shouldHideAuthorisationLetterImage }.distinctUntilChanged()
    /** Shown while the permit has a date or an image to show, or can still be filled. */
    val isHireCarPermitVisible: Flow<Boolean> =
        uiState.map { !(it.shouldHideHireCarPermitValidity && it.shouldHideHireCarPermitImageFile) }.distinctUntilChanged()
    /** Like the permit date, the expiry date and car year hide only when not editable and unset. */
    val isLicenseExpiryVisible: Flow<Boolean> =
        uiState.map { !(it.isEditable == false && it.licenseExpiryDateState.targetDate.isBlank()) }.distinctUntilChanged()
    /**
     * isEditable is nullable and is compared with false, so a form not yet loaded (null) keeps the
     * field shown. For example, isEditable null with an empty targetDate gives true, and false
     * with "2020" also gives true.
     */
    val isCarYearVisible: Flow<Boolean> =
        uiState.map { !(it.isEditable == false && it.carYearUiState.targetDate.isBlank()) }.distinctUntilChanged()
    /**
     * Any result state other than Idle (focused, typing or no result) shows the result area.
     */
    val isSearchResultVisible: Flow<Boolean> =
        uiState.map { it.carSearchState.resultViewState != SearchViewState.Idle }.distinctUntilChanged()
    /**
     * Follows the model name in the state, whether typed, picked from the search or cleared to "".
     */
    val carNameState: Flow<String> = uiState.map { it.carModel }.distinctUntilChanged()
    /**
     * Gives an empty list while the engine type field is not the visible variant. Otherwise it
     * lists the second value of each pair, the same value selectEngineType stores.
     */
    val engineTypeItems: Flow<List<String>> = uiState
        .map { state -> (state.engineTypeUiState as? FourDoorFieldState.FourDoorFieldVisible)?.spinnerList.orEmpty().map { it.second } }
        .distinctUntilChanged()
    /**
     * Colour rows are the second values of CAR_COLORS, in list order, so row i matches the
     * carColor position i.
     */
    val carColorItems: Flow<List<String>> = uiState.map { state -> state.carColorSpinnerList.map { it.second } }.distinctUntilChanged()
    /**
     * Seat rows show the first value of each pair, while carSeats matches the car's seat count
     * against the second value.
     */
    val carSeatsCapacityItems: Flow<List<String>> = uiState.map { state -> state.carSeatsCapacitySpinnerList.map { it.first } }.distinctUntilChanged()
    /**
     * Rows are the resolved spinner texts of the ownership types, in list order, so row i is
     * ownershipStatusSpinnerList[i], the position vehicleOwnership reads and writes.
     */
    val vehicleOwnershipItems: Flow<List<String>> = uiState
        .map { state -> state.ownershipStatusSpinnerList.map { resourceProvider.getString(it.spinnerTextRes) } }
        .distinctUntilChanged()

    /** The search field's live search stops, for the Other choice. */
    private val searchNowFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Events are sent with tryEmit. A free buffer slot lets that succeed without suspending, but
     * an event sent while the last one is still unread, or while nobody collects, is lost.
     */
    val searchNowEvent: SharedFlow<Unit> = searchNowFlow.asSharedFlow()

    /** The text of the picked car, or of Other. */
    val liveSearchViewEvent: Flow<String> =
        uiState.map { it.carSearchState.inputFieldViewState?.selectedText }.filterNotNull().distinctUntilChanged()

    /** The maker, while no car is picked in the search. */
    val carMakerState: Flow<String> =
        uiState.filter { it.carSearchState.inputFieldViewState == null }.map { it.carMaker }.distinctUntilChanged()

    /** The first unfilled field of a save. */
    private val onClickFlow = MutableSharedFlow<UiLogic>(extraBufferCapacity = 1)
    /**
     * Carries only the first missing field that uploadDocument finds, never a list.
     */
    val onClickEvent: SharedFlow<UiLogic> = onClickFlow.asSharedFlow()

    /**
     * Idle until the first load ends. An unsuccessful result sets Error, and a successful one sets
     * Success only after the form is filled and the document replayed.
     */
    private val docGetUiStateFlow = MutableStateFlow<VehicleDocGetUiState>(VehicleDocGetUiState.Idle)
    /**
     * The retry dialog on the screen calls getDocumentInfo again, which moves this flow from Error
     * back to Success once a load succeeds.
     */
    val docGetUiState: StateFlow<VehicleDocGetUiState> = docGetUiStateFlow.asStateFlow()

    /**
     * combine waits for a first value from both flows, so nothing is emitted before a document
     * loads. Afterwards, any change to uiState rebuilds this state with the latest document.
     */
    val mappedUiState: Flow<FourDoorMappedUiState> = combine(uiState, document) { state, document ->
        val editable = state.isEditable == true
        // A field counts as editable only when isEditable is exactly true (null counts as false)
        // and, for the date fields, when that field's own editable flag is also set.
        FourDoorMappedUiState(
            carPhotosState = state.imageUploadButtonUiState,
            documentStatus = document.statusType,
            failedReason = document.getRemarksReason(DocumentField.CarModel.value),
            plateNumberState = editable,
            yearState = editable && state.carYearUiState.editable,
            receiptState = editable && state.hireCarPermitDateState.editable,
            licenseExpiredState = editable && state.licenseExpiryDateState.editable,
            isAllowAuthorisationLetter = !state.shouldHideAuthorisationLetterImage,
        )
    }.distinctUntilChanged()

    /**
     * Holds the message shown after a failed upload; a string resource id, resolved by the screen.
     */
    private val errorMsgFlow = MutableSharedFlow<ErrorMessage>(extraBufferCapacity = 1)
    val errorMsg: SharedFlow<ErrorMessage> = errorMsgFlow.asSharedFlow()

    /**
     * Sends nothing while the engine type is hidden or not chosen, so the spinner keeps its
     * current row.
     */
    val carEngineType: Flow<SpinnerValue> = uiState
        .map { (it.engineTypeUiState as? FourDoorFieldState.FourDoorFieldVisible)?.engineType }
        .filterNotNull().map(::SpinnerValue).distinctUntilChanged()

    /** The seat row of the picked car; null while no car with a known seat count is picked. */
    val carSeats: Flow<SpinnerValue?> = uiState.map { state ->
        val seats = state.carSearchState.inputFieldViewState?.selectedCarInfo?.seatCapacity
        // The row whose second value equals the car's seat capacity gives its label. With no
        // matching row the flow emits null, so the screen has no row to select.
        state.carSeatsCapacitySpinnerList.firstOrNull { it.second == seats }?.first?.let(::SpinnerValue)
    }.distinctUntilChanged()

    /**
     * An empty colour is filtered out, so clearing or not yet loading a colour leaves the
     * spinner's selection alone.
     */
    val selectedCarColor: Flow<SpinnerValue> =
        uiState.map { it.selectedCarColor }.filter { it.isNotEmpty() }.map(::SpinnerValue).distinctUntilChanged()

    /**
     * The same resolved text as vehicleOwnershipItems, so setSelectedValue on the screen finds
     * exactly one row for it.
     */
    val carOwnership: Flow<SpinnerValue> = uiState.map { it.selectedOwnershipType }.filterNotNull()
        .map { SpinnerValue(resourceProvider.getString(it.spinnerTextRes)) }.distinctUntilChanged()

    /**
     * Shown only when the car model field has a remark that is not blank, rechecked on each
     * replayed or new document.
     */
    val isRemarksVisible: Flow<Boolean> =
        document.map { !it.getRemarksReason(DocumentField.CarModel.value).isNullOrBlank() }.distinctUntilChanged()

    /**
     * Idle, then InProgress when an upload starts, then either Success(true) or back to Idle on
     * failure.
     */
    private val documentStateFlow = MutableStateFlow<DocumentState>(DocumentState.Idle)
    val documentState: StateFlow<DocumentState> = documentStateFlow.asStateFlow()

    /** Whether the chosen ownership takes an authorisation letter; sent on each pick. */
    private val authorisedLetterFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * Only the OTHER ownership sends true; any other real pick sends false.
     */
    val authorisedLetterState: SharedFlow<Boolean> = authorisedLetterFlow.asSharedFlow()

    /** Sent when the placeholder row is picked as the ownership. */
    private val wrongOwnershipFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The SELECT placeholder still becomes the chosen value; this event only lets the screen react
     * to it.
     */
    val wrongOwnershipType: SharedFlow<Unit> = wrongOwnershipFlow.asSharedFlow()

    /**
     * Also emits for the SELECT placeholder; showLatestOwnershipType then moves the spinner only
     * if its row differs.
     */
    val latestOwnershipType: Flow<OwnershipType> = uiState.map { it.selectedOwnershipType }.filterNotNull().distinctUntilChanged()

    /**
     * Starts as whatever translatedOtherText holds by default, until updateOtherCarTranslateText
     * stores the screen's text.
     */
    val mainCheckBoxText: Flow<String> = uiState.map { it.carSearchState.translatedOtherText }.distinctUntilChanged()

    /** Sent once a loaded document fills the form. */
    private val scrollToTopFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Sent after the document is replayed and docGetUiState is set to Success, so the form is
     * already filled when the screen scrolls.
     */
    val scrollToTopEvent: SharedFlow<Unit> = scrollToTopFlow.asSharedFlow()

    /**
     * Set from the loaded document and sent with each upload. It stays "" until a load succeeds,
     * and a missing id also gives "".
     */
    private var applicationUuid: String = ""

    /**
     * Reads the current snapshot each time, not a flow, so callers get the value at the moment of
     * the call.
     */
    val selectedOther: Boolean get() = uiState.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean get() = uiState.value.carSearchState.selectedSomething

    /**
     * Until this coroutine stores the driver info, cachedDriverInfo is null and performSearchCar
     * returns without searching.
     */
    init {
        // The car search is scoped to the driver's region, city and type.
        viewModelScope.launch {
            val driver = driverRepository.getDriverAsSuspend(false)
            // Each code goes through toString on a nullable value, so a missing code becomes the
            // text "null".
            val cachedDriverInfo = CarSearchState.CachedDriverInfo(
                region = driver.region?.region?.code.toString(),
                city = driver.city?.code.toString(),
                type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString(),
            )
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(cachedDriverInfo = cachedDriverInfo)) }
        }
    }

    /**
     * Reads and writes go straight to the state, so anything set here shows up in carNameState,
     * carMakerState and the save checks.
     */
    var carMaker: String
        get() = uiState.value.carMaker
        set(value) = uiStateFlow.update { it.copy(carMaker = value) }

    var carModel: String
        get() = uiState.value.carModel
        set(value) = uiStateFlow.update { it.copy(carModel = value) }

    /** Spinner position of the colour; a position outside the list leaves the colour as it is. */
    var carColor: Int
        get() = uiState.value.carColorSpinnerList.indexOfFirst { it.second == uiState.value.selectedCarColor }
        set(value) {
            // getOrNull makes any position outside the list a no-op. For example, with ten
            // colours, position 10 or -1 changes nothing. The getter gives -1 while the stored
            // colour is not in the list, such as "" before a load.
            val color = uiState.value.carColorSpinnerList.getOrNull(value)?.second ?: return
            uiStateFlow.update { it.copy(selectedCarColor = color) }
        }

    /** Spinner position of the ownership status. */
    var vehicleOwnership: Int
        get() = uiState.value.ownershipStatusSpinnerList.indexOf(uiState.value.selectedOwnershipType)
        set(value) {
            // Out-of-range positions return here, before any event is sent.
            val ownership = uiState.value.ownershipStatusSpinnerList.getOrNull(value) ?: return
            // The spinner echoes the loaded ownership back; only a real change is a pick.
            if (ownership == uiState.value.selectedOwnershipType) return
            // The placeholder sends its event before the state update, and is then stored like any
            // other choice.
            if (ownership == OwnershipType.SELECT) wrongOwnershipFlow.tryEmit(Unit)
            uiStateFlow.update { it.copy(selectedOwnershipType = ownership) }
            // Sent after the update, so a listener that reads uiState already sees the new
            // ownership.
            authorisedLetterFlow.tryEmit(ownership == OwnershipType.OTHER)
        }

    /**
     * Stored only; this class never reads it.
     */
    var hasFile: List<Boolean>?
        get() = uiState.value.hasFile
        set(value) = uiStateFlow.update { it.copy(hasFile = value) }

    /**
     * Fixes the field to CarModel; getDocumentInfo uses the same field as a fallback if this was
     * never called.
     */
    fun initDriverType(driverType: DriverType) = uiStateFlow.update {
        it.copy(selectedDriverType = driverType, documentField = DocumentField.CarModel)
    }

    /**
     * Always asks for a fresh fetch. The field is read once here, before the coroutine starts, so
     * a later initDriverType does not affect a load already running.
     */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        val field = uiState.value.documentField ?: DocumentField.CarModel
        viewModelScope.launchOnLoading {
            val result = getDocumentInfoUseCase(
                GetDocumentInfoUseCase.Param(
                    shouldFetch = true,
                    isChangeCarModel = isChangeCarModel,
                    documentField = field,
                    guideType = documentGuideProcessor.toDocumentGuideType(),
                ),
            )
            // On failure only docGetUiState changes; the form and the replayed document keep their
            // earlier values.
            if (result !is Resource.ResourceSuccess) {
                docGetUiStateFlow.value = VehicleDocGetUiState.Error
                return@launchOnLoading
            }
            val document = result.dataModel.document
            // The form is filled before the document is replayed. That way the first mappedUiState
            // built from this document already sees the loaded fields, and guideState below reads
            // the status this call stored.
            showDocument(document, field)
            documentFlow.emit(document)
            docGetUiStateFlow.value = VehicleDocGetUiState.Success(document)
            scrollToTopFlow.emit(Unit)
            // A guide becomes a guide event with sample images, a contact keeps its text, and any
            // other description resets to Idle.
            val description = when (val desc = result.dataModel.description) {
                is DocumentDescriptionState.Guide -> SearchInputEvent.Guide(guideState(desc))
                is DocumentDescriptionState.Contact -> SearchInputEvent.Contact(desc.contactDescription)
                else -> SearchInputEvent.Idle
            }
            uiStateFlow.update { it.copy(descriptionUiState = description) }
        }
    }

    /**
     * One editable flag from the document is copied into the photo state and all three date
     * states, so a document that is not editable locks every one of them.
     */
    private fun showDocument(document: DriverDocumentModel, documentField: DocumentField) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        val editable = document.isEditable(field)
        uiStateFlow.update {
            // A null region keeps the earlier country. A missing year leaves carYear null and the
            // year field empty. The permit date is stored both in its date state and in
            // hireCarPermitValidityDate, and the upload reads the latter.
            it.copy(
                titleText = DateUtils.mapToStringRes(field, document.isAvailableOptionalField(field), document.driverType, document.region, resourceProvider),
                isEditable = editable,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                imageUploadButtonUiState = FourDoorPhotosState.FourDoorPhotosData(
                    carPhotoFileUrl = document.car_photo,
                    vehicleLicenseFileUrl = document.vehicleLicenseFront,
                    vehicleRegisterFileUrl = document.vehicle_register,
                    vehicleLicenseBackImageFileUrl = document.vehicleLicenseBackImage,
                    hireCarPermitImageFileUrl = document.hireCarPermitImage,
                    authorisationLetterImageFileUrl = document.authorisationLetterImage,
                    statusType = document.getDocumentStatusType(field),
                    editable = editable,
                ),
                selectedCountry = document.region ?: it.selectedCountry,
                carYear = document.car_year,
                carYearUiState = it.carYearUiState.copy(editable = editable, targetDate = document.car_year?.toString().orEmpty()),
                licenseExpiryDateState = it.licenseExpiryDateState.copy(editable = editable, targetDate = document.vehicleLicenseExpiryDate.orEmpty()),
                hireCarPermitDateState = it.hireCarPermitDateState.copy(editable = editable, targetDate = document.hireCarPermitValidityDate.orEmpty()),
                hireCarPermitValidityDate = document.hireCarPermitValidityDate.orEmpty(),
                selectedCarColor = document.car_color.orEmpty(),
                licensePlateNumber = CarPlateData(document.car_plate.orEmpty(), document.region, document.driverType),
                selectedOwnershipType = OwnershipType.fromType(document.vehicle_ownership),
            )
        }
    }

    /**
     * The status comes from the photo state stored by showDocument. Before any load it falls back
     * to the status a default FourDoorVehicle carries.
     */
    private fun guideState(guide: DocumentDescriptionState.Guide): FourDoorDetailsState {
        val state = FourDoorDetailsState.FourDoorVehicle(
            statusType = uiState.value.imageUploadButtonUiState?.statusType ?: FourDoorDetailsState.FourDoorVehicle().statusType,
            driverType = uiState.value.selectedDriverType,
            description = guide.documentDescriptions,
        )
        // Samples of any other type leave the guide without sample image urls.
        val samples = guide.documentSampleImages as? DocumentSampleImage.CarModel ?: return state
        return state.copy(
            carPictureSample = state.carPictureSample.copy(imageUrl = samples.carPhoto),
            vehicleLicenseSample = state.vehicleLicenseSample.copy(imageUrl = samples.vehicleLicense),
            vehicleRegisterSample = state.vehicleRegisterSample.copy(imageUrl = samples.vehicleRegister),
            authorisationLetter = state.authorisationLetter.copy(imageUrl = samples.authorisationLetter),
            vehicleLicenseBack = state.vehicleLicenseBack.copy(imageUrl = samples.vehicleLicenseBack),
            hireCarPermitSample = state.hireCarPermitSample.copy(imageUrl = samples.hireCarPermit),
        )
    }

    /**
     * Only the plate text changes; the region and driver type set at load stay in the plate data.
     */
    fun updateLicensePlateNumber(plateNumber: String) =
        uiStateFlow.update { it.copy(licensePlateNumber = it.licensePlateNumber.copy(value = plateNumber)) }

    /** Index 0 is the spinner's placeholder and leaves the engine type as it is. */
    fun selectEngineType(selectIndex: Int) {
        // Does nothing while the engine field is hidden.
        val engineState = uiState.value.engineTypeUiState as? FourDoorFieldState.FourDoorFieldVisible ?: return
        // An index outside the list, or a row whose value is empty (the placeholder at index 0),
        // returns without a change.
        val engineType = engineState.spinnerList.getOrNull(selectIndex)?.second?.ifEmpty { null } ?: return
        uiStateFlow.update { it.copy(engineTypeUiState = engineState.copy(engineType = engineType)) }
    }

    /**
     * The raw position is kept; firstUnfilledField treats position 0 as no choice while the seats
     * spinner is enabled.
     */
    fun selectCarSeatsCapacity(selectIndex: Int) = uiStateFlow.update { it.copy(selectedCarSeatsPosition = selectIndex) }

    /**
     * Used as the selected text when the can't-find action picks Other.
     */
    fun updateOtherCarTranslateText(translatedText: String) =
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }

    /**
     * The item's text becomes the field text that liveSearchViewEvent sends, and an Idle result
     * state closes the list.
     */
    fun onCarItemSelected(item: SearchViewState.CarInfoItem) = uiStateFlow.update {
        it.copy(
            carMaker = item.carMaker,
            carModel = item.carModel,
            carSearchState = it.carSearchState.copy(
                inputFieldViewState = CarSearchState.InputFieldViewState(item.content.toString(), item),
                resultViewState = SearchViewState.Idle,
            ),
        )
    }

    /** Ignored while the form is not editable. */
    fun setOnCantFindCarModelResult() {
        // The search-now event goes out before the state change, so the screen hears of it before
        // the Other text is set into the field.
        if (uiState.value.isEditable != true) return
        searchNowFlow.tryEmit(Unit)
        uiStateFlow.update {
            it.copy(
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState.OTHER.copy(selectedText = it.carSearchState.translatedOtherText),
                    resultViewState = SearchViewState.Idle,
                ),
            )
        }
    }

    /**
     * With no picked car, carMakerState emits again, here the empty maker.
     */
    fun changeResultViewToDefaultState() = uiStateFlow.update {
        it.copy(
            carMaker = "",
            carModel = "",
            carSearchState = it.carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle),
        )
    }

    /** A focused field offers the can't-find action; an unfocused one shows no results. */
    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) = uiStateFlow.update {
        // The query is not used; only focus decides between offering the can't-find action and
        // hiding results.
        val resultViewState = if (hasFocus) SearchViewState.Focused(FourDoorCantFindCarModelFirst(this) as () -> Unit) else SearchViewState.Idle
        it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState))
    }

    /** A blank query clears the search cache; a focused one searches unless Other is chosen. */
    fun launchCacheStrategy(cacheStatus: Boolean, query: String) {
        // Clearing runs in its own coroutine and does not cancel a search already in flight.
        if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        } else if (cacheStatus && !selectedOther) {
            performSearchCar(query)
        }
    }

    /** An existing pick blocks a new search unless Other is chosen. */
    private var searchJob: Job? = null

    /**
     * Returns without any change when the form is not editable, the driver info is not cached yet
     * or the query is blank. Apart from Other, it also returns while a car is still picked.
     */
    fun performSearchCar(query: String, isOtherSelected: Boolean = false) {
        val cachedDriverInfo = uiState.value.carSearchState.cachedDriverInfo
        if (uiState.value.isEditable != true || cachedDriverInfo == null || query.isBlank()) return
        if (!isOtherSelected && selectedSomethingCar) return
        // The pick goes; the result list stays until the answer (an Idle one puts the keyboard away).
        uiStateFlow.update { it.copy(carMaker = "", carModel = "", carSearchState = it.carSearchState.copy(inputFieldViewState = null)) }
        // Cancelling the previous coroutine keeps an older query's answer from overwriting the
        // results of the newest one, as long as that older call is still suspended.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val criteria = RentalSearchCriteria(
                region = cachedDriverInfo.region,
                city = cachedDriverInfo.city,
                driverType = cachedDriverInfo.type,
                search = query,
            )
            // isOtherSelected is passed through to the use case with the criteria.
            val resource = getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.Load(criteria, isOtherSelected))
            // Anything but a success gives an empty list, which leads to the no-result view. Each
            // item's text is the maker and model joined by one space.
            val items = (resource as? Resource.Success)?.dataModel.orEmpty().map { car ->
                SearchViewState.CarInfoItem(car.id, AnnotatedString("${car.maker} ${car.model}"), car.maker, car.model, car.engineType, car.seatCapacity)
            }
            val param = SearchViewState.Param(query, items)
            val resultViewState = if (items.isEmpty()) {
                SearchViewState.NoResult(FourDoorCantFindCarModelSecond(this@FourDoorVehicleDetailsViewModel) as () -> Unit, param)
            } else {
                SearchViewState.Typing(param, FourDoorCantFindCarModelRef(this@FourDoorVehicleDetailsViewModel) as () -> Unit, FourDoorCarItemSelectedRef(this@FourDoorVehicleDetailsViewModel) as (SearchViewState.CarInfoItem) -> Unit)
            }
            // Only the result view is replaced here; the cleared pick and names from before the
            // search stay cleared.
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /**
     * Wired as the expiry date field's click callback in the initial state, so the chosen date
     * lands here.
     */
    private fun setLicenseExpiryDate(date: String) {
        uiStateFlow.update { it.copy(licenseExpiryDateState = it.licenseExpiryDateState.copy(targetDate = date)) }
    }

    private fun setHireCarPermitDate(date: String) {
        // The date is written to both places, so the permit date state and the value the upload
        // sends stay equal.
        uiStateFlow.update { it.copy(hireCarPermitValidityDate = date, hireCarPermitDateState = it.hireCarPermitDateState.copy(targetDate = date)) }
    }

    /**
     * The year is the first four characters as a number: "2019-05-01" gives 2019. Text whose first
     * four characters are not a number gives null, which firstUnfilledField reports as a missing
     * year, while the field still shows the full text.
     */
    private fun setCarYear(date: String) {
        uiStateFlow.update { it.copy(carYear = date.take(4).toIntOrNull(), carYearUiState = it.carYearUiState.copy(targetDate = date)) }
    }

    /** The buttons come in the order the screen makes them for [FourDoorPhotosState.FourDoorPhotosData]. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // The check uses one snapshot of the state, so the fields that are checked and the fields
        // that are sent are the same.
        val state = uiState.value
        // If the save is not enabled but firstUnfilledField finds nothing, for example on a form
        // that is not editable, the upload still goes ahead.
        if (!state.isSaveButtonEnabled) firstUnfilledField(state)?.let {
            onClickFlow.tryEmit(it)
            return
        }
        // zip pairs buttons with part names by position and stops at the shorter list. mapNotNull
        // drops any button whose prepareFilePart gives null.
        val partNames = listOf("carPhoto", "vehicleLicenseFront", "vehicleLicenseBack", "vehicleRegister", "authorisationLetter", "hireCarPermit")
        val fileParts: List<MultipartBody.Part> = param.uploadBtnList.zip(partNames).mapNotNull { (button, name) -> button.prepareFilePart(name) }
        // Empty strings are sent as null, and a car id of 0 counts as no picked car.
        val documentParam = UploadDriverDocumentParam(
            carMaker = state.carMaker.ifEmpty { null },
            carModel = state.carModel.ifEmpty { null },
            carPlate = state.licensePlateNumber.value.ifEmpty { null },
            carModelId = state.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
            engineType = (state.engineTypeUiState as? FourDoorFieldState.FourDoorFieldVisible)?.engineType,
            carColor = state.selectedCarColor.ifEmpty { null },
            carYear = state.carYear,
            vehicleOwnership = state.selectedOwnershipType?.type,
            vehicleLicenseExpiryDate = state.licenseExpiryDateState.targetDate.ifEmpty { null },
            hireCarPermitValidityDate = state.hireCarPermitValidityDate.ifEmpty { null },
        )
        // Set before the coroutine starts, so the screen sees the save as running at once.
        documentStateFlow.value = DocumentState.InProgress
        viewModelScope.launchOnLoading {
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(param.isChangeCarModel, applicationUuid, documentParam, fileParts),
            )
            // On success the state is marked saved and Success(true) tells the screen to move on.
            // On failure the state goes back to Idle and the retry message is sent.
            if (result is Resource.ResourceSuccess) {
                uiStateFlow.update { it.copy(isDocumentSaved = true) }
                documentStateFlow.value = DocumentState.Success(true)
            } else {
                documentStateFlow.value = DocumentState.Idle
                errorMsgFlow.emit(ErrorMessage(R.string.common_error_retry))
            }
        }
    }

    /** The first field an editable form that can't be saved still lacks, in the form's order. */
    private fun firstUnfilledField(state: VehicleDetailsUiState): UiLogic? {
        // A form that is not editable never reports a missing field.
        if (state.isEditable != true) return null
        val engine = state.engineTypeUiState as? FourDoorFieldState.FourDoorFieldVisible
        // Checks run in the form's order and only the first hit is reported. For example, a filled
        // maker with an empty model gives ShowCarModelErrors even when the colour is also empty.
        return when {
            state.carMaker.isEmpty() -> UiLogic.ShowCarMakerErrors
            state.carModel.isEmpty() -> UiLogic.ShowCarModelErrors
            // Only a visible engine field can be missing; a hidden one passes.
            engine != null && engine.engineType.isNullOrEmpty() -> UiLogic.ShowCarEngineTypeErrors
            // The seats check applies only while that spinner is enabled, and position 0 counts as
            // unset.
            state.carSeatsCapacitySpinnerEnabled && state.selectedCarSeatsPosition == 0 -> UiLogic.ShowCarSeatsErrors
            state.selectedCarColor.isEmpty() -> UiLogic.ShowCarColorErrors
            state.licensePlateNumber.value.isEmpty() -> UiLogic.ShowCarPlateErrors
            state.carYear == null -> UiLogic.ShowCarYearErrors
            state.licenseExpiryDateState.targetDate.isEmpty() -> UiLogic.ShowLicenseExpiredErrors
            // The SELECT placeholder counts as no ownership, the same as null.
            state.selectedOwnershipType == null || state.selectedOwnershipType == OwnershipType.SELECT -> UiLogic.ShowCarOwnershipError
            else -> null
        }
    }
}
