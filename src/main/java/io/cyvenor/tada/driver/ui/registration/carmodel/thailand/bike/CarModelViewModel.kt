/*
 * Holds the whole form in one CarDetailsUiState inside uiStateFlow. Every change is made with
 * update and copy, so one field changes without touching the others. init first caches the
 * driver's region, city and type, which the vehicle search needs. getDocumentInfo then loads the
 * document, showDocument fills the whole state from it, and the plate provinces are filled in
 * alongside. The edit and spinner functions change single fields, and the search functions drive
 * carSearchState. uploadDocument sends a snapshot of the state and emits on uploadDocument on
 * success.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.FilePartFactory
import app.document.usecase.GetSearchedVehicleListUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.EngineType
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.rental.upload.RentalSearchCriteria
import app.search.SearchViewState
import app.ui.FileUrlInfo
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Thai motorbike model and registration form: loads the driver's car-model document and its
 * guide or contact, keeps every field in [uiState], searches the vehicle models for the maker field
 * and uploads the form with the bike picture and the registration-book pictures.
 */
class CarModelViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resources: AppResources,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    val documentGuideUseCase: GetDocumentGuideUseCase,
    val driverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * The whole enum entry is kept here; showDocument passes its value to isEditable.
     */
    val documentField: DocumentField = DocumentField.CarModel

    private var applicationUuid: String = ""
    /**
     * Set by getDocumentInfo and read later by uploadDocument, so it stays false until a document
     * is requested.
     */
    private var isChangeCarModel: Boolean = false

    private val uiStateFlow = MutableStateFlow(CarDetailsUiState())
    val uiState: StateFlow<CarDetailsUiState> = uiStateFlow.asStateFlow()

    /**
     * Uses an empty string rather than null when the repository has no region.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    /**
     * filterNotNull skips the initial null, so collectors only ever get loaded documents.
     */
    val document: Flow<DriverDocumentModel> = documentFlow.filterNotNull()

    /**
     * Starts as false, so searching and "can't find" do nothing until a loaded document makes the
     * form editable.
     */
    private val editableFlow = MutableStateFlow(false)
    val editable: StateFlow<Boolean> = editableFlow.asStateFlow()

    /** The guide or contact of the document; replayed once for a collector that starts late. */
    val descriptionUiType = MutableSharedFlow<DocumentGuideAction>(replay = 1)

    /**
     * No replay, so a save that finishes while no collector is subscribed is lost. The one-slot
     * buffer lets emit return without waiting for a slow collector.
     */
    private val uploadDocumentFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emits once the form was saved, and the screen moves on to the next step. */
    val uploadDocument: SharedFlow<Unit> = uploadDocumentFlow.asSharedFlow()

    /**
     * Reads the current snapshot once; it does not follow later changes.
     */
    val selectedOther: Boolean
        get() = uiStateFlow.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean
        get() = uiStateFlow.value.carSearchState.selectedSomething

    /**
     * Fills cachedDriverInfo. Until this finishes, performSearchCar returns without searching.
     */
    init {
        viewModelScope.launch {
            // The call suspends until the driver is fetched.
            val driver = driverRepository.getDriverAsSuspend(false)
            // toString() on a null code gives the text "null".
            uiStateFlow.update { value ->
                val cachedDriverInfo = CarSearchState.CachedDriverInfo(
                    region = driver.region?.region?.code.toString(),
                    city = driver.city?.code.toString(),
                    type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString()
                )
                // Only cachedDriverInfo is replaced. Because update works on the current value, a
                // document shown meanwhile is kept.
                value.copy(carSearchState = value.carSearchState.copy(cachedDriverInfo = cachedDriverInfo))
            }
        }
    }

    /** Loads the document, fills the form from it, then the field's guide or contact. */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        // Stored before the launch, so a later upload uses it even when the load fails.
        this.isChangeCarModel = isChangeCarModel
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            // A failed load returns without a message and leaves the form as it was.
            if (resource !is Resource.ResourceSuccess) return@launchOnLoading
            val document = resource.dataModel
            applicationUuid = document.applicationId.orEmpty()
            regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
            // showDocument resets the province list to the caption plus the document's own
            // province. The province load below keeps only the caption and appends the backend
            // list.
            showDocument(document)
            // The province spinner offers the provinces the backend accepts for a plate.
            launchWithCatching {
                val provinces = driverRepository.getAvailableCarPlateProvinces()
                // For example, [caption, ("10", 10)] becomes [caption, (nameA, a), (nameB, b)].
                // This load runs in its own coroutine, so the next lines do not wait for it.
                uiStateFlow.update { it.copy(provinceSpinnerList = it.provinceSpinnerList.take(1) + provinces.map { p -> p.provinceName to p.value }) }
            }
            // documentFlow and the guide step run without waiting for the province list.
            documentFlow.value = document
            getDescriptionUiType(document, documentGuideProcessor)
        }
    }

    private fun showDocument(document: DriverDocumentModel) {
        // Read once and used for every control below; each disabled flag is its inverse.
        val editable = document.isEditable(documentField.value)
        editableFlow.value = editable
        // Position 0 is the caption with an empty value. The engine types follow in enum order,
        // named for the document's region.
        val engineTypes = listOf(R.string.spinner_engine_type_select_caption to "") +
                EngineType.values().map { it.getDisplayName(document.region) to it.value }
        // Fields not named here, such as cachedDriverInfo and the search results, keep their
        // values. The search field shows the maker and model trimmed, so maker "Honda" with no
        // model shows "Honda". A blank maker shows no selection.
        uiStateFlow.update {
            it.copy(
                titleText = resources.getString(R.string.registration_car),
                sampleLayoutVisibility = editable,
                carPictureFrontFileUrlInfo = FileUrlInfo(null, document.car_photo),
                carPictureFrontImageButtonEditable = editable,
                hasFile = document.vehicle_register != null,
                expiryDateUiState = it.expiryDateUiState.copy(editable = editable, targetDate = document.issuanceDate.orEmpty(), onClicked = ::updateIssuanceDate),
                carMakerEditDisabled = !editable,
                carMakerEdit = document.car_maker.orEmpty(),
                carModelEditDisabled = !editable,
                carModelEdit = document.car_model.orEmpty(),
                carModelYearEditDisabled = !editable,
                carModelYearEdit = document.car_year?.toString().orEmpty(),
                carColourSpinnerList = CAR_COLOURS.map { (res, value) -> resources.getString(res) to value },
                carColourSpinnerEnabled = editable,
                carColour = document.car_color.orEmpty(),
                licensePlateNumberDisabled = !editable,
                licensePlateNumberEdit = document.car_plate.orEmpty(),
                provinceSpinnerList = listOf(resources.getString(R.string.hint_license_plate_province) to 0) +
                        listOfNotNull(document.carPlateProvince?.let { province -> province.toString() to province }),
                provinceSpinnerEnabled = editable,
                province = document.carPlateProvince,
                plateColourSpinnerList = listOf(resources.getString(R.string.hint_license_plate_colour) to "") +
                        CAR_COLOURS.drop(1).map { (res, value) -> resources.getString(res) to value },
                plateColourSpinnerEnabled = editable,
                plateColour = document.carPlateColor.orEmpty(),
                ownershipStatusSpinnerList = listOf(
                    resources.getString(R.string.hint_car_ownership_status) to 0,
                    resources.getString(R.string.ownership_status_mine) to OWNERSHIP_MINE,
                    resources.getString(R.string.ownership_status_other) to OWNERSHIP_OTHER,
                ),
                ownershipStatusSpinnerEnabled = editable,
                ownershipStatus = document.vehicle_ownership,
                ownerNameEditDisabled = !editable,
                ownerNameEdit = document.carOwnerName.orEmpty(),
                holderNameEditDisabled = !editable,
                holderNameEdit = document.carHolderName.orEmpty(),
                vehicleIdentificationEditDisabled = !editable,
                vehicleIdentificationEdit = document.vehicleIdentification.orEmpty(),
                engineTypeUiState = EngineTypeViewState.Visible(
                    spinnerList = engineTypes,
                    enabled = editable,
                    engineType = document.engineType?.value
                ),
                engineCcEditDisabled = !editable,
                engineCcEdit = document.engineCc.orEmpty(),
                engineMakeEditDisabled = !editable,
                engineMakeEdit = document.engineMake.orEmpty(),
                isSaveButtonVisibility = editable,
                saveButtonText = resources.getString(R.string.save),
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = document.car_maker?.takeIf { maker -> maker.isNotBlank() }?.let { maker ->
                        CarSearchState.InputFieldViewState(selectedText = "$maker ${document.car_model.orEmpty()}".trim())
                    }
                ),
            )
        }
    }

    fun updateOtherCarTranslateText(translatedText: String) =
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }

    /**
     * The local file inside this info is what uploadDocument sends as carPhoto.
     */
    fun updateCarPictureImage(fileUrlInfo: FileUrlInfo) = uiStateFlow.update { it.copy(carPictureFrontFileUrlInfo = fileUrlInfo) }

    /**
     * hasFile follows the registration book, since showDocument sets it from vehicle_register.
     */
    fun setHasFile(hasFile: Boolean) = uiStateFlow.update { it.copy(hasFile = hasFile) }

    /**
     * Also handed to the date picker as onClicked by showDocument.
     */
    fun updateIssuanceDate(date: String) = uiStateFlow.update { it.copy(expiryDateUiState = it.expiryDateUiState.copy(targetDate = date)) }

    fun updateCarMakerEdit(text: String) = uiStateFlow.update { it.copy(carMakerEdit = text) }

    fun updateCarModel(text: String) = uiStateFlow.update { it.copy(carModelEdit = text) }

    /**
     * The year is kept as typed. The upload parses it, so "20a" is sent as null.
     */
    fun updateCarModelYear(text: String) = uiStateFlow.update { it.copy(carModelYearEdit = text) }

    fun updateLicensePlateNumber(text: String) = uiStateFlow.update { it.copy(licensePlateNumberEdit = text) }

    fun updateOwnerNameEdit(text: String) = uiStateFlow.update { it.copy(ownerNameEdit = text) }

    fun updateHolderNameEdit(text: String) = uiStateFlow.update { it.copy(holderNameEdit = text) }

    fun updateVehicleIdentificationEdit(text: String) = uiStateFlow.update { it.copy(vehicleIdentificationEdit = text) }

    fun updateEngineCCEdit(text: String) = uiStateFlow.update { it.copy(engineCcEdit = text) }

    fun updateEngineMakeEdit(text: String) = uiStateFlow.update { it.copy(engineMakeEdit = text) }

    /** Position 0 of every spinner is its caption and selects nothing. */
    fun selectCarColour(position: Int) =
        uiStateFlow.update { it.copy(carColour = it.carColourSpinnerList.getOrNull(position)?.second.orEmpty()) }

    /**
     * Position 0 (the caption), a negative position or an out-of-range position gives a null
     * province. The colour selectors above and below give "" instead, through the caption's empty
     * value.
     */
    fun selectProvince(position: Int) =
        uiStateFlow.update { it.copy(province = position.takeIf { p -> p > 0 }?.let { p -> it.provinceSpinnerList.getOrNull(p)?.second }) }

    /**
     * The plate list drops the caption of CAR_COLOURS and puts its own caption first, so position
     * 1 is still black.
     */
    fun selectLicensePlateColour(position: Int) =
        uiStateFlow.update { it.copy(plateColour = it.plateColourSpinnerList.getOrNull(position)?.second.orEmpty()) }

    /**
     * Gives OWNERSHIP_MINE or OWNERSHIP_OTHER for positions 1 and 2, and null otherwise.
     */
    fun selectOwnershipStatus(position: Int) =
        uiStateFlow.update { it.copy(ownershipStatus = position.takeIf { p -> p > 0 }?.let { p -> it.ownershipStatusSpinnerList.getOrNull(p)?.second }) }

    /**
     * When the engine spinner is not Visible, the state is returned unchanged.
     */
    fun selectEngineType(position: Int) = uiStateFlow.update {
        val spinner = it.engineTypeUiState as? EngineTypeViewState.Visible ?: return@update it
        // Position 0 gives the caption's empty value, and an out-of-range position gives null.
        it.copy(engineTypeUiState = spinner.copy(engineType = spinner.spinnerList.getOrNull(position)?.second))
    }

    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        // Leaving the field with a typed, unselected keyword searches it in full.
        if (!hasFocus && query.isNotBlank() && !selectedSomethingCar) performSearchCar(query, true)
    }

    /**
     * A focused field with text searches through the cache unless "other" was chosen. A blank
     * query clears the search cache instead. Text with "other" chosen does nothing.
     */
    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        if (hasFocus && query.isNotBlank() && !selectedOther) {
            performSearchCar(query, false)
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    /**
     * Clears the maker, model, selection and results. cachedDriverInfo and the translated "other"
     * text stay.
     */
    fun changeResultViewToDefaultState() {
        uiStateFlow.update {
            it.copy(
                carMakerEdit = "",
                carModelEdit = "",
                carSearchState = it.carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle),
            )
        }
    }

    /**
     * Fills the maker and model from the item and copies its engine type into a Visible spinner.
     * The results close after the selection.
     */
    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        uiStateFlow.update {
            it.copy(
                carMakerEdit = item.carMaker,
                carModelEdit = item.carModel,
                engineTypeUiState = (it.engineTypeUiState as? EngineTypeViewState.Visible)?.copy(engineType = item.engineType)
                    ?: it.engineTypeUiState,
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = item.content.toString(),
                        selectedCarInfo = item
                    ),
                    resultViewState = SearchViewState.Idle
                ),
            )
        }
        // The cache is cleared in a separate coroutine that nothing waits for.
        viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /** "Can't find my model": the maker and model are typed by hand. */
    fun setOnCantFindCarModelResult() {
        // A read-only form ignores the click.
        if (!editableFlow.value) return
        uiStateFlow.update {
            // The shown text is whatever updateOtherCarTranslateText last stored. Maker and model
            // are cleared for typing.
            it.copy(
                carMakerEdit = "",
                carModelEdit = "",
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = it.carSearchState.translatedOtherText,
                        selectedCarInfo = SearchViewState.CarInfoItem.OTHER,
                        selectedOther = true
                    ),
                    resultViewState = SearchViewState.Idle
                ),
            )
        }
    }

    /**
     * Holds the running search so a new query can cancel the previous one.
     */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = uiStateFlow.value.carSearchState.cachedDriverInfo
        // Nothing happens on a read-only form, before init has cached the driver info, or on a
        // blank query.
        if (!editableFlow.value || cachedDriverInfo == null || query.isBlank()) return
        // Once a car is selected, only the search from leaving the field (isOtherSelected true)
        // still runs.
        if (!isOtherSelected && selectedSomethingCar) return
        // The selection is cleared before the search starts.
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(inputFieldViewState = null)) }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // isOtherSelected is passed on as shouldFetch: true when leaving the field, false
            // while typing.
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
            // Only a successful, non-empty list becomes a result list. Anything else shows
            // NoResult, which offers the "can't find" action.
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
                    onCantFindClick = ::setOnCantFindCarModelResult,
                    onItemSelected = ::onCarItemSelected
                )
            } else {
                SearchViewState.NoResult(
                    ::setOnCantFindCarModelResult,
                    SearchViewState.Param(searchQuery = query, searchResults = emptyList())
                )
            }
            // Only the result view changes; the query's selection was already cleared above.
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /**
     * Bolds only the first case-insensitive match. Query "cli" in "Honda Click" starts at 6 and
     * bolds 6 to 9, "Cli". With no match, nothing is styled.
     */
    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /** Sends the form with the newly picked bike picture and registration-book pictures. */
    fun uploadDocument(uploadButtons: List<UploadImageButton>) {
        // A snapshot is taken at call time, so edits made after this call are not sent.
        val current = uiStateFlow.value
        // The bike picture goes only when a local file was picked. Each registration-book button
        // gives a part or null, and nulls are dropped.
        val fileParts = listOfNotNull(current.carPictureFrontFileUrlInfo?.file?.let { FilePartFactory.prepareFilePart(it, "carPhoto") }) +
                uploadButtons.mapNotNull { it.prepareFilePart("vehicleRegister") }
        launchOnLoading(viewModelScope) {
            // A selected model id of 0 is sent as null, and an unparsable year is also sent as
            // null.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = isChangeCarModel,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = UploadDriverDocumentParam(
                        carMaker = current.carMakerEdit,
                        carModel = current.carModelEdit,
                        carPlate = current.licensePlateNumberEdit,
                        carModelId = current.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
                        engineType = (current.engineTypeUiState as? EngineTypeViewState.Visible)?.engineType,
                        carColor = current.carColour,
                        carYear = current.carModelYearEdit.toIntOrNull(),
                        vehicleOwnership = current.ownershipStatus,
                    ),
                    fileParts = fileParts
                )
            )
            // Only success emits; a failed upload shows no message here.
            if (result is Resource.ResourceSuccess) uploadDocumentFlow.emit(Unit)
        }
    }

    /**
     * The ownership values are stored in ownershipStatus and sent as vehicleOwnership; 0 is the
     * caption's value.
     */
    private companion object {
        const val OWNERSHIP_MINE = 1
        const val OWNERSHIP_OTHER = 2

        /** Position 0 is the caption and holds no colour. */
        val CAR_COLOURS = listOf(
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
