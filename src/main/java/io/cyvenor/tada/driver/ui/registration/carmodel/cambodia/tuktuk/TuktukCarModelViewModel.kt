/*
 * Holds the tuk-tuk form as one UiState in a MutableStateFlow, with the maker search kept inside
 * it as carSearchState. getDocumentInfo fills the state from the loaded document and sets
 * applicationUuid and editable, which the search, "can't find" and upload paths read afterwards.
 * Focus and typing changes do not search directly: they are sent out as KeywordAction events, and
 * the screen hands each keyword back to searchNow or liveSearch, both of which end in
 * performSearchCar. The field's remark and the update-text signal go through replaying shared
 * flows, so a screen that collects after loading still gets the latest value. Search results carry
 * callback objects built with this view model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Cambodian tuk-tuk details: loads the driver's car-model document and its guide, searches the
 * vehicle models for the maker field (or takes a typed maker and model under "other"), keeps the
 * engine type, colour, year, plate and photo, and uploads them, as a change request when the screen
 * was opened to change the car model.
 */
class TuktukCarModelViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /** A keyword the screen hands back to [searchNow] or [liveSearch]. */
    data class KeywordAction(val keyword: String)

    /**
     * Field key used for every per-field lookup on the document: editability, status type, remarks
     * and the guide request.
     */
    private val documentField = DocumentField.CarModel.value
    /**
     * Stays empty until getDocumentInfo succeeds.
     */
    private var applicationUuid: String = ""
    /**
     * Starts true; getDocumentInfo replaces it with the document's editability for this field.
     */
    private var editable: Boolean = true

    /**
     * update retries its transform against the latest value, so each setter here changes only its
     * own fields.
     */
    private val uiStateFlow = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    /**
     * Starts from the repository's cached region code, or empty; a loaded document's region
     * replaces it.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    /**
     * Stays null until getDocumentInfo succeeds.
     */
    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentFlow.asStateFlow()

    /**
     * replay 1 keeps the last signal, so a screen that starts collecting after loading still shows
     * the update text.
     */
    private val showDocumentUpdateTextFlow = MutableSharedFlow<Unit>(replay = 1)
    val showDocumentUpdateText: SharedFlow<Unit> = showDocumentUpdateTextFlow.asSharedFlow()

    /**
     * The one-slot buffer lets tryEmit succeed without suspending; with no collector the action is
     * lost.
     */
    private val searchNowFlow = MutableSharedFlow<KeywordAction>(extraBufferCapacity = 1)
    val searchNowAction: SharedFlow<KeywordAction> = searchNowFlow.asSharedFlow()

    /**
     * Same buffering as searchNowFlow, used for live searches.
     */
    private val liveSearchFlow = MutableSharedFlow<KeywordAction>(extraBufferCapacity = 1)
    val liveSearchAction: SharedFlow<KeywordAction> = liveSearchFlow.asSharedFlow()

    private val focusKeyboardFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * An event emitted while nothing collects is lost.
     */
    val focusKeyboardAction: SharedFlow<Unit> = focusKeyboardFlow.asSharedFlow()

    /**
     * Replays the last remark to each new caller of setDocumentNotifyDialog.
     */
    private val documentNoticeFlow = MutableSharedFlow<String>(replay = 1)

    /**
     * Reads the current state; a write changes only carMaker.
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
     * The year picker's callback is set first, so the state carries it before any load.
     */
    init {
        uiStateFlow.update { it.copy(carYearUiState = it.carYearUiState.copy(onClicked = ::setCarYear)) }
        viewModelScope.launch {
            // Until this fetch finishes, cachedDriverInfo is null and performSearchCar does
            // nothing.
            val driver = driverRepository.getDriverAsSuspend(false)
            // Each code is turned into text with toString, so a missing one becomes the text
            // "null".
            uiStateFlow.update { value ->
                val cachedDriverInfo = CarSearchState.CachedDriverInfo(
                    region = driver.region?.region?.code.toString(),
                    city = driver.city?.code.toString(),
                    type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString()
                )
                value.copy(carSearchState = value.carSearchState.copy(cachedDriverInfo = cachedDriverInfo))
            }
        }
    }

    /** Loads the document, then the field's guide and the contact line the processor's region shows. */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        // The whole load runs as one coroutine, so document, guide and contact are applied in that
        // order.
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            // Any failure ends the load with no state change and no message.
            if (resource !is Resource.ResourceSuccess) return@launchOnLoading
            val document = resource.dataModel
            applicationUuid = document.applicationId.orEmpty()
            // Keeps the earlier region code when the document has none.
            regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
            // Must be set before showDocument, which copies it into isEditable, the year picker
            // and the spinner.
            editable = document.isEditable(documentField)
            documentFlow.value = document
            showDocument(document)
            // Only a non-blank remark is emitted.
            document.getRemarksReason(documentField)?.takeIf { it.isNotBlank() }?.let { documentNoticeFlow.emit(it) }
            // An approved car model is changed through its own screen, which the update text opens.
            if (!editable && !isChangeCarModel) showDocumentUpdateTextFlow.emit(Unit)

            // A failed guide request gives a null guide; the Guide state still shows the
            // document's own photo and status.
            val guide = (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField, region = document.region)
            ) as? Resource.ResourceSuccess)?.dataModel
            // Only a CarModel sample image gives a sample photo; any other kind gives null.
            val sample = (guide?.documentSampleImages as? DocumentSampleImage.CarModel)?.carPhoto
            uiStateFlow.update {
                it.copy(
                    descriptionUiState = DescriptionUiState.Guide(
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
                uiStateFlow.update { it.copy(descriptionUiState = DescriptionUiState.Contact(contact.dataModel)) }
            }
        }
    }

    private fun showDocument(document: DriverDocumentModel) {
        // Index 0 is the caption with an empty value, followed by each EngineType in declaration
        // order, named for the document's region. Example with types A and B, index 2 stores b.
        val engineTypes = listOf(R.string.spinner_engine_type_select_caption to "") +
                EngineType.values().map { it.getDisplayName(document.region) to it.value }
        // The fields and the maker field text go in one update, so a collector sees the whole
        // loaded form at once. The field shows "maker model" trimmed, and only when the maker is
        // not blank.
        uiStateFlow.update {
            it.copy(
                isEditable = editable,
                carColor = document.car_color.orEmpty(),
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
                ),
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = document.car_maker?.takeIf { maker -> maker.isNotBlank() }?.let { maker ->
                        CarSearchState.InputFieldViewState(selectedText = "$maker ${document.car_model.orEmpty()}".trim())
                    }
                )
            )
        }
    }

    /** Hands the loaded document's remark for this field to [show], while the caller collects. */
    suspend fun setDocumentNotifyDialog(show: (String) -> Unit) {
        // collect on a SharedFlow never completes, so this suspends as long as the caller's
        // coroutine runs. show gets the replayed remark first, then each later one.
        documentNoticeFlow.collect { show(it) }
    }

    /**
     * A distinct JVM name is needed because setCarMaker(String) would clash with the carMaker
     * property's generated setter.
     */
    @JvmName("applyCarMaker")
    fun setCarMaker(maker: String) {
        carMaker = maker
    }

    /**
     * Same clash, with the carModel property's setter.
     */
    @JvmName("applyCarModel")
    fun setCarModel(model: String) {
        carModel = model
    }

    fun setPlateNum(plateNum: String) {
        uiStateFlow.update { it.copy(carPlate = plateNum) }
    }

    fun setCarColor(color: String) {
        uiStateFlow.update { it.copy(carColor = color) }
    }

    fun setHasFile(hasFile: Boolean) {
        uiStateFlow.update { it.copy(hasFile = hasFile) }
    }

    /** The picked year comes as the picker's date text; its first four digits are the year. */
    private fun setCarYear(date: String) {
        // Example: "2019-05-01" gives 2019; when the first four characters are not a number,
        // nothing changes.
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
     * Stores the value without checking it against the list; search picks use it, and the reset
     * uses it with "".
     */
    private fun selectEngineType(type: String) {
        uiStateFlow.update { value ->
            val spinner = value.engineTypeUiState as? SpinnerViewState.Visible ?: return@update value
            value.copy(engineTypeUiState = spinner.copy(engineType = type))
        }
    }

    fun updateOtherCarTranslateText(translatedText: String) {
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }
    }

    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        // Leaving the field with a typed, unselected keyword asks for a full search of it.
        if (!hasFocus && query.isNotBlank() && !selectedSomethingCar) {
            // The screen hands this keyword back to searchNow for a full search.
            searchNowFlow.tryEmit(KeywordAction(query))
        }
    }

    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        // While the field has focus, has text and is not in "other" mode, the keyword goes to the
        // screen for liveSearch. A blank query instead clears the cache, and losing focus with
        // text does neither.
        if (hasFocus && query.isNotBlank() && !selectedOther) {
            liveSearchFlow.tryEmit(KeywordAction(query))
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    /**
     * Sends shouldFetch true and runs even when selectedSomethingCar is true.
     */
    fun searchNow(keyword: String) = performSearchCar(keyword, true)

    /**
     * Sends shouldFetch false and is skipped while selectedSomethingCar is true.
     */
    fun liveSearch(keyword: String) = performSearchCar(keyword, false)

    fun changeResultViewToDefaultState() {
        // Selection, results, maker, model and engine type are reset in separate updates, so
        // collectors may see the steps in between.
        uiStateFlow.update {
            it.copy(carSearchState = it.carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle))
        }
        carMaker = ""
        carModel = ""
        selectEngineType("")
    }

    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        // Maker, model and field selection change in one update; setting the result view to Idle
        // closes the list.
        uiStateFlow.update { value ->
            value.copy(
                carMaker = item.carMaker,
                carModel = item.carModel,
                carSearchState = value.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = item.content.toString(),
                        selectedCarInfo = item
                    ),
                    resultViewState = SearchViewState.Idle
                )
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
        // Maker and model are emptied and the field shows the translated "other" text, so the
        // driver types both by hand.
        uiStateFlow.update {
            it.copy(
                carMaker = "",
                carModel = "",
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = it.carSearchState.translatedOtherText,
                        selectedCarInfo = SearchViewState.CarInfoItem.OTHER,
                        selectedOther = true
                    ),
                    resultViewState = SearchViewState.Idle
                )
            )
        }
        // Asks the screen to focus the field; the event is dropped if nothing collects.
        focusKeyboardFlow.tryEmit(Unit)
    }

    /**
     * Each new search cancels the previous job, so only the latest one writes results.
     */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = uiStateFlow.value.carSearchState.cachedDriverInfo
        // Returns without searching while locked, before the driver info arrives, or for a blank
        // query.
        if (!editable || cachedDriverInfo == null || query.isBlank()) return
        // A live search is skipped while selectedSomethingCar is true; a full search runs anyway.
        if (!isOtherSelected && selectedSomethingCar) return
        // The field selection is cleared before the request, so the search starts from an
        // unselected field.
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(inputFieldViewState = null)) }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // isOtherSelected is sent on as shouldFetch: true from searchNow, false from
            // liveSearch.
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
            // other resource gives NoResult with the query.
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
                    onCantFindClick = TuktukCantFindCarModelCallback(this@TuktukCarModelViewModel),
                    onItemSelected = TuktukCarItemSelectedCallback(this@TuktukCarModelViewModel)
                )
            } else {
                SearchViewState.NoResult(
                    TuktukCantFindCarModelListener(this@TuktukCarModelViewModel),
                    SearchViewState.Param(searchQuery = query, searchResults = emptyList())
                )
            }
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /**
     * Bolds only the first case-insensitive match of the whole query. Example: query "ab" in "Xab
     * Ab" bolds characters 1 to 3.
     */
    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /** Only a newly picked photo is sent; the fields go with it as the document's keys. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // The snapshot is taken before the coroutine, so edits made while uploading are not sent.
        // No load check is made here, so applicationUuid is still empty if the document hasn't
        // loaded.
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
                    ),
                    fileParts = fileParts
                )
            )
            // A failure leaves isDocumentSaved false and reports nothing.
            if (result is Resource.ResourceSuccess) uiStateFlow.update { it.copy(isDocumentSaved = true) }
        }
    }
}
