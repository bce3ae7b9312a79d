/*
 * Runs the US car model form from a single CarModelUsaUiState that every method changes through
 * updateState. Loading starts at construction: the driver's region, city and type are cached into
 * carSearchState first, then the fetched document fills every field and sets isEditable, which
 * gates searching and the "can't find" path. Typing in the maker field reaches performSearchCar
 * through launchCacheStrategy. The results it stores carry callbacks back into onCarItemSelected
 * or setOnCantFindCarModelResult, and those fill maker, model, class, seats and engine type.
 * Spinner setters map a picked index onto the matching selectable list, and uploadDocument sends a
 * snapshot of the state with any new photos.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewModelScope
import app.compose.util.SingleEvent
import app.document.usecase.GetSearchedVehicleListUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.EngineType
import app.mvi.BaseMviViewModel
import app.mvi.UiEffect
import app.rental.upload.RentalSearchCriteria
import app.scaffold.DateVisibility
import app.search.SearchViewState
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType
import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState
import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The US car model: loads the driver's document, searches the vehicle models for the maker field
 * (or takes a typed maker and model under "other"), keeps class, seats, engine type, colour, year,
 * plate and WAV, and uploads them, as a change request when the screen was opened to change the car.
 */
class CarModelUsaViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseMviViewModel<CarModelUsaUiState, CarModelUsaScreenState, UiEffect>(CarModelUsaScreenState::class) {

    /**
     * The key passed to the document's isEditable, so it decides whether this form can be changed.
     */
    private val documentField = DocumentField.CarModel.value
    /**
     * Set by showDocument and sent with every upload; it stays empty until the document has
     * loaded.
     */
    private var applicationUuid: String = ""
    /**
     * Holds only the latest search; performSearchCar cancels it before launching a new one, so an
     * older query's results don't replace a newer one's.
     */
    private var searchJob: Job? = null

    /**
     * Starts from the repository's region, or empty; showDocument replaces it with the document's
     * region when the document has one.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    /**
     * Kept outside the UI state: onCarItemSelected sets it, changeResultViewToDefaultState clears
     * it, and choosing "can't find" leaves it as it was.
     */
    private val carModelTextFlow = MutableStateFlow(AnnotatedString(""))
    /** The text of the chosen search result. */
    val uiCarModelState: StateFlow<AnnotatedString> = carModelTextFlow.asStateFlow()

    /**
     * Both flags read the current state on each access, so they reflect the latest update.
     */
    val selectedOther: Boolean
        get() = state.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean
        get() = state.value.carSearchState.selectedSomething

    /**
     * isEditable stays false until the document arrives, so searches and "can't find" are ignored
     * before then.
     */
    init {
        loadDocument()
    }

    /**
     * Colours come from the fixed CAR_COLORS list, while classes, seats and years start empty. The
     * year picker's onClicked sends each pick to setCarYear.
     */
    override fun initializeState(): CarModelUsaUiState = CarModelUsaUiState(
        loading = false,
        driverRegionCode = null,
        driverDocumentModel = null,
        title = "",
        selectableCarClasses = emptyList(),
        selectableModelYear = emptyList(),
        selectableNumberOfSeats = emptyList(),
        selectableCarColors = CAR_COLORS,
        isEditable = false,
        carMaker = "",
        carModel = "",
        carColor = "",
        carColorSpinnerEnabled = false,
        carPlate = CarPlateData(),
        carSearchState = CarSearchState(),
        applyCarPlateRegex = false,
        engineTypeUiState = SpinnerUiState.HiddenSpinnerState,
        yearDatePickerUiState = DatePickerUiState(
            titleType = TitleType.YearOfManufacture,
            datePickerType = DateVisibility.OnlyYear(),
            isBefore = true,
            onClicked = { setCarYear(it) },
        ),
        carSeatsCapacity = null,
        selectedClasses = null,
        isDocumentSaved = false,
        isWavChecked = false,
    )

    /**
     * No actions arrive through the MVI channel; the screen calls the public methods directly.
     */
    override fun handleActions(action: CarModelUsaScreenState) = Unit

    /**
     * Driver info is cached before the document is fetched, because performSearchCar returns early
     * while cachedDriverInfo is null. Only a ResourceError that carries a message is reported, as
     * a carMakerE event; other failures leave the state unchanged.
     */
    private fun loadDocument() = launchOnLoading(viewModelScope) {
        val driver = driverRepository.getDriverAsSuspend(false)
        val cachedDriverInfo = CarSearchState.CachedDriverInfo(
            region = driver.region?.region?.code.toString(),
            city = driver.city?.code.toString(),
            type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString()
        )
        updateState { copy(carSearchState = carSearchState.copy(cachedDriverInfo = cachedDriverInfo)) }
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
        (result as? Resource.ResourceError)?.errorModel?.message?.let { updateState { copy(carMakerE = SingleEvent(it)) } }
    }

    private fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        // A document without a region keeps the code already held.
        regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
        val editable = document.isEditable(documentField)
        // Position 0 is a caption paired with "", so choosing it clears the engine type. Each
        // engine type is named for the document's region.
        val engineTypes = listOf(R.string.spinner_engine_type_select_caption to "") +
                EngineType.values().map { it.getDisplayName(document.region) to it.value }
        // The plate's region and driver type also decide applyCarPlateRegex below.
        val plate = CarPlateData(document.car_plate.orEmpty(), document.region, document.driverType)
        // The class and seat lists hold only the saved values, and are empty when those are null,
        // until a search result replaces them. The input field shows maker and model only when the
        // maker is non-blank; for example maker "Toyota" with no model shows "Toyota".
        updateState {
            copy(
                driverRegionCode = document.region?.code,
                driverDocumentModel = document,
                isEditable = editable,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                carColor = document.car_color.orEmpty(),
                carColorSpinnerEnabled = editable,
                carPlate = plate,
                applyCarPlateRegex = plate.shouldValidateCarPlateFormat(),
                engineTypeUiState = SpinnerUiState.Visible(
                    spinnerList = engineTypes,
                    enabled = editable,
                    engineType = document.engineType?.value
                ),
                yearDatePickerUiState = yearDatePickerUiState.copy(
                    editable = editable,
                    targetDate = document.car_year?.toString().orEmpty()
                ),
                selectableNumberOfSeats = listOfNotNull(document.numberOfSeats),
                carSeatsCapacity = document.numberOfSeats,
                selectableCarClasses = listOfNotNull(document.carClass),
                selectedClasses = document.carClass,
                carSearchState = carSearchState.copy(
                    inputFieldViewState = document.car_maker?.takeIf { it.isNotBlank() }?.let { maker ->
                        CarSearchState.InputFieldViewState(selectedText = "$maker ${document.car_model.orEmpty()}".trim())
                    }
                ),
            )
        }
    }

    /**
     * Typed text is stored as given, with no checks; SaveButton-style rules are applied elsewhere.
     */
    fun setCarMaker(maker: String) = updateState { copy(carMaker = maker) }

    fun setCarModel(model: String) = updateState { copy(carModel = model) }

    fun setPlateNum(plateNum: String) = updateState { copy(carPlate = carPlate.copy(value = plateNum)) }

    fun setWav(checked: Boolean) = updateState { copy(isWavChecked = checked) }

    /**
     * An index outside the list is ignored. Index 0 stores "", and for example index 2 stores
     * "white".
     */
    fun setCarColor(selectIndex: Int) {
        val color = state.value.selectableCarColors.getOrNull(selectIndex)?.second ?: return
        updateState { copy(carColor = color) }
    }

    /**
     * Picks are indexes into the lists the last loaded document or search result supplied; an
     * index outside the list is ignored.
     */
    fun selectClassesType(selectIndex: Int) {
        val carClass = state.value.selectableCarClasses.getOrNull(selectIndex) ?: return
        updateState { copy(selectedClasses = carClass) }
    }

    fun selectCarSeatsCapacity(selectIndex: Int) {
        val seats = state.value.selectableNumberOfSeats.getOrNull(selectIndex) ?: return
        updateState { copy(carSeatsCapacity = seats) }
    }

    /**
     * Only works once showDocument has made the spinner Visible; index 0 stores the caption's "".
     */
    fun selectEngineType(selectIndex: Int) {
        val spinner = state.value.engineTypeUiState as? SpinnerUiState.Visible ?: return
        val type = spinner.spinnerList.getOrNull(selectIndex)?.second ?: return
        updateState { copy(engineTypeUiState = spinner.copy(engineType = type)) }
    }

    /** The picked year comes as the picker's date text; its first four digits are the year. */
    private fun setCarYear(date: String) {
        // Text whose first four characters aren't digits, such as "ab", is ignored. Otherwise the
        // whole text is stored, and uploadDocument takes the first four characters again as the
        // year.
        if (date.take(4).toIntOrNull() == null) return
        updateState { copy(yearDatePickerUiState = yearDatePickerUiState.copy(targetDate = date)) }
    }

    /** A year picked from the model year list. */
    fun selectModelYearType(year: String) = setCarYear(year)

    /**
     * This text becomes the field's selectedText when "can't find" is chosen.
     */
    fun updateOtherCarTranslateText(translatedText: String) =
        updateState { copy(carSearchState = carSearchState.copy(translatedOtherText = translatedText)) }

    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        // A focused, emptied field drops the chosen car so a new one can be searched.
        if (hasFocus && query.isBlank() && selectedSomethingCar && !selectedOther) changeResultViewToDefaultState()
    }

    /**
     * A focused, non-blank query outside "other" searches with shouldFetch false. A blank query
     * clears the search cache whether focused or not. A focused, non-blank query under "other"
     * does nothing.
     */
    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        if (hasFocus && query.isNotBlank() && !selectedOther) {
            performSearchCar(query, false)
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    /**
     * Clears maker, model, the chosen entry and the results, and sets the engine type to "" while
     * the spinner stays visible. Class, seats, colour, plate and year keep their values.
     */
    fun changeResultViewToDefaultState() {
        updateState {
            copy(
                carMaker = "",
                carModel = "",
                carSearchState = carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle),
                engineTypeUiState = (engineTypeUiState as? SpinnerUiState.Visible)?.copy(engineType = "") ?: engineTypeUiState,
            )
        }
        carModelTextFlow.value = AnnotatedString("")
    }

    /**
     * A result with exactly one class selects it; with several or none, selectedClasses becomes
     * null and the driver must pick one. The seats list becomes just this item's capacity. The
     * search cache is cleared once the choice is made.
     */
    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        updateState {
            copy(
                carMaker = item.carMaker,
                carModel = item.carModel,
                selectableCarClasses = item.selectableClasses,
                selectedClasses = item.selectableClasses.singleOrNull(),
                selectableNumberOfSeats = listOfNotNull(item.seatCapacity),
                carSeatsCapacity = item.seatCapacity,
                engineTypeUiState = (engineTypeUiState as? SpinnerUiState.Visible)?.copy(engineType = item.engineType)
                    ?: engineTypeUiState,
                carSearchState = carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = item.content.toString(),
                        selectedCarInfo = item
                    ),
                    resultViewState = SearchViewState.Idle
                ),
            )
        }
        carModelTextFlow.value = AnnotatedString(item.content.toString())
        viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /** "Can't find my model": the maker and model are typed by hand. */
    fun setOnCantFindCarModelResult() {
        // A read-only document ignores the choice.
        if (!state.value.isEditable) return
        // Maker and model are emptied so they can be typed by hand, and the field shows the
        // translated "other" label.
        updateState {
            copy(
                carMaker = "",
                carModel = "",
                carSearchState = carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = carSearchState.translatedOtherText,
                        selectedCarInfo = SearchViewState.CarInfoItem.OTHER,
                        selectedOther = true
                    ),
                    resultViewState = SearchViewState.Idle
                ),
            )
        }
    }

    /**
     * Returns early when the form is read-only, driver info isn't cached, or the query is blank.
     * While a car is already chosen, only an "other" search gets through.
     */
    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = state.value.carSearchState.cachedDriverInfo
        if (!state.value.isEditable || cachedDriverInfo == null || query.isBlank()) return
        if (!isOtherSelected && selectedSomethingCar) return
        // Drops the chosen entry before the request, so the field no longer counts as holding a
        // car while results load.
        updateState { copy(carSearchState = carSearchState.copy(inputFieldViewState = null)) }

        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // shouldFetch follows isOtherSelected, so the calls from launchCacheStrategy, which
            // pass false, don't request a fetch.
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
            // Only a success with at least one model gives a result list. Errors and empty lists
            // both show NoResult, which still offers "can't find".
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
            updateState { copy(carSearchState = carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /**
     * Bolds the first case-insensitive match only. For example, query "cam" on "Toyota Camry" is
     * found at 7 and bolds 7 to 10, "Cam"; with no match the text stays plain.
     */
    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /** Only newly picked photos are sent; the fields go with them as the document's keys. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // The state is read before the coroutine starts, so edits made during the upload aren't
        // sent.
        val current = state.value
        // Each part is named "carPhoto"; buttons whose prepareFilePart gives null are left out.
        val fileParts = param.uploadBtnList.mapNotNull { it.prepareFilePart("carPhoto") }
        launchOnLoading(viewModelScope) {
            // A model id of 0, as well as a missing one, is sent as null. The year is the first
            // four characters of targetDate, or null when they aren't a number, and the engine
            // type is null while the spinner is hidden.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = param.isChangeCarModel,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = UploadDriverDocumentParam(
                        carMaker = current.carMaker,
                        carModel = current.carModel,
                        carPlate = current.carPlate.value,
                        carModelId = current.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
                        engineType = (current.engineTypeUiState as? SpinnerUiState.Visible)?.engineType,
                        carColor = current.carColor,
                        carYear = current.yearDatePickerUiState.targetDate.take(4).toIntOrNull(),
                        numberOfSeats = current.carSeatsCapacity,
                        carClass = current.selectedClasses,
                    ),
                    fileParts = fileParts
                )
            )
            // Success marks the document saved; an error's message becomes a carModelE event.
            if (result is Resource.ResourceSuccess) updateState { copy(isDocumentSaved = true) }
            (result as? Resource.ResourceError)?.errorModel?.message?.let { updateState { copy(carModelE = SingleEvent(it)) } }
        }
    }

    /**
     * Each pair is a label resource and the value stored in carColor; setCarColor takes the second
     * part.
     */
    private companion object {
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
