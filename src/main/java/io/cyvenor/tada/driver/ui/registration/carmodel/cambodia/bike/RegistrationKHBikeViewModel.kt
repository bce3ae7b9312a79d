/*
 * Screen state lives in one MutableStateFlow, uiState. Every setter rewrites it with copy, and the
 * public flows are projections of it through map and distinctUntilChanged. Loading runs in two
 * places: init caches the driver's region, city and type for searches, and getDocumentInfo fills
 * the state from the document and sets the editable flag that the search and 'other' paths check.
 * The maker search runs one job at a time and writes a Typing or NoResult result whose callbacks
 * are built from this view model. uploadDocument reads a snapshot of the state, builds the file
 * parts and the upload parameter, and emits finishEvent only if the state reports the document
 * saved afterwards.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewModelScope
import app.document.ImageSource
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
import driver.usecase.SubmitChangeRequestsUseCase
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
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The Cambodian bike details: loads the driver's car-model document and its guide, searches the
 * vehicle models for the maker field (or takes a typed maker and model under "other"), keeps the
 * colour, engine type, plate, horse power, the vehicle picture and the registration card or rental
 * agreement photo, and uploads them, as a change request when the screen was opened to change the
 * car model.
 */
class RegistrationKHBikeViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getContactUseCase: GetDriverApplicationContactUseCase,
    val uploadDriverDocumentUseCase3: UploadDriverDocumentUseCase3,
    val uploadDriverDocumentUseCase2: SubmitChangeRequestsUseCase,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * The car-model field key. It decides the editable flag and status type read from the
     * document, and names the guide requested for it.
     */
    private val documentField = DocumentField.CarModel.value
    /**
     * Stays true until a document is loaded. performSearchCar and setOnCantFindCarModelResult
     * return early when it is false, and showDocument copies it into the fields' editable states.
     */
    private var editable: Boolean = true

    /** The application the upload goes to; null until the document is loaded. */
    var applicationUuid: String? = null
        private set

    /**
     * The single source of screen state. Every setter below rewrites it with copy inside update,
     * and each public flow further down is a projection of it.
     */
    val uiState = MutableStateFlow(CarModelUiState())

    /**
     * Starts from the repository's region code, or an empty string when none is set. It is
     * replaced by the loaded document's region when that has one.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentFlow.asStateFlow()
    /**
     * Skips the initial null, so remarks are shown only once a document has been loaded.
     */
    val documentRemarks: Flow<DriverDocumentModel> = document.filterNotNull()

    private val showDocumentUpdateTextFlow = MutableStateFlow(false)
    val showDocumentUpdateText: StateFlow<Boolean> = showDocumentUpdateTextFlow.asStateFlow()

    /**
     * With no replay and one buffer slot, emitting to a slow collector doesn't suspend. An event
     * emitted while nobody collects is not kept.
     */
    private val finishFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /** Emitted once the upload is saved. */
    val finishEvent: SharedFlow<Unit> = finishFlow.asSharedFlow()

    /**
     * Same buffering as finishFlow. In this class only the message of a failed document load is
     * sent through it.
     */
    private val errorMessageFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val errorMessage: SharedFlow<String> = errorMessageFlow.asSharedFlow()

    /**
     * Each text flow re-emits only when its own field changes, so updates to other parts of the
     * state don't resend the same text to the view.
     */
    val carMakerText: Flow<String> = uiState.map { it.carMaker }.distinctUntilChanged()
    val carModelText: Flow<String> = uiState.map { it.carModel }.distinctUntilChanged()
    val plateNumText: Flow<String> = uiState.map { it.carPlate }.distinctUntilChanged()
    val horsePowerText: Flow<String> = uiState.map { it.horsePower }.distinctUntilChanged()

    /**
     * The current result list, which is empty when the result state carries no param.
     */
    val searchCarResult: Flow<List<SearchViewState.CarInfoItem>> =
        uiState.map { it.carSearchState.resultViewState.param?.searchResults.orEmpty() }.distinctUntilChanged()

    /**
     * Re-emits only when the computed enabled flag flips, not on every state update.
     */
    val isSaveEnabled: Flow<Boolean> = uiState.map { it.isSaveButtonEnabled() }.distinctUntilChanged()

    /**
     * Both flows read descriptionUiState, which getDocumentInfo sets to a Guide and later, if the
     * contact loads, to a Contact. filterIsInstance drops the other kind, so the guide flow keeps
     * its last Guide after the Contact replaces it in the state.
     */
    val documentGuideUiState: Flow<CarSearchEvent> = uiState.map { it.descriptionUiState }.filterIsInstance<CarSearchEvent.Guide>().distinctUntilChanged()
    val contactUiState: Flow<CarSearchEvent> = uiState.map { it.descriptionUiState }.filterIsInstance<CarSearchEvent.Contact>().distinctUntilChanged()

    /**
     * Pairs the colour with editability. Comparing isEditable to true makes a null count as not
     * editable, as in isCarModelEditable.
     */
    val carColorUiState: Flow<Pair<String, Boolean>> = uiState.map { it.carColor to (it.isEditable == true) }.distinctUntilChanged()

    /** The engine type values, the first being the empty caption. */
    val engineTypeList: Flow<List<String>> =
        uiState.map { state -> (state.engineTypeUiState as? SpinnerViewState.Visible)?.spinnerList?.map { it.second }.orEmpty() }
            .distinctUntilChanged()

    /**
     * Falls back to position 0, the caption, while the spinner isn't Visible.
     */
    val selectedEngineTypePosition: Flow<Int> =
        uiState.map { (it.engineTypeUiState as? SpinnerViewState.Visible)?.spinnerSelectionPosition ?: 0 }.distinctUntilChanged()

    /**
     * Emits the chosen information document type whenever selectVehicleInformationType or
     * showDocument changes it.
     */
    val selectedVehicleInformationType: Flow<VehicleInformationType> = uiState.map { it.vehicleInformation }.distinctUntilChanged()

    /** The chosen information document and its upload button. */
    val vehicleInformationUiState: Flow<Pair<VehicleInformationType, ImageUploadButtonUiState>> =
        uiState.map { it.vehicleInformation to (it.vehicleInformationImageUploadButtonUiState[it.vehicleInformation] ?: ImageUploadButtonUiState()) }
            .distinctUntilChanged()

    /**
     * Emits nothing until a button state exists, which showDocument or setVehiclePhoto creates.
     */
    val vehiclePhotoUiState: Flow<ImageUploadButtonUiState> =
        uiState.map { it.vehiclePictureImageUploadButtonUiState }.filterNotNull().distinctUntilChanged()

    val isCarModelEditable: Flow<Boolean> = uiState.map { it.isEditable == true }.distinctUntilChanged()
    /**
     * Plate and horse power follow the car model's editability; each getter returns that same
     * flow.
     */
    val isPlateNumEditable: Flow<Boolean> get() = isCarModelEditable
    val isHorsePowerEditable: Flow<Boolean> get() = isCarModelEditable

    /**
     * Read synchronously from the current state, so each call reflects the last update rather than
     * a stream.
     */
    val selectedOther: Boolean
        get() = uiState.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean
        get() = uiState.value.carSearchState.selectedSomething

    init {
        // Wires the year picker's click callback to setCarYear before any loading, so picked dates
        // come back into this state.
        uiState.update { it.copy(carYearUiState = it.carYearUiState.copy(onClicked = ::setCarYear)) }
        viewModelScope.launch {
            // Search needs the driver's region, city and type, so until this load finishes
            // cachedDriverInfo is null and performSearchCar ignores every query. Each value is
            // stored as text through toString, so a missing code becomes the string "null".
            val driver = driverRepository.getDriverAsSuspend(false)
            updateCarSearchState {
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
     * Rewrites only the nested search state. update may run the transform again if another write
     * lands first, so transforms must stay free of side effects.
     */
    private fun updateCarSearchState(transform: (CarSearchState) -> CarSearchState) {
        uiState.update { it.copy(carSearchState = transform(it.carSearchState)) }
    }

    /** Loads the document, then the field's guide and the contact line the processor's region shows. */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            // Any non-success ends the load and leaves the state unchanged. An Error with a
            // message sends that message to errorMessage; other failures end silently.
            if (resource !is Resource.ResourceSuccess) {
                (resource as? Resource.Error)?.errorModel?.message?.let { errorMessageFlow.emit(it) }
                return@launchOnLoading
            }
            val document = resource.dataModel
            applicationUuid = document.applicationId
            // Keeps the earlier region code when the document carries none.
            regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
            editable = document.isEditable(documentField)
            documentFlow.value = document
            // An approved car model is changed through its own screen, which the update text opens.
            showDocumentUpdateTextFlow.value = !editable && !isChangeCarModel

            // A failed guide request doesn't end the load. The guide becomes null, and the
            // DocumentGuide is built with null descriptions and sample image but keeps the status
            // type.
            val guide = (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField, region = document.region)
            ) as? Resource.ResourceSuccess)?.dataModel
            val documentGuide = DocumentGuide(
                descriptionList = guide?.documentDescriptions,
                vehiclePictureSampleImage = (guide?.documentSampleImages as? DocumentSampleImage.CarModel)?.carPhoto,
                statusType = document.getDocumentStatusType(documentField)
            )
            // Runs before the contact request, so the Guide is in descriptionUiState first and the
            // Contact, on success, replaces it.
            showDocument(document, documentGuide)
            val contact = getContactUseCase(
                GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType())
            )
            // A failed contact request leaves the Guide in place.
            if (contact is Resource.ResourceSuccess) {
                uiState.update { it.copy(descriptionUiState = CarSearchEvent.Contact(contact.dataModel)) }
            }
        }
    }

    private fun showDocument(document: DriverDocumentModel, guide: DocumentGuide) {
        // The caption comes first with an empty value, so spinner index 0 means no engine type and
        // index n maps to the (n-1)th EngineType; for example, index 1 is EngineType.values()[0].
        val engineTypes = listOf(R.string.spinner_engine_type_select_caption to "") +
                EngineType.values().map { it.getDisplayName(document.region) to it.value }
        val status = document.getDocumentStatusType(documentField)
        // Builds an upload button from a stored URL. hasFile is true only when the URL is present,
        // and every button shares the document's status and the guide.
        fun buttonState(url: String?) = ImageUploadButtonUiState(
            hasFile = url != null,
            imageType = url?.let { ImageSource.UrlType(it) },
            statusType = status,
            guide = guide
        )
        val registrationCard = document.vehicle_register
        // Only the first rental agreement is shown.
        val rentalAgreement = document.rentalAgreementDocs.firstOrNull()
        // One update writes every loaded field together, so collectors see the whole load at once.
        // The maker field starts selected with "maker model" trimmed; for example, maker "Honda"
        // and no model give "Honda". A blank or missing maker leaves the field unselected.
        uiState.update {
            it.copy(
                isEditable = editable,
                carColor = document.car_color.orEmpty(),
                carYear = document.car_year,
                carPhoto = document.car_photo,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                carPlate = document.car_plate.orEmpty(),
                horsePower = document.horsePower?.toString().orEmpty(),
                vehicleInformation = if (registrationCard == null && rentalAgreement != null) {
                    // Chosen only when there is no registration card but at least one agreement.
                    // With both, or with neither, the registration card is chosen.
                    VehicleInformationType.RentalAgreement
                } else {
                    VehicleInformationType.VehicleRegistrationCard
                },
                hasFile = mapOf(
                    DocumentType.VehiclePicture to (document.car_photo != null),
                    DocumentType.VehicleIdentificationCard to (registrationCard != null),
                    DocumentType.RentalAgreement to (rentalAgreement != null)
                ),
                carYearUiState = it.carYearUiState.copy(
                    editable = editable,
                    targetDate = document.car_year?.toString().orEmpty()
                ),
                descriptionUiState = CarSearchEvent.Guide(guide),
                engineTypeUiState = SpinnerViewState.Visible(
                    spinnerList = engineTypes,
                    enabled = editable,
                    engineType = document.engineType?.value
                ),
                vehiclePictureImageUploadButtonUiState = buttonState(document.car_photo),
                vehicleInformationImageUploadButtonUiState = mapOf(
                    VehicleInformationType.VehicleRegistrationCard to buttonState(registrationCard),
                    VehicleInformationType.RentalAgreement to buttonState(rentalAgreement)
                ),
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = document.car_maker?.takeIf { maker -> maker.isNotBlank() }?.let { maker ->
                        CarSearchState.InputFieldViewState(selectedText = "$maker ${document.car_model.orEmpty()}".trim())
                    }
                )
            )
        }
    }

    /**
     * Each plain setter replaces one field. The maker and model are also overwritten by
     * onCarItemSelected and cleared by the 'other' and reset paths.
     */
    fun setCarMaker(maker: String) {
        uiState.update { it.copy(carMaker = maker) }
    }

    fun setCarModel(model: String) {
        uiState.update { it.copy(carModel = model) }
    }

    fun setPlateNum(plateNum: String) {
        uiState.update { it.copy(carPlate = plateNum) }
    }

    fun setHorsePower(horsePower: String) {
        uiState.update { it.copy(horsePower = horsePower) }
    }

    fun setCarColor(color: String) {
        uiState.update { it.copy(carColor = color) }
    }

    /**
     * Adding a pair to the map replaces that document type's entry, so repeated calls keep one
     * flag per type.
     */
    fun setHasFile(hasFile: Boolean, documentType: DocumentType) {
        uiState.update { it.copy(hasFile = it.hasFile + (documentType to hasFile)) }
    }

    /** A picked vehicle picture, or null once it is removed. */
    fun setVehiclePhoto(file: File?) {
        // The button and the hasFile map are set together, and a new button state is started if
        // none exists yet.
        uiState.update {
            val button = it.vehiclePictureImageUploadButtonUiState ?: ImageUploadButtonUiState()
            it.copy(
                vehiclePictureImageUploadButtonUiState = button.copy(hasFile = file != null, imageType = file?.let { f -> ImageSource.FileType(f) }),
                hasFile = it.hasFile + (DocumentType.VehiclePicture to (file != null))
            )
        }
    }

    /** A picked photo of the chosen information document, or null once it is removed. */
    fun setVehicleInformationPhoto(file: File?) {
        uiState.update {
            // Applies to whichever information type is chosen now. For example, with
            // RentalAgreement chosen only the rental agreement button and the RentalAgreement flag
            // change, and the registration card's entries stay as they were.
            val type = it.vehicleInformation
            val button = it.vehicleInformationImageUploadButtonUiState[type] ?: ImageUploadButtonUiState()
            it.copy(
                vehicleInformationImageUploadButtonUiState = it.vehicleInformationImageUploadButtonUiState +
                        (type to button.copy(hasFile = file != null, imageType = file?.let { f -> ImageSource.FileType(f) })),
                hasFile = it.hasFile + (type.documentType to (file != null))
            )
        }
    }

    fun selectVehicleInformationType(type: VehicleInformationType) {
        // Only switches the chosen type. Each type keeps its own button state in the map, so
        // switching back shows the earlier photo.
        uiState.update { it.copy(vehicleInformation = type) }
    }

    /**
     * The registration card's document type is VehicleIdentificationCard. This mapping keys both
     * the hasFile flags and the upload part names.
     */
    private val VehicleInformationType.documentType: DocumentType
        get() = when (this) {
            VehicleInformationType.VehicleRegistrationCard -> DocumentType.VehicleIdentificationCard
            VehicleInformationType.RentalAgreement -> DocumentType.RentalAgreement
        }

    /** The picked year comes as the picker's date text; its first four digits are the year. */
    private fun setCarYear(date: String) {
        // For example, "2019-05-01" sets carYear to 2019. Text whose first four characters aren't
        // a number changes nothing.
        val year = date.take(4).toIntOrNull() ?: return
        uiState.update { it.copy(carYear = year, carYearUiState = it.carYearUiState.copy(targetDate = date)) }
    }

    /** Index 0 is the caption and selects no engine type. */
    fun selectEngineType(selectIndex: Int) {
        // An index past the list, or a spinner that isn't Visible, returns the state unchanged.
        // For example, index 2 picks the second engine type's value.
        uiState.update { value ->
            val spinner = value.engineTypeUiState as? SpinnerViewState.Visible ?: return@update value
            val type = spinner.spinnerList.getOrNull(selectIndex)?.second ?: return@update value
            value.copy(engineTypeUiState = spinner.copy(engineType = type))
        }
    }

    private fun selectEngineType(type: String) {
        // Sets the type text as given without checking it against the spinner list; an empty
        // string matches the caption's value.
        uiState.update { value ->
            val spinner = value.engineTypeUiState as? SpinnerViewState.Visible ?: return@update value
            value.copy(engineTypeUiState = spinner.copy(engineType = type))
        }
    }

    fun updateOtherCarTranslateText(translatedText: String) {
        // Stores the text that setOnCantFindCarModelResult shows as the 'other' selection, so it
        // must be set before that call to appear there.
        updateCarSearchState { it.copy(translatedOtherText = translatedText) }
    }

    fun updateInputFieldViewFocusState(isFocus: Boolean, query: String) {
        // Leaving the field with a typed, unselected keyword asks for a full search of it.
        if (!isFocus && query.isNotBlank() && !selectedSomethingCar) performSearchCar(query, true)
    }

    fun launchCacheStrategy(isFocus: Boolean, query: String) {
        // While focused with a non-blank query and no 'other' entry, this searches without
        // fetching. A blank query, focused or not, clears the cached search list instead.
        // Unfocused with text, it does nothing here.
        if (isFocus && query.isNotBlank() && !selectedOther) {
            performSearchCar(query, false)
        } else if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        }
    }

    fun changeResultViewToDefaultState() {
        // Resets the selection, the result list, the maker and model, and the engine type to the
        // caption's empty value.
        updateCarSearchState { it.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle) }
        uiState.update { it.copy(carMaker = "", carModel = "") }
        selectEngineType("")
    }

    fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        // The item's maker and model become the values to upload, and the result state returns to
        // Idle. The search cache is cleared once a choice is made.
        uiState.update { it.copy(carMaker = item.carMaker, carModel = item.carModel) }
        updateCarSearchState {
            it.copy(
                inputFieldViewState = CarSearchState.InputFieldViewState(
                    selectedText = item.content.toString(),
                    selectedCarInfo = item
                ),
                resultViewState = SearchViewState.Idle
            )
        }
        selectEngineType(item.engineType)
        viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /** "Can't find my model": the maker and model are typed by hand. */
    fun setOnCantFindCarModelResult() {
        // Ignored on a locked document. The 'other' entry clears the maker and model so they are
        // typed by hand, and CarMakerModelResetCollector shows the two fields for it.
        if (!editable) return
        uiState.update { it.copy(carMaker = "", carModel = "") }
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
    }

    /**
     * Holds the running search so a new query can cancel it. As far as the use case honours
     * cancellation, only the latest query's result is written.
     */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, isOtherSelected: Boolean) {
        val cachedDriverInfo = uiState.value.carSearchState.cachedDriverInfo
        // Nothing is searched on a locked document, before init has cached the driver info, or for
        // a blank query.
        if (!editable || cachedDriverInfo == null || query.isBlank()) return
        // A non-fetching search is skipped while a car is selected. A fetching one goes on and
        // drops the selection first.
        if (!isOtherSelected && selectedSomethingCar) return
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
            // Only a success with at least one car gives a Typing list. An empty list, an error or
            // any other resource gives NoResult with the query and no results.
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
                    onCantFindClick = CambodiaBikeViewModelCantFindRefA(this@RegistrationKHBikeViewModel),
                    onItemSelected = CambodiaBikeViewModelCarItemSelectedRef(this@RegistrationKHBikeViewModel)
                )
            } else {
                SearchViewState.NoResult(
                    CambodiaBikeViewModelCantFindRefB(this@RegistrationKHBikeViewModel),
                    SearchViewState.Param(searchQuery = query, searchResults = emptyList())
                )
            }
            updateCarSearchState { it.copy(resultViewState = resultViewState) }
        }
    }

    /**
     * Bolds only the first case-insensitive occurrence of the query. For example, query "hon" in
     * "Honda Wave" bolds characters 0 to 3, and a query that isn't found leaves the text plain.
     */
    private fun highlightMatches(query: String, content: String) = buildAnnotatedString {
        append(content)
        val start = content.indexOf(query, ignoreCase = true)
        if (start >= 0) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + query.length)
    }

    /**
     * Sends the fields with the newly picked photos: the vehicle picture and the chosen information
     * document, each under its document key.
     */
    fun uploadDocument(uploadDocumentParam: UploadCarModelDocumentParam) {
        // Reads one snapshot of the state, so edits made after this call don't change what it
        // sends.
        val state = uiState.value
        // Button ids are matched to DocumentType ordinals. For example, with RentalAgreement
        // chosen the map holds VehiclePicture's ordinal to "carPhoto" and RentalAgreement's to
        // "rentalAgreementDocs", so a button with the registration card's id sends no part.
        val partNames = mapOf(
            DocumentType.VehiclePicture.ordinal to "carPhoto",
            state.vehicleInformation.documentType.ordinal to when (state.vehicleInformation) {
                VehicleInformationType.VehicleRegistrationCard -> "vehicleRegister"
                VehicleInformationType.RentalAgreement -> "rentalAgreementDocs"
            }
        )
        val parts = ArrayList(uploadDocumentParam.uploadBtnList.mapNotNull { button ->
            partNames[button.id]?.let { button.prepareFilePart(it) }
        })
        // An id of 0 is sent as a null carModelId. A horse power text that isn't a whole number,
        // such as "" or "12a", is sent as null.
        val uploadParam = UploadDriverDocumentParam(
            carMaker = state.carMaker,
            carModel = state.carModel,
            carPlate = state.carPlate,
            carModelId = state.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
            engineType = state.selectedEngineType,
            carColor = state.carColor,
            carYear = state.carYear,
            horsePower = state.horsePower.toIntOrNull(),
        )
        launchOnLoading(viewModelScope) {
            CambodiaBikeUploadDocumentCoroutine(uploadDocumentParam, this@RegistrationKHBikeViewModel, uploadParam, parts).invoke()
            // finishEvent is emitted only when the state reports the document saved after the
            // upload coroutine returns; otherwise the screen stays.
            if (uiState.value.isDocumentSaved) finishFlow.emit(Unit)
        }
    }
}
