/*
 * Holds the Cambodian car form as one CarUiState in a MutableStateFlow, and builds each
 * screen-facing flow from it by mapping. getDocumentInfo fills that state from the loaded document
 * and sets applicationUuid and editable. The search guard, the "can't find" action and the upload
 * read those values afterwards. The maker search lives inside uiState as carSearchState and is
 * also mirrored in carSearchStateFlow; updateCarSearchState keeps the two equal. Search results
 * carry callback objects built with this view model. uploadDocument sends a snapshot of the state
 * and sets isDocumentSaved when the upload succeeds.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewModelScope
import app.document.usecase.GetSearchedVehicleListUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.EngineType
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.rental.upload.RentalSearchCriteria
import app.search.SearchViewState
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Cambodian car details: loads the driver's car-model document and its guide, searches the
 * vehicle models for the maker field (or takes a typed maker and model under "other"), keeps the
 * engine type, colour, seats, year, plate and photo, and uploads them, as a change request when the
 * screen was opened to change the car model.
 */
class CambodiaCarViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * Field key used for every per-field lookup on the document: editability, status type, remarks
     * and the guide request.
     */
    private val documentField = DocumentField.CarModel.value
    /**
     * Stays empty until getDocumentInfo succeeds; it is then the document's application id, or
     * empty when the document has none.
     */
    private var applicationUuid: String = ""
    /**
     * Starts true, so before the document loads this flag does not block the search or "can't
     * find" actions; getDocumentInfo replaces it with the document's editability for this field.
     */
    private var editable: Boolean = true
    /**
     * Set by uploadDocument when documentFlow is still null; getDocumentInfo clears it after a
     * successful load and then emits searchNowEvent.
     */
    private var uploadPending: Boolean = false

    /**
     * update retries its transform against the latest value, so each setter here changes only its
     * own fields without overwriting a concurrent change.
     */
    private val uiStateFlow = MutableStateFlow(CarUiState())
    val uiState: StateFlow<CarUiState> = uiStateFlow.asStateFlow()

    /**
     * Starts from the repository's cached region code, or empty when there is none; a loaded
     * document's region replaces it.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    /**
     * Stays null until getDocumentInfo succeeds; uploadDocument tests for null to defer the
     * upload.
     */
    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentFlow.asStateFlow()
    /**
     * The same flow as document, exposed under a second name.
     */
    val documentInfo: StateFlow<DriverDocumentModel?> get() = document

    /**
     * There is no replay, so an event emitted while nothing collects is lost; the one-slot buffer
     * keeps emit from suspending on a slow collector.
     */
    private val searchNowFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emitted when the upload was asked for before the document was loaded; the screen then uploads again. */
    val searchNowEvent: SharedFlow<Unit> = searchNowFlow.asSharedFlow()

    /**
     * The buffer lets tryEmit in setOnCantFindCarModelResult succeed without suspending; with no
     * collector the event is dropped.
     */
    private val focusKeyboardFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val focusKeyboardEvent: SharedFlow<Unit> = focusKeyboardFlow.asSharedFlow()

    /**
     * Null while the first load is still running, so the screen can tell loading apart from either
     * outcome.
     */
    private val showContentFlow = MutableStateFlow<Boolean?>(null)
    /** True once the document is loaded; false when loading it failed. */
    val showContent: StateFlow<Boolean?> = showContentFlow.asStateFlow()

    /**
     * Carries a server error message; a failure without a Resource.Error message emits nothing.
     */
    private val networkErrorFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val showNetworkError: SharedFlow<String> = networkErrorFlow.asSharedFlow()

    val showLiveSearchState: Flow<Boolean> =
        uiState.map { it.carSearchState.resultViewState != SearchViewState.Idle }.distinctUntilChanged()

    /**
     * Written as a getter because carSearchStateFlow is declared below; a stored initializer here
     * would read that field before it is set.
     */
    val carMakerUiState: StateFlow<CarSearchState> get() = carSearchStateFlow
    /**
     * Mirror of uiState's carSearchState; only updateCarSearchState writes it.
     */
    private val carSearchStateFlow = MutableStateFlow(CarSearchState())

    /**
     * Takes the second half of each spinner pair, the engine type value, so the caption gives an
     * empty string at index 0; the list is empty while the spinner isn't Visible.
     */
    val engineTypeList: Flow<List<String>> =
        uiState.map { state -> (state.engineTypeUiState as? SpinnerViewState.Visible)?.spinnerList?.map { it.second }.orEmpty() }
            .distinctUntilChanged()

    /**
     * Falls back to index 0, the caption, while the spinner isn't Visible.
     */
    val selectedEngineTypePosition: Flow<Int> =
        uiState.map { (it.engineTypeUiState as? SpinnerViewState.Visible)?.spinnerSelectionPosition ?: 0 }.distinctUntilChanged()

    /**
     * The same descriptionUiState slot feeds both flows: when Contact replaces Guide in the state,
     * this flow emits nothing further and the contact flow takes over.
     */
    val guideUiState: Flow<CarSearchEvent> = uiState.map { it.descriptionUiState }.filterIsInstance<CarSearchEvent.Guide>().distinctUntilChanged()
    val contactUiState: Flow<CarSearchEvent> = uiState.map { it.descriptionUiState }.filterIsInstance<CarSearchEvent.Contact>().distinctUntilChanged()

    /**
     * Emits only when the result changes, not on every edit.
     */
    val saveButtonEnabled: Flow<Boolean> = uiState.map { it.isSaveButtonEnabled() }.distinctUntilChanged()

    /** The loaded document while it holds a remark for this field. */
    val remarksView: Flow<DriverDocumentModel?> = document.map { it?.takeIf { doc -> doc.getRemarksReason(documentField) != null } }

    /** True once the upload is saved; null before. */
    val confirmationEvent: Flow<Boolean?> = uiState.map { it.isDocumentSaved.takeIf { saved -> saved } }.distinctUntilChanged()

    /**
     * Reads the current state; a write changes only carMaker and leaves the search field's
     * selection as it is.
     */
    var carMaker: String
        get() = uiStateFlow.value.carMaker
        set(value) = uiStateFlow.update { it.copy(carMaker = value) }

    var carModel: String
        get() = uiStateFlow.value.carModel
        set(value) = uiStateFlow.update { it.copy(carModel = value) }

    val selectedOther: Boolean
        get() = uiStateFlow.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean
        get() = uiStateFlow.value.carSearchState.selectedSomething

    /**
     * The year picker's callback is set first, so the state already carries it before any load;
     * the driver fetch then runs in the background.
     */
    init {
        uiStateFlow.update { it.copy(carYearUiState = it.carYearUiState.copy(onClicked = ::setCarYear)) }
        viewModelScope.launch {
            val driver = driverRepository.getDriverAsSuspend(false)
            // performSearchCar does nothing until this cached driver info is present.
            updateCarSearchState {
                // Each code is turned into text with toString, so a missing one becomes the text
                // "null".
                it.copy(
                    cachedDriverInfo = CarSearchState.CachedDriverInfo(
                        region = driver.region?.region?.code.toString(),
                        city = driver.city?.code.toString(),
                        type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString()
                    )
                )
            }
        }
    }

    /**
     * Changes carSearchState inside uiState, then copies the state's current value into the
     * mirror, so carMakerUiState follows uiState.
     */
    private fun updateCarSearchState(transform: (CarSearchState) -> CarSearchState) {
        uiStateFlow.update { it.copy(carSearchState = transform(it.carSearchState)) }
        carSearchStateFlow.value = uiStateFlow.value.carSearchState
    }

    /** Loads the document, then the field's guide and the contact line the processor's region shows. */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        // The whole load runs as one coroutine, so document, guide and contact are applied in that
        // order.
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            // Any result other than success sets showContent to false; only an Error with a
            // message is also reported.
            if (resource !is Resource.ResourceSuccess) {
                showContentFlow.value = false
                (resource as? Resource.Error)?.errorModel?.message?.let { networkErrorFlow.emit(it) }
                return@launchOnLoading
            }
            val document = resource.dataModel
            applicationUuid = document.applicationId.orEmpty()
            // Keeps the earlier region code when the document has none.
            regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
            // Must be set before showDocument, which copies it into isEditable, the year picker
            // and the spinner.
            editable = document.isEditable(documentField)
            documentFlow.value = document
            showDocument(document)
            // True only for a locked field on the normal screen. Example: editable false with
            // isChangeCarModel false gives true; the change screen (isChangeCarModel true) gives
            // false.
            uiStateFlow.update { it.copy(hasChangeCarModelInput = !editable && !isChangeCarModel) }
            showContentFlow.value = true
            // The flag is cleared before emitting, so a later reload does not signal again.
            if (uploadPending) {
                uploadPending = false
                searchNowFlow.emit(Unit)
            }

            // A failed guide request is not treated as an error: guide becomes null, and the Guide
            // state still shows the document's own photo and status.
            val guide = (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField, region = document.region)
            ) as? Resource.ResourceSuccess)?.dataModel
            // Only a CarModel sample image gives a sample photo; any other kind gives null.
            val sample = (guide?.documentSampleImages as? DocumentSampleImage.CarModel)?.carPhoto
            uiStateFlow.update {
                it.copy(
                    descriptionUiState = CarSearchEvent.Guide(
                        DocumentGuide(
                            descriptionList = guide?.documentDescriptions,
                            carPhoto = document.car_photo,
                            sampleImage = sample,
                            statusType = document.getDocumentStatusType(documentField)
                        )
                    )
                )
            }
            // Requested after the guide, so on success Contact overwrites Guide in
            // descriptionUiState; on failure the Guide stays.
            val contact = getContactUseCase(
                GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType())
            )
            if (contact is Resource.ResourceSuccess) {
                uiStateFlow.update { it.copy(descriptionUiState = CarSearchEvent.Contact(contact.dataModel)) }
            }
        }
    }

    private fun showDocument(document: DriverDocumentModel) {
        // Index 0 is the caption with an empty value, followed by each EngineType in declaration
        // order, named for the document's region. Example with types A and B: [caption to "", A to
        // a, B to b], so index 2 stores b.
        val engineTypes = listOf(R.string.spinner_engine_type_select_caption to "") +
                EngineType.values().map { it.getDisplayName(document.region) to it.value }
        uiStateFlow.update {
            // hasFile starts true only when the document already has a car photo.
            it.copy(
                isEditable = editable,
                carColor = document.car_color.orEmpty(),
                numberOfSeats = document.numberOfSeats,
                carYear = document.car_year,
                carPhoto = document.car_photo,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                carPlate = document.car_plate.orEmpty(),
                hasFile = document.car_photo != null,
                carYearUiState = it.carYearUiState.copy(
                    editable = editable,
                    targetDate = document.car_year?.toString().orEmpty()
                ),
                engineTypeUiState = SpinnerViewState.Visible(
                    spinnerList = engineTypes,
                    enabled = editable,
                    engineType = document.engineType?.value
                ),
                imageUploadButtonUiState = ImageUploadButtonUiState(
                    document.car_photo,
                    document.getDocumentStatusType(documentField)
                )
            )
        }
        // Shows "maker model" with surrounding spaces trimmed, and only when the maker is not
        // blank. Example: maker "M1" with no model shows "M1". A blank maker leaves the field
        // unselected (null).
        updateCarSearchState {
            it.copy(
                inputFieldViewState = document.car_maker?.takeIf { maker -> maker.isNotBlank() }?.let { maker ->
                    CarSearchState.InputFieldViewState(selectedText = "$maker ${document.car_model.orEmpty()}".trim())
                }
            )
        }
    }

    /**
     * A distinct JVM name is needed because setCarMaker(String) would clash with the setter
     * generated for the carMaker property.
     */
    @JvmName("selectCarMaker")
    fun setCarMaker(maker: String) {
        carMaker = maker
    }

    /**
     * Same clash, with the carModel property's setter.
     */
    @JvmName("selectCarModel")
    fun setCarModel(model: String) {
        carModel = model
    }

    fun setPlateNum(plateNum: String) {
        uiStateFlow.update { it.copy(carPlate = plateNum) }
    }

    fun setCarColor(color: String) {
        uiStateFlow.update { it.copy(carColor = color) }
    }

    /** A negative count is the placeholder and clears the seats. */
    fun setNumberOfCarSeats(numberOfSeats: Int) {
        // Example: -1 gives null, while 0 is kept as zero seats.
        uiStateFlow.update { it.copy(numberOfSeats = numberOfSeats.takeIf { seats -> seats >= 0 }) }
    }

    fun setHasFile(hasFile: Boolean) {
        uiStateFlow.update { it.copy(hasFile = hasFile) }
    }

    /** The picked year comes as the picker's date text; its first four digits are the year. */
    private fun setCarYear(date: String) {
        // Example: "2019-05-01" gives 2019; when the first four characters are not a number, the
        // year and the date text stay as they were.
        val year = date.take(4).toIntOrNull() ?: return
        uiStateFlow.update { it.copy(carYear = year, carYearUiState = it.carYearUiState.copy(targetDate = date)) }
    }

    /** Index 0 is the caption and selects no engine type. */
    fun selectEngineType(selectIndex: Int) {
        // An index outside the list, or a spinner that isn't Visible, leaves the state unchanged.
        uiStateFlow.update { value ->
            val spinner = value.engineTypeUiState as? SpinnerViewState.Visible ?: return@update value
            val type = spinner.spinnerList.getOrNull(selectIndex)?.second ?: return@update value
            value.copy(engineTypeUiState = spinner.copy(engineType = type))
        }
    }

    /**
     * Stores the value as given, without checking it against the list; search picks use it, and
     * the reset uses it with "".
     */
    private fun selectEngineType(type: String) {
        uiStateFlow.update { value ->
            val spinner = value.engineTypeUiState as? SpinnerViewState.Visible ?: return@update value
            value.copy(engineTypeUiState = spinner.copy(engineType = type))
        }
    }

    fun updateOtherCarTranslateText(translatedText: String) {
        updateCarSearchState { it.copy(translatedOtherText = translatedText) }
    }

    /**
     * Passes true to performSearchCar, which sends it on as shouldFetch.
     */
    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        // Leaving the field with a typed, unselected keyword asks for a full search of it.
        if (!hasFocus && query.isNotBlank() && !selectedSomethingCar) performSearchCar(query, true)
    }

    /**
     * While the field has focus, has text and is not in "other" mode, runs a live search with
     * shouldFetch false. A blank query instead clears the search use case's cache. Losing focus
     * with text does neither.
     */
    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        if (hasFocus && query.isNotBlank() && !selectedOther) {
            performSearchCar(query, false)
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    /**
     * Selection, results, maker, model and engine type are reset in separate updates, so
     * collectors may see the steps in between.
     */
    fun changeResultViewToDefaultState() {
        updateCarSearchState { it.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle) }
        carMaker = ""
        carModel = ""
        selectEngineType("")
    }

    /**
     * Same as onCarItemSelected, under another name.
     */
    fun setCarModelItem(item: SearchViewState.CarInfoItem) = onCarItemSelected(item)

    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        // A result with no seat capacity keeps the seats already entered.
        uiStateFlow.update { it.copy(carMaker = item.carMaker, carModel = item.carModel, numberOfSeats = item.seatCapacity ?: it.numberOfSeats) }
        // Setting the result view to Idle closes the list once a car is picked.
        updateCarSearchState {
            it.copy(
                inputFieldViewState = CarSearchState.InputFieldViewState(
                    selectedText = item.content.toString(),
                    selectedCarInfo = item
                ),
                resultViewState = SearchViewState.Idle
            )
        }
        // Takes the result's engine type as given, even if the spinner has no such value.
        selectEngineType(item.engineType)
        // The cache is cleared in the background; the pick does not wait for it.
        viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /** "Can't find my model": the maker and model are typed by hand, starting at the maker field. */
    fun setOnCantFindCarModelResult() {
        // A locked field ignores the action.
        if (!editable) return
        // Maker and model are emptied so the driver can type both by hand.
        uiStateFlow.update { it.copy(carMaker = "", carModel = "") }
        updateCarSearchState {
            it.copy(
                inputFieldViewState = CarSearchState.InputFieldViewState(
                    selectedText = it.translatedOtherText,
                    selectedCarInfo = SearchViewState.CarInfoItem.OTHER,
                    selectedOther = true
                ),
                resultViewState = SearchViewState.Idle
            )
        }
        // Asks the screen to focus the field and open the keyboard; the event is dropped if
        // nothing collects.
        focusKeyboardFlow.tryEmit(Unit)
    }

    /**
     * Only the latest search writes results: each new search cancels the previous job first.
     */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = uiStateFlow.value.carSearchState.cachedDriverInfo
        // Returns without searching while the field is locked, before the driver info arrives, or
        // for a blank query.
        if (!editable || cachedDriverInfo == null || query.isBlank()) return
        // A live search (false) is skipped while selectedSomethingCar is true; a full search
        // (true) runs anyway.
        if (!isOtherSelected && selectedSomethingCar) return
        // The field selection is cleared before the request, so the search starts from an
        // unselected field.
        updateCarSearchState { it.copy(inputFieldViewState = null) }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val resource = getSearchedVehicleListUseCase(
                GetSearchedVehicleListUseCase.Param.Load(
                    param = RentalSearchCriteria(
                        region = cachedDriverInfo.region,
                        city = cachedDriverInfo.city,
                        driverType = cachedDriverInfo.type,
                        search = query
                    ),
                    shouldFetch = isOtherSelected
                )
            )
            // Only a success with at least one car gives Typing. An empty list, an error or any
            // other resource gives NoResult, which still carries the query.
            val resultViewState = if (resource is Resource.Success && resource.dataModel.isNotEmpty()) {
                SearchViewState.Typing(
                    param = SearchViewState.Param(
                        searchQuery = query,
                        searchResults = resource.dataModel.map { carInfo ->
                            SearchViewState.CarInfoItem(
                                id = carInfo.id,
                                content = highlightMatches(query, carInfo.maker + " " + carInfo.model),
                                carMaker = carInfo.maker,
                                carModel = carInfo.model,
                                engineType = carInfo.engineType,
                                seatCapacity = carInfo.seatCapacity
                            )
                        }
                    ),
                    onCantFindClick = CambodiaCarViewModelCantFindRefA(this@CambodiaCarViewModel),
                    onItemSelected = CambodiaCarViewModelCarItemSelectedRef(this@CambodiaCarViewModel)
                )
            } else {
                SearchViewState.NoResult(
                    CambodiaCarViewModelCantFindRefB(this@CambodiaCarViewModel),
                    SearchViewState.Param(searchQuery = query, searchResults = emptyList())
                )
            }
            updateCarSearchState { it.copy(resultViewState = resultViewState) }
        }
    }

    /**
     * Bolds only the first case-insensitive match of the whole query. Example: query "ab" in "Xab
     * Ab" bolds characters 1 to 3; with no match the text stays plain.
     */
    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /** Only a newly picked photo is sent; the fields go with it as the document's keys. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // The call only sets the flag; the upload happens when the screen calls again after
        // loading.
        if (documentFlow.value == null) {
            uploadPending = true
            return
        }
        // Taken before the coroutine starts, so edits made while uploading are not sent.
        val state = uiStateFlow.value
        // Buttons that give no file part are dropped; with none left, only the fields are sent.
        val fileParts = param.uploadBtnList.mapNotNull { it.prepareFilePart("carPhoto") }
        launchOnLoading(viewModelScope) {
            // carModelId is sent only for a selection with a non-zero id; a missing or zero id
            // sends null.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = param.isChangeCarModel,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = UploadDriverDocumentParam(
                        carMaker = state.carMaker,
                        carModel = state.carModel,
                        carPlate = state.carPlate,
                        carModelId = state.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
                        engineType = state.selectedEngineType,
                        carColor = state.carColor,
                        carYear = state.carYear,
                        numberOfSeats = state.numberOfSeats,
                    ),
                    fileParts = fileParts
                )
            )
            // Only success sets isDocumentSaved, which confirmationEvent turns into true; a
            // failure leaves it false and reports any message.
            if (result is Resource.ResourceSuccess) {
                uiStateFlow.update { it.copy(isDocumentSaved = true) }
            } else {
                (result as? Resource.Error)?.errorModel?.message?.let { networkErrorFlow.emit(it) }
            }
        }
    }
}
