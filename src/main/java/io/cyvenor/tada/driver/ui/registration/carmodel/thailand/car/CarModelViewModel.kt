/*
 * Keeps the whole Thai car form as one CarUiState in uiStateFlow, and every field, list, error and
 * visibility flow the screen reads is a view of that state or of the errors map that emits only on
 * change. The init coroutine caches the driver's region, city and type for the model search, and
 * performSearchCar does nothing until that cache exists. getDocumentInfo loads the document, fills
 * the form through showDocument, fetches the plate provinces and sets editableFlow; until it
 * succeeds editableFlow stays false, so search, "can't find" and typed searches are ignored. Each
 * update or select call changes one field and then clears that field's error. uploadDocument
 * checks four required values, then sends the form with its file parts and emits on uploadDocument
 * only after a successful result.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.FilePartFactory
import app.compose.util.SingleEvent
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
import io.cyvenor.tada.driver.ui.component.CarSearchFocus
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Thai car model and registration form: loads the driver's car-model document and its guide or
 * contact, keeps every field in [uiState] (the screen's single flows are views of it), searches the
 * vehicle models for the maker field, checks the required fields and uploads the form with the car
 * picture and the vehicle-register pictures.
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

    /** One-off screen actions, read through [SingleEvent.getContentIfNotHandled]. */
    enum class Action { SHOW_CAR_TYPE_BS }

    /**
     * Its value is the field name that showDocument passes to isEditable to decide whether the
     * whole form can be changed.
     */
    val documentField: DocumentField = DocumentField.CarModel

    /**
     * Taken from the loaded document, or empty when it has none, and sent with the upload; it
     * stays empty if uploadDocument runs before getDocumentInfo has succeeded.
     */
    private var applicationUuid: String = ""
    /**
     * Passed to the document load and the upload; while it is true, reloadDesc stays false even
     * for a locked document.
     */
    private var isChangeCarModel: Boolean = false

    /**
     * Every writer goes through update, so the init coroutine, a running search and the province
     * load each apply their copy to the latest state and none of them overwrites another's change.
     */
    private val uiStateFlow = MutableStateFlow(CarUiState())

    /**
     * There is no replay, so a save that succeeds while nothing collects is not delivered later;
     * the one-slot buffer lets emit return without waiting for a slow collector.
     */
    private val uploadDocumentFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emits once the form was saved, and the screen moves on to the next step. */
    val uploadDocument: SharedFlow<Unit> = uploadDocumentFlow.asSharedFlow()
    /**
     * Read-only view of uiStateFlow; the other public flows in this class derive from it, so a
     * single update changes them all at once.
     */
    val uiState: StateFlow<CarUiState> = uiStateFlow.asStateFlow()

    /**
     * Starts with the repository's region code, or empty, and getDocumentInfo replaces it only
     * when the loaded document carries a region.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    /**
     * Drops the null start value, so a collector receives nothing until a document has loaded.
     */
    val document: Flow<DriverDocumentModel> = documentFlow.filterNotNull()

    /**
     * False until showDocument runs; the search, "can't find" and upload paths read its current
     * value.
     */
    private val editableFlow = MutableStateFlow(false)
    val editable: StateFlow<Boolean> = editableFlow.asStateFlow()

    /**
     * Set only by showDocument, to true for a locked document while isChangeCarModel is false.
     */
    private val reloadDescFlow = MutableStateFlow(false)
    val reloadDesc: StateFlow<Boolean> = reloadDescFlow.asStateFlow()

    /** The guide or contact of the document; replayed once for a collector that starts late. */
    val descriptionUiType = MutableSharedFlow<CarSearchEffect>(replay = 1)
    /**
     * Wraps each description in a one-item list; with replay 1, a screen that starts collecting
     * late still gets the most recent one.
     */
    val descriptions: Flow<List<CarSearchEffect>> = descriptionUiType.map { listOf(it) }

    /**
     * onCarItemSelected emits with tryEmit, which does not suspend; with no subscriber the event
     * is dropped, because nothing is replayed.
     */
    private val eventFlow = MutableSharedFlow<SingleEvent<Action>>(extraBufferCapacity = 1)
    val event = eventFlow.asSharedFlow()

    /**
     * Starts unfocused with an empty query; onEvent and updateInputFieldViewFocusState overwrite
     * it whole.
     */
    private val focusState = MutableStateFlow(CarSearchFocus(false, ""))
    val focusStateFlow: StateFlow<CarSearchFocus> = focusState.asStateFlow()

    /** Field errors as string resources; 0 clears the error (spinners and the picture button). */
    private val errors = MutableStateFlow<Map<String, Int>>(emptyMap())

    /**
     * Reads the current state at call time, so it is a snapshot and not a flow.
     */
    val selectedOther: Boolean
        get() = uiStateFlow.value.carSearchState.selectedOther

    /**
     * Also a snapshot; performSearchCar and updateInputFieldViewFocusState use it to skip
     * searching after a car was picked.
     */
    val selectedSomethingCar: Boolean
        get() = uiStateFlow.value.carSearchState.selectedSomething

    /**
     * Null when no picture info is set or the info has no URL.
     */
    val carPictureImage: Flow<String?> = field { it.carPictureFrontFileUrlInfo?.imageUrl }
    /**
     * Spinner lists hold label-to-value pairs; these flows give the view only the labels, in the
     * same order, so a view position indexes the same pair.
     */
    val carColourItems: Flow<List<String>> = field { state -> state.carColourSpinnerList.map { it.first } }
    val licensePlateProvinceItems: Flow<List<String>> = field { state -> state.provinceSpinnerList.map { it.first } }
    val licensePlateColourItems: Flow<List<String>> = field { state -> state.plateColourSpinnerList.map { it.first } }
    val carSeatsCapacityItems: Flow<List<String>> = field { state -> state.carSeatsCapacitySpinnerList.map { it.first } }
    val carOwnershipStatusItems: Flow<List<String>> = field { state -> state.ownershipStatusSpinnerList.map { it.first } }
    /**
     * The engine labels are string resources resolved here; a hidden engine spinner gives an empty
     * list.
     */
    val engineTypeItems: Flow<List<String>> = field { state ->
        (state.engineTypeUiState as? SpinnerState.Visible)?.spinnerList.orEmpty().map { resources.getString(it.first) }
    }

    /**
     * Each selection is the index of the stored value in its list, or 0, the caption. Example:
     * carColour "red" sits at index 6 of CAR_COLOURS, so the colour spinner shows position 6; an
     * empty colour matches the caption at 0.
     */
    val carColourSelection: Flow<Int> = field { it.carColourSpinnerList.positionOf(it.carColour) }
    val licensePlateProvinceSelection: Flow<Int> = field { it.provinceSpinnerList.positionOf(it.province) }
    val licensePlateColourSelection: Flow<Int> = field { it.plateColourSpinnerList.positionOf(it.plateColour) }
    val carSeatsCapacitySelection: Flow<Int> = field { it.carSeatsCapacitySpinnerList.positionOf(it.carSeatsCapacity) }
    val ownershipStatusSelection: Flow<Int> = field { it.ownershipStatusSpinnerList.positionOf(it.ownershipStatus) }
    /**
     * Uses the position kept inside the Visible spinner state instead of searching the list; a
     * hidden spinner gives 0.
     */
    val engineTypeSelection: Flow<Int> = field { (it.engineTypeUiState as? SpinnerState.Visible)?.spinnerSelectionPosition ?: 0 }

    /**
     * Each text flow emits again only when that field's text differs from its previous value.
     */
    val carMakerText: Flow<String> = field { it.carMakerEdit }
    val carModelText: Flow<String> = field { it.carModelEdit }
    val licensePlateNumberText: Flow<String> = field { it.licensePlateNumberEdit }
    val ownerNameText: Flow<String> = field { it.ownerNameEdit }
    val holderNameText: Flow<String> = field { it.holderNameEdit }
    val vehicleIdentificationText: Flow<String> = field { it.vehicleIdentificationEdit }
    val horsePowerText: Flow<String> = field { it.horsePowerEdit }
    val engineCCText: Flow<String> = field { it.engineCcEdit }
    val engineMakeText: Flow<String> = field { it.engineMakeEdit }

    /**
     * uploadDocument fills errors only for the maker, model, plate number and car picture keys;
     * the other keys are only ever removed.
     */
    val carMakerError: Flow<Int> = textError(KEY_CAR_MAKER)
    val carModelError: Flow<Int> = textError(KEY_CAR_MODEL)
    val licensePlateNumberError: Flow<Int> = textError(KEY_PLATE_NUMBER)
    val ownerNameError: Flow<Int> = textError(KEY_OWNER_NAME)
    val holderNameError: Flow<Int> = textError(KEY_HOLDER_NAME)
    val vehicleIdentificationError: Flow<Int> = textError(KEY_VEHICLE_IDENTIFICATION)
    val horsePowerError: Flow<Int> = textError(KEY_HORSE_POWER)
    val engineCCError: Flow<Int> = textError(KEY_ENGINE_CC)
    val engineMakeError: Flow<Int> = textError(KEY_ENGINE_MAKE)
    /**
     * Unlike the text fields, these flows also emit 0 when the error is cleared, which removes a
     * spinner or picture error.
     */
    val carColourError: Flow<Int> = error(KEY_CAR_COLOUR)
    val provinceError: Flow<Int> = error(KEY_PROVINCE)
    val licensePlateColourError: Flow<Int> = error(KEY_PLATE_COLOUR)
    val carSeatsCapacityError: Flow<Int> = error(KEY_SEATS)
    val ownershipStatusError: Flow<Int> = error(KEY_OWNERSHIP)
    val engineTypeError: Flow<Int> = error(KEY_ENGINE_TYPE)
    val carPictureError: Flow<Int> = error(KEY_CAR_PICTURE)

    /**
     * All four use the same check; showDocument always sets the engine spinner to Visible, so they
     * are true once a document has loaded.
     */
    val showEngineType: Flow<Boolean> = field { it.engineTypeUiState is SpinnerState.Visible }
    val showHorsePower: Flow<Boolean> = field { it.engineTypeUiState is SpinnerState.Visible }
    val showEngineCC: Flow<Boolean> = field { it.engineTypeUiState is SpinnerState.Visible }
    val showEngineMake: Flow<Boolean> = field { it.engineTypeUiState is SpinnerState.Visible }
    /**
     * Status 2 or 3 shows both name fields, status 1 (OWNERSHIP_MINE) shows only the owner name,
     * and no status hides both.
     */
    val showHolderName: Flow<Boolean> = field { it.ownershipStatus != null && it.ownershipStatus != OWNERSHIP_MINE }
    val showOwnerName: Flow<Boolean> = field { it.ownershipStatus != null }

    /**
     * Same condition as carMakerEnabled: the search box and the maker field are locked together
     * for a non-editable document.
     */
    val carMakerSearchVisible: Flow<Boolean> = field { !it.carMakerEditDisabled }
    /**
     * Only the three text checks of isFilled apply here, not isSaveButtonEnabled; a missing car
     * picture is caught later by uploadDocument.
     */
    val saveEnabled: Flow<Boolean> = field { it.isSaveButtonVisibility && isFilled(it) }
    val vehicleIdentificationEnabled: Flow<Boolean> = field { !it.vehicleIdentificationEditDisabled }
    val carMakerEnabled: Flow<Boolean> = field { !it.carMakerEditDisabled }
    val carModelEnabled: Flow<Boolean> = field { !it.carModelEditDisabled }
    /**
     * Any result state other than Idle, such as Typing or NoResult, shows the result list.
     */
    val searchCarResultVisible: Flow<Boolean> = field { it.carSearchState.resultViewState !is SearchViewState.Idle }
    /**
     * The vehicle-register block is shown for an editable form or when a register file already
     * exists, even on a locked form.
     */
    val vehicleRegisterVisible: Flow<Boolean> = field { it.sampleLayoutVisibility || it.hasFile || it.isSaveButtonVisibility }
    val carPhotoSampleVisible: Flow<Boolean> = field { it.sampleLayoutVisibility }

    /**
     * Runs once per view model; until it finishes, cachedDriverInfo is null and performSearchCar
     * returns early. A missing region, city or type becomes the text "null", because toString is
     * called on a nullable value.
     */
    init {
        viewModelScope.launch {
            val driver = driverRepository.getDriverAsSuspend(false)
            uiStateFlow.update { value ->
                val cachedDriverInfo = CarSearchState.CachedDriverInfo(
                    region = driver.region?.region?.code.toString(),
                    city = driver.city?.code.toString(),
                    type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString()
                )
                // Only the cached driver info changes, so a search state set in the meantime is
                // kept.
                value.copy(carSearchState = value.carSearchState.copy(cachedDriverInfo = cachedDriverInfo))
            }
        }
    }

    /**
     * distinctUntilChanged keeps an unrelated change from re-emitting an equal value; for example,
     * typing in the model field leaves carMakerText silent.
     */
    private fun <T> field(select: (CarUiState) -> T): Flow<T> = uiStateFlow.map(select).distinctUntilChanged()

    /**
     * A key missing from the map reads as 0, no error.
     */
    private fun error(key: String): Flow<Int> = errors.map { it[key] ?: 0 }.distinctUntilChanged()

    /** A text field clears its own error when its text changes, and its setError takes no 0. */
    private fun textError(key: String): Flow<Int> = error(key).filter { it != 0 }

    /**
     * indexOfFirst gives -1 for a missing or null value, and coerceAtLeast turns that into the
     * caption at 0. Example: with province list [caption to 0, "10" to 10], province 10 gives 1
     * and null gives 0.
     */
    private fun <T> List<Pair<String, T>>.positionOf(value: T?): Int =
        indexOfFirst { it.second == value }.coerceAtLeast(0)

    /** Loads the document, fills the form from it, then the field's guide or contact. */
    fun getDocumentInfo(documentGuideProcessor: DocumentGuideProcessor) {
        // A failed load returns quietly and leaves the form, editable and the document flow as
        // they were.
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            if (resource !is Resource.ResourceSuccess) return@launchOnLoading
            val document = resource.dataModel
            // Kept for the upload, which sends it with the form.
            applicationUuid = document.applicationId.orEmpty()
            // Keeps the previous code when the document has no region.
            regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
            // Fills the form before the provinces are fetched, so the saved province is already
            // shown from the one-item list that showDocument builds.
            showDocument(document)
            // The province spinner offers the provinces the backend accepts for a plate.
            launchWithCatching {
                val provinces = driverRepository.getAvailableCarPlateProvinces()
                // take(1) keeps the caption and drops the document's own entry, then adds the
                // fetched name-to-value pairs; a saved province missing from the fetched list
                // falls back to position 0.
                uiStateFlow.update { it.copy(provinceSpinnerList = it.provinceSpinnerList.take(1) + provinces.map { p -> p.provinceName to p.value }) }
            }
            // Set after the form is filled, so a document collector sees a state that already
            // matches it.
            documentFlow.value = document
            getDescriptionUiType(document, documentGuideProcessor)
        }
    }

    /**
     * Rebuilds every field from the document in one update, replacing any edits made before it
     * runs.
     */
    private fun showDocument(document: DriverDocumentModel) {
        val field = documentField.value
        // One editability flag drives all controls, so the form is either wholly open or wholly
        // locked.
        val editable = document.isEditable(field)
        editableFlow.value = editable
        // An approved car model is changed through its own screen, which the link opens.
        reloadDescFlow.value = !editable && !isChangeCarModel
        // The caption maps to an empty engine value, so picking position 0 leaves engineType
        // blank, and isSaveButtonEnabled then treats the engine as not ready.
        val engineTypes = listOf(R.string.spinner_engine_type_select_caption to "") +
                EngineType.values().map { it.getDisplayName(document.region) to it.value }
        // The province and plate-colour lists start with their caption plus only the document's
        // saved value, so the saved choice can be shown straight away; seat and ownership captions
        // carry 0, which no real choice uses.
        uiStateFlow.update {
            it.copy(
                titleText = resources.getString(R.string.registration_car),
                sampleLayoutVisibility = editable,
                carPictureFrontFileUrlInfo = FileUrlInfo(null, document.car_photo),
                carPictureFrontImageButtonEditable = editable,
                hasFile = document.vehicle_register != null,
                expiryDateUiState = it.expiryDateUiState.copy(editable = editable, targetDate = document.issuanceDate.orEmpty()),
                carMakerEditDisabled = !editable,
                carMakerEdit = document.car_maker.orEmpty(),
                carModelEditDisabled = !editable,
                carModelEdit = document.car_model.orEmpty(),
                carSeatsCapacitySpinnerList = listOf(resources.getString(R.string.hint_car_seats_capacity) to 0) +
                        SEATS.map { seats -> seats.toString() to seats },
                carSeatsCapacitySpinnerEnabled = editable,
                carSeatsCapacity = document.numberOfSeats,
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
                        listOfNotNull(document.carPlateColor?.takeIf { colour -> colour.isNotBlank() }?.let { colour -> colour to colour }),
                plateColourSpinnerEnabled = editable,
                plateColour = document.carPlateColor.orEmpty(),
                ownershipStatusSpinnerList = listOf(
                    resources.getString(R.string.hint_car_ownership_status) to 0,
                    resources.getString(R.string.ownership_status_mine) to OWNERSHIP_MINE,
                    resources.getString(R.string.ownership_status_other) to OWNERSHIP_OTHER,
                    resources.getString(R.string.ownership_status_hire_car_permit) to OWNERSHIP_HIRE_CAR_PERMIT,
                ),
                ownershipStatusSpinnerEnabled = editable,
                ownershipStatus = document.vehicle_ownership,
                ownerNameEditDisabled = !editable,
                ownerNameEdit = document.carOwnerName.orEmpty(),
                holderNameEditDisabled = !editable,
                holderNameEdit = document.carHolderName.orEmpty(),
                vehicleIdentificationEditDisabled = !editable,
                vehicleIdentificationEdit = document.vehicleIdentification.orEmpty(),
                engineTypeUiState = SpinnerState.Visible(
                    spinnerList = engineTypes,
                    enabled = editable,
                    engineType = document.engineType?.value
                ),
                horsePowerEditDisabled = !editable,
                horsePowerEdit = document.horsePower?.toString().orEmpty(),
                enginePowerEditDisabled = !editable,
                enginePowerEdit = document.enginePower.orEmpty(),
                carSizeEditDisabled = !editable,
                carSizeEdit = document.carSize.orEmpty(),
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

    /**
     * Stored for setOnCantFindCarModelResult, which shows it as the selected text.
     */
    fun updateOtherCarTranslateText(translatedText: String) =
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }

    /**
     * Replaces the picture info and clears the picture error, so carPictureError emits 0.
     */
    fun updateCarPictureImage(fileUrlInfo: FileUrlInfo) {
        uiStateFlow.update { it.copy(carPictureFrontFileUrlInfo = fileUrlInfo) }
        clearError(KEY_CAR_PICTURE)
    }

    /**
     * Has no error key, so nothing is cleared here.
     */
    fun setHasFile(hasFile: Boolean) = uiStateFlow.update { it.copy(hasFile = hasFile) }

    /**
     * Each text update goes through edit, which writes the new text and then clears that field's
     * error.
     */
    fun updateCarMakerEdit(text: String) = edit(KEY_CAR_MAKER) { copy(carMakerEdit = text) }

    fun updateCarModel(text: String) = edit(KEY_CAR_MODEL) { copy(carModelEdit = text) }

    fun updateLicensePlateNumber(text: String) = edit(KEY_PLATE_NUMBER) { copy(licensePlateNumberEdit = text) }

    fun updateOwnerNameEdit(text: String) = edit(KEY_OWNER_NAME) { copy(ownerNameEdit = text) }

    fun updateHolderNameEdit(text: String) = edit(KEY_HOLDER_NAME) { copy(holderNameEdit = text) }

    fun updateVehicleIdentificationEdit(text: String) = edit(KEY_VEHICLE_IDENTIFICATION) { copy(vehicleIdentificationEdit = text) }

    fun updateHorsePowerEdit(text: String) = edit(KEY_HORSE_POWER) { copy(horsePowerEdit = text) }

    fun updateEngineCCEdit(text: String) = edit(KEY_ENGINE_CC) { copy(engineCcEdit = text) }

    fun updateEngineMakeEdit(text: String) = edit(KEY_ENGINE_MAKE) { copy(engineMakeEdit = text) }

    /** Position 0 of every spinner is its caption and selects nothing; null clears the choice. */
    fun selectCarSeatsCapacity(position: Int?) =
        edit(KEY_SEATS) { copy(carSeatsCapacity = position?.takeIf { it > 0 }?.let { carSeatsCapacitySpinnerList.getOrNull(it)?.second }) }

    /**
     * No check for position 0 is needed: the caption's value is empty, and an index outside the
     * list also gives an empty colour. Example: position 1 gives "black".
     */
    fun selectCarColour(position: Int) =
        edit(KEY_CAR_COLOUR) { copy(carColour = carColourSpinnerList.getOrNull(position)?.second.orEmpty()) }

    /**
     * Position 0 and any index outside the list give null, which clears the province.
     */
    fun selectProvince(position: Int) =
        edit(KEY_PROVINCE) { copy(province = position.takeIf { it > 0 }?.let { provinceSpinnerList.getOrNull(it)?.second }) }

    /**
     * Same as the colour spinner: the caption and any index outside the list both give an empty
     * plate colour.
     */
    fun selectLicensePlateColour(position: Int) =
        edit(KEY_PLATE_COLOUR) { copy(plateColour = plateColourSpinnerList.getOrNull(position)?.second.orEmpty()) }

    /**
     * Position 0 gives null, which hides both the owner and holder name fields.
     */
    fun selectOwnershipStatus(position: Int) =
        edit(KEY_OWNERSHIP) { copy(ownershipStatus = position.takeIf { it > 0 }?.let { ownershipStatusSpinnerList.getOrNull(it)?.second }) }

    /**
     * A hidden spinner leaves the state as it is, but edit still clears the engine error; position
     * 0 stores the caption's empty value.
     */
    fun selectEngineType(position: Int) = edit(KEY_ENGINE_TYPE) {
        val spinner = engineTypeUiState as? SpinnerState.Visible ?: return@edit this
        copy(engineTypeUiState = spinner.copy(engineType = spinner.spinnerList.getOrNull(position)?.second))
    }

    /**
     * The state change comes first, so the field already holds its new value when its error is
     * removed.
     */
    private fun edit(key: String, change: CarUiState.() -> CarUiState) {
        uiStateFlow.update { it.change() }
        clearError(key)
    }

    /**
     * Removing the key makes that field's error flow emit 0.
     */
    private fun clearError(key: String) = errors.update { it - key }

    /**
     * Only maker, model and plate are checked; the fuller rule is isSaveButtonEnabled.
     */
    private fun isFilled(state: CarUiState): Boolean =
        state.carMakerEdit.isNotBlank() && state.carModelEdit.isNotBlank() && state.licensePlateNumberEdit.isNotBlank()

    /** The search view's own events: a focus change is passed on to [focusStateFlow]. */
    fun onEvent(event: Any?) {
        // Any other event is ignored.
        if (event is CarSearchFocus) focusState.value = event
    }

    /**
     * Focus is recorded before any search starts, so the screen sees the new focus even when the
     * search is skipped.
     */
    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        focusState.value = CarSearchFocus(hasFocus, query)
        // Leaving the field with a typed, unselected keyword searches it in full.
        if (!hasFocus && query.isNotBlank() && !selectedSomethingCar) performSearchCar(query, true)
    }

    /**
     * While the field is focused with text and "other" is not picked, it searches with
     * isOtherSelected false, which becomes shouldFetch false; a blank query clears the search
     * cache, and other cases do nothing.
     */
    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        if (hasFocus && query.isNotBlank() && !selectedOther) {
            performSearchCar(query, false)
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    /**
     * Empties maker, model, selection and results; field errors are left as they were.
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
     * Seats fall back to the current value when the item has none, while a Visible engine spinner
     * takes the item's engine type even when that is null.
     */
    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        uiStateFlow.update {
            it.copy(
                carMakerEdit = item.carMaker,
                carModelEdit = item.carModel,
                carSeatsCapacity = item.seatCapacity ?: it.carSeatsCapacity,
                engineTypeUiState = (it.engineTypeUiState as? SpinnerState.Visible)?.copy(engineType = item.engineType)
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
        // Selection bypasses edit, so the maker and model errors are cleared here directly.
        errors.update { it - KEY_CAR_MAKER - KEY_CAR_MODEL }
        // A car without a known seat count asks the driver to pick the car type.
        if (item.seatCapacity == null) eventFlow.tryEmit(SingleEvent(Action.SHOW_CAR_TYPE_BS))
        // The cache is cleared in its own coroutine, after the state has already changed.
        viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /** "Can't find my model": the maker and model are typed by hand. */
    fun setOnCantFindCarModelResult() {
        // A locked form ignores the "can't find" action.
        if (!editableFlow.value) return
        uiStateFlow.update {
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
     * Holds only the latest search, so a new query can cancel the previous one.
     */
    private var searchJob: Job? = null

    /**
     * isOtherSelected true skips the "already picked" check and is sent as shouldFetch;
     * updateInputFieldViewFocusState uses this when the field loses focus.
     */
    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = uiStateFlow.value.carSearchState.cachedDriverInfo
        // Requires an editable form, the cached driver info from init, and a non-blank query.
        if (!editableFlow.value || cachedDriverInfo == null || query.isBlank()) return
        if (!isOtherSelected && selectedSomethingCar) return
        // The current selection is dropped before the results arrive.
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(inputFieldViewState = null)) }

        // Cancelling the previous job stops an older, slower reply from overwriting newer results.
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
            // Only a Success with at least one car gives Typing; an empty list or any failure
            // gives NoResult with the same "can't find" handler.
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
            // Only resultViewState changes, so a field edited during the search keeps its value.
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /**
     * Bolds only the first match, ignoring case. Example: query "civ" in "Honda Civic" starts at
     * 6, so characters 6 to 9 ("Civ") are bold.
     */
    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /**
     * Marks each empty required field with its error and stops there; otherwise sends the form with
     * the newly picked car picture and vehicle-register pictures.
     */
    fun uploadDocument(uploadButtons: List<UploadImageButton>) {
        // The form is read once, so edits made while the upload runs are not sent.
        val current = uiStateFlow.value
        // The map replaces all errors, so errors from an earlier try that are now filled
        // disappear.
        val missing = buildMap {
            if (current.carMakerEdit.isBlank()) put(KEY_CAR_MAKER, R.string.form_value_required)
            if (current.carModelEdit.isBlank()) put(KEY_CAR_MODEL, R.string.form_value_required)
            if (current.licensePlateNumberEdit.isBlank()) put(KEY_PLATE_NUMBER, R.string.form_value_required)
            // A null picture info also counts as missing.
            if (current.carPictureFrontFileUrlInfo?.hasFile != true) put(KEY_CAR_PICTURE, R.string.form_value_required)
        }
        if (missing.isNotEmpty()) {
            errors.value = missing
            return
        }
        // A picture info without a file adds no car-photo part, and each upload button adds a part
        // only when it returns one.
        val fileParts = listOfNotNull(current.carPictureFrontFileUrlInfo?.file?.let { FilePartFactory.prepareFilePart(it, "carPhoto") }) +
                uploadButtons.mapNotNull { it.prepareFilePart("vehicleRegister") }
        launchOnLoading(viewModelScope) {
            // Sends maker, model, plate, model id, engine type, colour, seats and ownership;
            // carModelId is null when no search pick exists or its id is 0.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = isChangeCarModel,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = UploadDriverDocumentParam(
                        carMaker = current.carMakerEdit,
                        carModel = current.carModelEdit,
                        carPlate = current.licensePlateNumberEdit,
                        carModelId = current.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
                        engineType = (current.engineTypeUiState as? SpinnerState.Visible)?.engineType,
                        carColor = current.carColour,
                        numberOfSeats = current.carSeatsCapacity,
                        vehicleOwnership = current.ownershipStatus,
                    ),
                    fileParts = fileParts
                )
            )
            // Only a ResourceSuccess moves the screen on; any other result leaves the form as it
            // is.
            if (result is Resource.ResourceSuccess) uploadDocumentFlow.emit(Unit)
        }
    }

    /**
     * The KEY values name the errors map entries; each update or select method clears the key of
     * its own field.
     */
    private companion object {
        const val KEY_CAR_MAKER = "carMaker"
        const val KEY_CAR_MODEL = "carModel"
        const val KEY_PLATE_NUMBER = "carPlate"
        const val KEY_OWNER_NAME = "carOwnerName"
        const val KEY_HOLDER_NAME = "carHolderName"
        const val KEY_VEHICLE_IDENTIFICATION = "vehicleIdentification"
        const val KEY_HORSE_POWER = "horsePower"
        const val KEY_ENGINE_CC = "engineCc"
        const val KEY_ENGINE_MAKE = "engineMake"
        const val KEY_CAR_COLOUR = "carColor"
        const val KEY_PROVINCE = "carPlateProvince"
        const val KEY_PLATE_COLOUR = "carPlateColor"
        const val KEY_SEATS = "numberOfSeats"
        const val KEY_OWNERSHIP = "vehicleOwnership"
        const val KEY_ENGINE_TYPE = "engineType"
        const val KEY_CAR_PICTURE = "carPhoto"

        /**
         * Stored as the ownership status; OWNERSHIP_MINE alone hides the holder name.
         */
        const val OWNERSHIP_MINE = 1
        const val OWNERSHIP_OTHER = 2
        const val OWNERSHIP_HIRE_CAR_PERMIT = 3

        /**
         * With the caption at 0, position p selects p + 1 seats: position 1 gives 2 and position
         * 14 gives 15.
         */
        val SEATS = 2..15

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
