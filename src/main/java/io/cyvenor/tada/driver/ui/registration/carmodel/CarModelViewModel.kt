/*
 * Keeps the whole car model form in one CarModelUiState flow. The public flows are projections of
 * it through distinctUntilChanged, so each view updates only when its own part changes. init
 * caches the driver's region, city and type, which car searches need. getDocumentInfo then loads
 * the document into the form through showDocument and sets the guide or contact section. Search
 * input goes through launchCacheStrategy and performSearchCar into resultViewState, and picking a
 * result or the "other" entry writes maker, model and engine type back into the state.
 * uploadDocument turns the current state and the buttons' new files into one upload and sets
 * isDocumentSaved on success, while error messages go to failMessage.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.document.usecase.GetSearchedVehicleListUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.EngineType
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.rental.upload.RentalSearchCriteria
import app.search.SearchViewState
import app.ui.DateUtils
import driver.usecase.GetDocumentInfoUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The car model document (maker and model from the vehicle search or typed under "other", plate,
 * engine type, colour, IVRD and the car, decal and IVRD photos): loads the document with its guide
 * or contact, keeps the form in [uiState] and uploads it, as a change request when the car model
 * is being changed.
 */
class CarModelViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getDocumentInfoUseCase: GetDocumentInfoUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * Starts with the fixed colour list, so the colour spinner has its rows before any document
     * loads.
     */
    private val uiStateFlow = MutableStateFlow(CarModelUiState(carColorSpinnerList = CAR_COLORS))
    val uiState: StateFlow<CarModelUiState> = uiStateFlow.asStateFlow()

    /**
     * Starts from the repository region, and showDocument replaces it with the document's region
     * when the document has one.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val documentModel: StateFlow<DriverDocumentModel?> = documentFlow.asStateFlow()

    /**
     * With no replay, a message emitted while nothing collects is dropped.
     */
    private val failMessageFlow = MutableSharedFlow<String>()
    val failMessage: Flow<String> = failMessageFlow.asSharedFlow()

    /**
     * Set to false after a search result is picked and to true when "other" is chosen, so the view
     * can move the keyboard focus to match.
     */
    private val keyboardFocusFlow = MutableStateFlow(false)
    val carMakerKeyboardFocus: StateFlow<Boolean> = keyboardFocusFlow.asStateFlow()

    private val documentField = DocumentField.CarModel
    /**
     * Taken from the loaded document in showDocument and passed with each upload; it stays empty
     * before a load succeeds.
     */
    private var applicationUuid: String = ""

    val selectedOther: Boolean get() = uiState.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean get() = uiState.value.carSearchState.selectedSomething

    /**
     * isEditable is null until a document loads, and null counts as not editable, which blocks
     * searches and the "other" choice.
     */
    private val editable: Boolean get() = uiState.value.isEditable == true

    val processCarModelUi: Flow<CarModelSection> = uiState.map { it.descriptionUiState }.distinctUntilChanged()
    val carMakerEnabledFlow: Flow<Boolean> = uiState.map { it.isEditable == true }.distinctUntilChanged()
    /**
     * The maker, model and plate fields all follow the same editable flag.
     */
    val carModelEnabledFlow: Flow<Boolean> = carMakerEnabledFlow
    val plateNumEnabledFlow: Flow<Boolean> = carMakerEnabledFlow
    /**
     * False unless the engine spinner is Visible and enabled.
     */
    val engineTypeEnabledFlow: Flow<Boolean> =
        uiState.map { (it.engineTypeUiState as? SpinnerUiState.Visible)?.enabled == true }.distinctUntilChanged()
    val carColorEnabledFlow: Flow<Boolean> = uiState.map { it.carColorSpinnerEnabled }.distinctUntilChanged()
    val carMaker: Flow<String> = uiState.map { it.carMaker }.distinctUntilChanged()
    val carModel: Flow<String> = uiState.map { it.carModel }.distinctUntilChanged()
    val carPlate: Flow<String> = uiState.map { it.carPlate.value }.distinctUntilChanged()
    /**
     * Resolves the label resource of each spinner pair, and a hidden spinner gives an empty list.
     */
    val engineTypeList: Flow<List<String>> = uiState.map { state ->
        (state.engineTypeUiState as? SpinnerUiState.Visible)?.spinnerList.orEmpty().map { resourceProvider.getString(it.first) }
    }.distinctUntilChanged()
    val carColorList: Flow<List<String>> =
        uiState.map { state -> state.carColorSpinnerList.map { resourceProvider.getString(it.first) } }.distinctUntilChanged()
    /**
     * Falls back to 0, the caption row, when the spinner is not Visible.
     */
    val selectedEngineTypePosition: Flow<Int> =
        uiState.map { (it.engineTypeUiState as? SpinnerUiState.Visible)?.spinnerSelectionPosition ?: 0 }.distinctUntilChanged()
    val selectedCarColorPosition: Flow<Int> = uiState.map { it.carColorSpinnerSelectionPosition }.distinctUntilChanged()
    /**
     * Silent until showDocument has set the button state.
     */
    val imageUploadButtonUiState: Flow<ImageUploadButtonUiState> =
        uiState.map { it.imageUploadButtonUiState }.filterNotNull().distinctUntilChanged()
    val ivrd: Flow<Boolean> = uiState.map { it.ivrdChecked }.distinctUntilChanged()
    val saveButtonEnabled: Flow<Boolean> = uiState.map { it.isSaveButtonEnabled }.distinctUntilChanged()
    /**
     * Turns true after a successful upload, and distinctUntilChanged stops repeated true values.
     */
    val uploadDocumentState: Flow<Boolean> = uiState.map { it.isDocumentSaved }.distinctUntilChanged()
    val applyInputFilter: Flow<Boolean> = uiState.map { it.isSGDriverTypeToAppliesFormat }.distinctUntilChanged()
    /** A change request on a document that can no longer be edited offers the update notice. */
    val showUploadNotice: Flow<Boolean> = uiState.map { it.isEditable == false }.distinctUntilChanged()
    val searchCarResults: Flow<SearchViewState> = uiState.map { it.carSearchState.resultViewState }.distinctUntilChanged()
    /**
     * True for any search state other than Idle, such as Typing or NoResult.
     */
    val showSearchResultView: Flow<Boolean> =
        searchCarResults.map { it != SearchViewState.Idle }.distinctUntilChanged()

    init {
        viewModelScope.launch {
            // A driver without a drive type gives a null DriverType, and because the cached codes
            // use toString a missing code is stored as the text "null".
            val driver = driverRepository.getDriverAsSuspend(false)
            val driverType = DriverType.fromEnum(driver.driveType?.enum)
            // Until this update runs, cachedDriverInfo is null and performSearchCar ignores every
            // query.
            uiStateFlow.update {
                // The Singapore format flag needs both the Singapore configuration and one of the
                // four listed driver types.
                it.copy(
                    carSearchState = it.carSearchState.copy(
                        cachedDriverInfo = CarSearchState.CachedDriverInfo(
                            region = driver.region?.region?.code.toString(),
                            city = driver.city?.code.toString(),
                            type = driverType?.value.toString(),
                        ),
                    ),
                    isSGDriverTypeToAppliesFormat = RegionConfiguration.fromCode(regionCode.value) == RegionConfiguration.SINGAPORE &&
                        driverType in listOf(DriverType.Private, DriverType.Taxi, DriverType.HourlyRental, DriverType.Delivery),
                )
            }
        }
    }

    fun getDocumentInfo(isEdit: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        viewModelScope.launchOnLoading {
            val result = getDocumentInfoUseCase(
                GetDocumentInfoUseCase.Param(
                    shouldFetch = true,
                    isChangeCarModel = isEdit,
                    documentField = documentField,
                    guideType = documentGuideProcessor.toDocumentGuideType(),
                ),
            )
            // An error that has a message reports it on failMessage; any other failure returns
            // silently and leaves the form as it was.
            if (result !is Resource.ResourceSuccess) {
                (result as? Resource.ResourceError)?.errorModel?.message?.let { failMessageFlow.emit(it) }
                return@launchOnLoading
            }
            val document = result.dataModel.document
            // The form is filled before the section is chosen, and a description that is neither a
            // guide nor a contact hides the section.
            showDocument(document)
            val section = when (val description = result.dataModel.description) {
                is DocumentDescriptionState.Guide -> CarModelSection.Guide(guide(document, description))
                is DocumentDescriptionState.Contact -> CarModelSection.Contact(description.contactDescription)
                else -> CarModelSection.HiddenSection
            }
            uiStateFlow.update { it.copy(descriptionUiState = section) }
        }
    }

    /**
     * A field without a display status maps to NoStatus.
     */
    private fun statusOf(document: DriverDocumentModel): DocumentStatus2 =
        DocumentStatus2.getDocumentStatus(document.required_field_display_statuses, documentField.value) ?: DocumentStatus2.NoStatus

    private fun guide(document: DriverDocumentModel, guide: DocumentDescriptionState.Guide): DocumentGuide {
        // Samples of any other type leave both sample images null.
        val samples = guide.documentSampleImages as? DocumentSampleImage.CarModel
        return DocumentGuide(
            statusType = statusOf(document),
            driverType = document.driverType,
            carPhotoDescription = guide.documentDescriptions,
            carPhotoSampleImage = samples?.carPhoto,
            _carDecalSampleImage = samples?.decal,
        )
    }

    private fun showDocument(document: DriverDocumentModel) {
        documentFlow.value = document
        applicationUuid = document.applicationId.orEmpty()
        // A document without a region keeps the current code.
        regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
        val field = documentField.value
        val editable = document.isEditable(field)
        // The plate data carries the region and driver type with the value, and applyCarPlateRegex
        // is read from it once here.
        val plate = CarPlateData(document.car_plate.orEmpty(), document.region, document.driverType)
        uiStateFlow.update {
            // Delivery drivers get neither the IVRD option nor the decal, and a missing IVRD flag
            // counts as unchecked. With three engine types the spinner has four rows, and row 0 is
            // the caption with an empty value. A maker "Toyota" with no model shows "Toyota" in
            // the search field, and a blank maker leaves no selection.
            it.copy(
                titleText = DateUtils.mapToStringRes(field, document.isAvailableOptionalField(field), document.driverType, document.region, resourceProvider),
                isEditable = editable,
                ivrdOptionVisibility = document.driverType != DriverType.Delivery,
                ivrdChecked = document.carIvrd ?: false,
                carYear = document.car_year,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                carPlate = plate,
                applyCarPlateRegex = plate.shouldValidateCarPlateFormat(),
                imageUploadButtonUiState = ImageUploadButtonUiState(document.car_photo, document.decal, document.carIvrdDoc, statusOf(document)),
                carDecalVisibility = document.driverType != DriverType.Delivery,
                engineTypeUiState = SpinnerUiState.Visible(
                    titleRes = R.string.spinner_engine_type_caption,
                    spinnerList = listOf(R.string.spinner_engine_type_select_caption to "") +
                        EngineType.values().map { type -> type.getDisplayName(document.region) to type.value },
                    enabled = editable,
                    engineType = document.engineType?.value,
                ),
                carColorSpinnerEnabled = editable,
                carColor = document.car_color.orEmpty(),
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = document.car_maker?.takeIf { maker -> maker.isNotBlank() }?.let { maker ->
                        CarSearchState.InputFieldViewState("$maker ${document.car_model.orEmpty()}".trim())
                    },
                ),
            )
        }
    }

    fun setCarMaker(maker: String) = uiStateFlow.update { it.copy(carMaker = maker) }

    fun setCarModel(model: String) = uiStateFlow.update { it.copy(carModel = model) }

    /**
     * Only the plate text changes; the region and driver type in the plate data stay as they are.
     */
    fun setPlateNum(plateNum: String) = uiStateFlow.update { it.copy(carPlate = it.carPlate.copy(value = plateNum)) }

    fun setIvrd(checked: Boolean) = uiStateFlow.update { it.copy(ivrdChecked = checked) }

    fun setHasFile(hasFile: List<Boolean>) = uiStateFlow.update { it.copy(hasFile = hasFile) }

    /** Index 0 is the spinner's caption and leaves the engine type as it is. */
    fun selectEngineType(position: Int) {
        val spinner = uiState.value.engineTypeUiState as? SpinnerUiState.Visible ?: return
        val type = spinner.spinnerList.getOrNull(position)?.second?.ifEmpty { null } ?: return
        // Positions past the list and a hidden spinner are ignored as well.
        uiStateFlow.update { it.copy(engineTypeUiState = spinner.copy(engineType = type)) }
    }

    fun setCarColor(position: Int) {
        // The caption row and out-of-range positions change nothing, so a chosen colour cannot be
        // cleared from the spinner; position 2 sets "white".
        val color = uiState.value.carColorSpinnerList.getOrNull(position)?.second?.ifEmpty { null } ?: return
        uiStateFlow.update { it.copy(carColor = color) }
    }

    /**
     * This text is shown when "other" is chosen in setOnCantFindCarModelResult.
     */
    fun updateOtherCarTranslateText(translatedText: String) =
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }

    /** A focused, emptied field drops the chosen car so a new one can be searched. */
    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        // Only a car picked from the results is dropped, not a hand-typed "other" entry.
        if (hasFocus && query.isBlank() && selectedSomethingCar && !selectedOther) changeResultViewToDefaultState()
    }

    /** A focused, non-blank query searches; a blank one clears the search cache. */
    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        // Focus-driven searches pass isOtherSelected as false, so they are skipped while a car is
        // chosen and ask for no fetch; a blank query clears the cache even without focus.
        if (hasFocus && query.isNotBlank() && !selectedOther) {
            performSearchCar(query, false)
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    /**
     * Clears maker, model, the selection and the result list, and a visible engine spinner goes
     * back to an empty engine type.
     */
    fun changeResultViewToDefaultState() = uiStateFlow.update {
        it.copy(
            carMaker = "",
            carModel = "",
            carSearchState = it.carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle),
            engineTypeUiState = (it.engineTypeUiState as? SpinnerUiState.Visible)?.copy(engineType = "") ?: it.engineTypeUiState,
        )
    }

    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        // Read before the update; if the spinner is not Visible, the item's engine type is
        // dropped.
        val spinner = uiState.value.engineTypeUiState as? SpinnerUiState.Visible
        uiStateFlow.update {
            it.copy(
                carMaker = item.carMaker,
                carModel = item.carModel,
                engineTypeUiState = spinner?.copy(engineType = item.engineType) ?: it.engineTypeUiState,
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(item.content.toString(), item),
                    resultViewState = SearchViewState.Idle,
                ),
            )
        }
        // Takes focus off the input and asks the use case to clear its search cache.
        keyboardFocusFlow.value = false
        viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /** "Can't find my model": maker and model are typed by hand. Ignored while not editable. */
    fun setOnCantFindCarModelResult() {
        // selectedText takes the translated "other" text, and selectedOther marks the entry as
        // typed by hand, which later stops focus-driven searches.
        if (!editable) return
        uiStateFlow.update {
            it.copy(
                carMaker = "",
                carModel = "",
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = it.carSearchState.translatedOtherText,
                        selectedCarInfo = SearchViewState.CarInfoItem.OTHER,
                        selectedOther = true,
                    ),
                    resultViewState = SearchViewState.Idle,
                ),
            )
        }
        // Focus goes to the input so maker and model can be typed.
        keyboardFocusFlow.value = true
    }

    /**
     * Holds the search still running. Each search that passes the checks cancels it first, so an
     * older, slower reply cannot overwrite a newer result.
     */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = uiState.value.carSearchState.cachedDriverInfo
        // Ignored while not editable, before init has cached the driver, or for a blank query.
        if (!editable || cachedDriverInfo == null || query.isBlank()) return
        // While a car is chosen, only searches with isOtherSelected go through.
        if (!isOtherSelected && selectedSomethingCar) return
        // Drops the current selection before searching.
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(inputFieldViewState = null)) }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // shouldFetch follows isOtherSelected.
            val resource = getSearchedVehicleListUseCase(
                GetSearchedVehicleListUseCase.Param.Load(
                    param = RentalSearchCriteria(
                        region = cachedDriverInfo.region,
                        city = cachedDriverInfo.city,
                        driverType = cachedDriverInfo.type,
                        search = query,
                    ),
                    shouldFetch = isOtherSelected,
                ),
            )
            // Only a success with at least one car gives a result list; an error or an empty list
            // shows NoResult, which still offers the can't-find action.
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
                                seatCapacity = carInfo.seatCapacity,
                            )
                        },
                    ),
                    onCantFindClick = ::setOnCantFindCarModelResult,
                    onItemSelected = ::onCarItemSelected,
                )
            } else {
                SearchViewState.NoResult(
                    ::setOnCantFindCarModelResult,
                    SearchViewState.Param(searchQuery = query, searchResults = emptyList()),
                )
            }
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        // Only the first case-insensitive match is bolded, and no match leaves plain text; query
        // "cor" in "Toyota Corolla" starts at 7 and bolds characters 7 to 9.
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /** The buttons come in [CarImageType] order: car photo, decal, IVRD letter. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        val state = uiState.value
        // Buttons pair with names by position, so buttons past the third are dropped, and a button
        // whose prepareFilePart returns null adds no part.
        val fileParts = param.uploadBtnList.zip(listOf("carPhoto", "decal", "carIvrdDoc"))
            .mapNotNull { (button, name) -> button.prepareFilePart(name) }
        // Empty texts go as null, and so does a selected car id of 0; with no selection in the
        // input field, no id is sent.
        val documentParam = UploadDriverDocumentParam(
            carMaker = state.carMaker.ifEmpty { null },
            carModel = state.carModel.ifEmpty { null },
            carPlate = state.carPlate.value.ifEmpty { null },
            carModelId = state.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
            engineType = (state.engineTypeUiState as? SpinnerUiState.Visible)?.engineType,
            carIvrd = state.ivrdChecked,
            carColor = state.carColor.ifEmpty { null },
        )
        // The parameters come from the state at call time, so edits made while the upload runs are
        // not included.
        viewModelScope.launchOnLoading {
            // isChangeCarModel comes from the caller's param, not from the isEdit given to
            // getDocumentInfo.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(param.isChangeCarModel, applicationUuid, documentParam, fileParts),
            )
            // Success sets isDocumentSaved; an error with a message goes to failMessage, and any
            // other failure changes nothing.
            if (result is Resource.ResourceSuccess) {
                uiStateFlow.update { it.copy(isDocumentSaved = true) }
            } else {
                (result as? Resource.ResourceError)?.errorModel?.message?.let { failMessageFlow.emit(it) }
            }
        }
    }

    /**
     * Each CAR_COLORS pair holds the label's string resource and the value stored in carColor and
     * uploaded. carColorList shows the labels in this order, so a spinner position indexes this
     * list directly.
     */
    internal companion object {
        /** Position 0 is the caption and holds no colour. */
        val CAR_COLORS = listOf(
            R.string.choose_car_colour to "",
            R.string.issue_type_car_colour_black to "black",
            R.string.issue_type_car_colour_white to "white",
            R.string.issue_type_car_colour_silver to "silver",
            R.string.issue_type_car_colour_grey to "grey",
            R.string.issue_type_car_colour_blue to "blue",
            R.string.issue_type_car_colour_red to "red",
            R.string.issue_type_car_colour_green to "green",
            R.string.issue_type_car_colour_orange to "orange",
            R.string.issue_type_car_colour_pink to "pink",
            R.string.issue_type_car_colour_purple to "purple",
            R.string.issue_type_car_colour_yellow to "yellow",
            R.string.issue_type_car_colour_bronze to "bronze",
            R.string.issue_type_car_colour_brown to "brown",
            R.string.issue_type_car_colour_gold to "gold",
        )
    }
}
