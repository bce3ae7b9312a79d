/*
 * Keeps the vehicle details form as one immutable TaxiVehicleDetailsUiState in a StateFlow, and
 * each setter replaces fields through copy inside update. The screen must call initDriverType
 * before getDocumentInfo, because the document field it sets decides what is loaded. The load
 * fills the form through showDocument and then publishes the document and its guide or contact,
 * after which initUIEvent can report the approved mode. Car searches run as cancellable jobs
 * scoped by driver info fetched in init. uploadDocument turns the current state and the chosen
 * files into one request, tied to the application id the load stored.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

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
import app.models.CarBrand
import app.models.EngineType
import app.ui.BrandExtensions
import app.ui.DateUtils
import driver.usecase.GetDocumentInfoUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.carmodel.DocumentDescriptionState
import io.cyvenor.tada.driver.ui.registration.getTitleRes
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Hong Kong vehicle details (taxi detail for a taxi driver, car model for a four-door car): loads
 * the document and its guide or contact, keeps the form in [uiState] and uploads it, as a change
 * request when the car model is being changed.
 */
class VehicleDetailsViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getDocumentInfoUseCase: GetDocumentInfoUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
) : BaseViewModel() {

    /**
     * The two date pickers get callbacks bound to the private setters below, so a picked date
     * comes back into this state; each throwaway TaxiVehicleDetailsUiState() only supplies the
     * default picker state to copy. The ownership list is every OwnershipType entry in declaration
     * order, which is the order setVehicleOwnership resolves indexes against.
     */
    private val uiStateFlow = MutableStateFlow(
        TaxiVehicleDetailsUiState(
            licenseExpiryDateState = TaxiVehicleDetailsUiState().licenseExpiryDateState.copy(onClicked = ::setLicenseExpiryDate),
            carYearUiState = TaxiVehicleDetailsUiState().carYearUiState.copy(onClicked = ::setCarYear),
            ownershipStatusSpinnerList = OwnershipType.entries,
        ),
    )
    /**
     * Read-only view for the screen; all writes go through uiStateFlow in this class.
     */
    val uiState: StateFlow<TaxiVehicleDetailsUiState> = uiStateFlow.asStateFlow()

    /** The guide or contact of the document; replayed once for a collector that starts late. */
    private val effectFlow = MutableSharedFlow<CarSearchEffect>(replay = 1)
    /**
     * With replay 1 and no extra buffer, the emit in getDocumentInfo can suspend until a slow
     * collector has taken the previous effect.
     */
    val effect: SharedFlow<CarSearchEffect> = effectFlow.asSharedFlow()

    /**
     * Read once when the view model is built, and empty when the repository has no region; nothing
     * here writes it afterwards.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Null until initDriverType runs; while it is null, getDocumentInfo returns at once and
     * showDocument stops after storing the application id.
     */
    val documentField: DocumentField? get() = uiState.value.documentField

    /**
     * These getters read the state at the moment of the call, so they reflect the latest update
     * rather than a snapshot.
     */
    val selectedOther: Boolean get() = uiState.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean get() = uiState.value.carSearchState.selectedSomething

    /**
     * With no replay, an event sent while nothing collects is dropped; the one-slot buffer lets
     * tryEmit in initUIEvent succeed while a collector is still handling the previous event.
     */
    private val uiEventFlow = MutableSharedFlow<TaxiVehicleDetailsUiEvent>(extraBufferCapacity = 1)
    val uiEvents: SharedFlow<TaxiVehicleDetailsUiEvent> = uiEventFlow.asSharedFlow()
    /**
     * Null until initUIEvent first sends; it holds the last event passed to tryEmit and is
     * compared by its isApproved value.
     */
    private var lastUiEvent: TaxiVehicleDetailsUiEvent? = null

    /** The logo of the chosen car's maker; the vehicle search serves none, so it stays null. */
    val carMakerImageUrl: StateFlow<String?> = MutableStateFlow(null)

    /** The title of the remarks banner, set when the loaded document carries remarks. */
    private val remarksStringResFlow = MutableStateFlow<Int?>(null)
    /**
     * Stays null when the document has no remarks, and a later load without remarks does not reset
     * it.
     */
    val remarksStringRes: StateFlow<Int?> = remarksStringResFlow.asStateFlow()

    /** The loaded document, for the remarks of the screen. */
    private val documentFlow = MutableSharedFlow<DriverDocumentModel>(replay = 1)
    /**
     * Replays the last loaded document to a collector that subscribes after the load.
     */
    val document: SharedFlow<DriverDocumentModel> = documentFlow.asSharedFlow()

    init {
        // The car search is scoped to the driver's region, city and type.
        viewModelScope.launch {
            val driver = driverRepository.getDriverAsSuspend(false)
            // A null code becomes the text "null" through toString, so every cached field is a
            // non-null string.
            val cachedDriverInfo = CarSearchState.CachedDriverInfo(
                region = driver.region?.region?.code.toString(),
                city = driver.city?.code.toString(),
                type = DriverType.fromEnum(driver.driveType?.enum)?.value.toString(),
            )
            // Until this update lands, cachedDriverInfo is null and performSearchCar returns
            // without searching.
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(cachedDriverInfo = cachedDriverInfo)) }
        }
    }

    /**
     * Set from the loaded document by showDocument, empty before that, and sent with every upload.
     */
    private var applicationUuid: String = ""
    private var drivingYearText: String = ""

    /** A taxi driver fills the taxi detail, any other the car model. */
    fun initDriverType(driverType: DriverType) {
        // For example, DriverType.Taxi gives TaxiDetail and hides the registration front picture,
        // while any other type gives CarModel and shows it.
        val field = if (driverType == DriverType.Taxi) DocumentField.TaxiDetail else DocumentField.CarModel
        uiStateFlow.update {
            it.copy(
                selectedDriverType = driverType,
                documentField = field,
                vehicleRegistrationFrontPictureVisibility = driverType != DriverType.Taxi,
            )
        }
    }

    /**
     * Loads the document for the current field and fills the form from it, then publishes the
     * document and any guide or contact. isChangeCarModel and the guide type go to the use case
     * unchanged, and the taxi company is the one already in the state.
     */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        // Nothing happens before initDriverType has set the field.
        val field = documentField ?: return
        // The date pickers count as loading from here until the answer arrives. The failure branch
        // clears this directly, and the success path clears it through loaded() in showDocument.
        setDatesLoading(true)
        viewModelScope.launchOnLoading {
            val result = getDocumentInfoUseCase(
                GetDocumentInfoUseCase.Param(
                    shouldFetch = true,
                    isChangeCarModel = isChangeCarModel,
                    documentField = field,
                    guideType = documentGuideProcessor.toDocumentGuideType(),
                    taxiCompany = uiState.value.selectedTaxiCompany,
                ),
            )
            // Any result other than success only ends the loading and leaves the form as it was.
            if (result !is Resource.ResourceSuccess) {
                setDatesLoading(false)
                return@launchOnLoading
            }
            // The form, including the file state, is filled before the guide is built, because
            // guideState reads the status from imageUploadButtonUiState.
            showDocument(result.dataModel.document)
            documentFlow.emit(result.dataModel.document)
            // A guide becomes a Guide effect with its sample images, and a contact becomes a
            // Contact effect with its text; any other description sends nothing and keeps the
            // previous descriptionUiState.
            val effect = when (val description = result.dataModel.description) {
                is DocumentDescriptionState.Guide -> CarSearchEffect.Guide(guideState(description))
                is DocumentDescriptionState.Contact -> CarSearchEffect.Contact(description.contactDescription)
                else -> null
            }
            if (effect != null) {
                // The state takes the effect before it is emitted, so contactUIModel hides the
                // date fields for a contact even if nothing collects the effect.
                uiStateFlow.update { it.copy(descriptionUiState = effect) }
                effectFlow.emit(effect)
            }
        }
    }

    /**
     * Copies the document into the form. Fields the document lacks become empty text or null,
     * except region, taxi company and taxi type, which keep their current values.
     */
    private fun showDocument(document: DriverDocumentModel) {
        // Stored first, so the application id is kept even when no document field is set.
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField?.value ?: return
        // Blank or missing remarks for this field leave the banner title unchanged.
        if (!document.getRemarksReason(field).isNullOrBlank()) {
            // The when covers each CarBrand and picks the banner text of the running brand.
            remarksStringResFlow.value = when (BrandExtensions.getBrandType()) {
                CarBrand.Tada -> R.string.remarks_banner_tada
                CarBrand.Coop -> R.string.remarks_banner_coop
            }
        }
        val statusType = document.getDocumentStatusType(field)
        val editable = document.isEditable(field)
        // A taxi driver's document has two files, the front photo and the license; any other has
        // three, adding the registration.
        val fileUrls: VehicleFileUrlsState = if (uiState.value.selectedDriverType == DriverType.Taxi) {
            VehicleFileUrlsState.TaxiFileUrls(document.taxi_front, document.vehicleLicenseFront, statusType)
        } else {
            VehicleFileUrlsState.FourDoorVehicleFileUrls(document.car_photo, document.vehicleLicenseFront, document.vehicle_register, statusType)
        }
        uiStateFlow.update {
            // The engine spinner starts with a placeholder row whose value is empty, then one row
            // per EngineType with its display name for the region; with three types that makes
            // four rows. The plate comes from the taxi plate for a taxi driver and from the car
            // plate otherwise.
            it.copy(
                titleText = DateUtils.mapToStringRes(field, document.isAvailableOptionalField(field), document.driverType, document.region, resourceProvider),
                isEditable = editable,
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                imageUploadButtonUiState = fileUrls,
                selectedCountry = document.region ?: it.selectedCountry,
                selectedTaxiCompany = TaxiCompany.fromRawValue(document.taxi_company) ?: it.selectedTaxiCompany,
                selectedTaxiType = document.taxiType?.let(TaxiType::fromValue) ?: it.selectedTaxiType,
                carYear = document.car_year,
                carYearUiState = it.carYearUiState.copy(editable = editable, targetDate = document.car_year?.toString().orEmpty()).loaded(),
                licenseExpiryDateState = it.licenseExpiryDateState.copy(
                    editable = editable,
                    targetDate = document.vehicleLicenseExpiryDate.orEmpty(),
                ).loaded(),
                selectedCarColor = document.car_color.orEmpty(),
                licensePlateNumber = CarPlateData(
                    (if (it.selectedDriverType == DriverType.Taxi) document.taxi_license_plate_number else document.car_plate).orEmpty(),
                    document.region,
                    document.driverType,
                ),
                selectedOwnershipType = OwnershipType.fromType(document.vehicle_ownership),
                engineTypeUiState = VisibilityState.VisibleState(
                    titleRes = R.string.spinner_engine_type_caption,
                    spinnerList = listOf(R.string.spinner_engine_type_select_caption to "") +
                        EngineType.values().map { type -> type.getDisplayName(document.region) to type.value },
                    enabled = editable,
                    engineType = document.engineType?.value,
                ),
            )
        }
    }

    /**
     * Flags both date pickers at once, so they start and finish loading together.
     */
    private fun setDatesLoading(isLoading: Boolean) = uiStateFlow.update {
        it.copy(
            licenseExpiryDateState = it.licenseExpiryDateState.copy(isLoading = isLoading),
            carYearUiState = it.carYearUiState.copy(isLoading = isLoading),
        )
    }

    /** A loaded date shows its title, and its date as the caption. */
    private fun DatePickerUiState.loaded(): DatePickerUiState {
        // The title resource comes from the picker's titleType, and the same text serves as both
        // title and subtitle.
        val title = resourceProvider.getString(titleType.getTitleRes())
        // The caption shows the stored date text as it is, so an empty target date leaves an empty
        // caption.
        return copy(isLoading = false, title = title, subtitle = title, dateCaption = targetDate)
    }

    /** Sent once the file state is known, and again only when it changes. */
    fun initUIEvent() {
        // Returns until showDocument has set the file state, so a call before the load does
        // nothing.
        val status = uiState.value.imageUploadButtonUiState?.statusType ?: return
        // Approved means the status no longer allows its content to be edited; for example, a
        // status with isContentEditable false gives DocumentApprovedMode(true).
        val event = TaxiVehicleDetailsUiEvent.DocumentApprovedMode(!status.isContentEditable)
        // Data class equality compares isApproved, so only a flip of the approved mode gets past
        // here.
        if (event == lastUiEvent) return
        lastUiEvent = event
        // tryEmit does not suspend and its result is not checked. An event refused while the
        // buffer is full is therefore not sent again for the same mode, since lastUiEvent is
        // already set.
        uiEventFlow.tryEmit(event)
    }

    private fun guideState(guide: DocumentDescriptionState.Guide): TaxiVehicleDetailsState {
        // Before any file state exists, the status falls back to the default of a fresh TaxiState.
        val status = uiState.value.imageUploadButtonUiState?.statusType ?: TaxiVehicleDetailsState.TaxiState().statusType
        val driverType = uiState.value.selectedDriverType
        // Taxi detail samples give a TaxiState with the car photo and license sample URLs. Car
        // model samples give a FourDoorVehicleState that adds the registration sample. Any other
        // kind gives a TaxiState without sample URLs.
        return when (val samples = guide.documentSampleImages) {
            is DocumentSampleImage.TaxiDetail -> TaxiVehicleDetailsState.TaxiState(status, driverType, guide.documentDescriptions).let {
                it.copy(
                    carPhotoSample = it.carPhotoSample.copy(imageUrl = samples.carPhoto),
                    vehicleLicenseSample = it.vehicleLicenseSample.copy(imageUrl = samples.vehicleLicense),
                )
            }
            is DocumentSampleImage.CarModel -> TaxiVehicleDetailsState.FourDoorVehicleState(status, driverType, guide.documentDescriptions).let {
                it.copy(
                    carPictureSample = it.carPictureSample.copy(imageUrl = samples.carPhoto),
                    vehicleLicenseSample = it.vehicleLicenseSample.copy(imageUrl = samples.vehicleLicense),
                    vehicleRegisterSample = it.vehicleRegisterSample.copy(imageUrl = samples.vehicleRegister),
                )
            }
            else -> TaxiVehicleDetailsState.TaxiState(status, driverType, guide.documentDescriptions)
        }
    }

    fun setTaxiCompany(taxiCompany: TaxiCompany) = uiStateFlow.update { it.copy(selectedTaxiCompany = taxiCompany) }

    fun setTaxiType(taxiType: TaxiType) = uiStateFlow.update { it.copy(selectedTaxiType = taxiType) }

    fun setCarMaker(maker: String) = uiStateFlow.update { it.copy(carMaker = maker) }

    fun setCarModel(model: String) = uiStateFlow.update { it.copy(carModel = model) }

    /**
     * Only the plate text changes; the region and driver type stored with it by showDocument stay.
     */
    fun updateLicensePlateNumber(plateNumber: String) =
        uiStateFlow.update { it.copy(licensePlateNumber = it.licensePlateNumber.copy(value = plateNumber)) }

    /** Index 0 is the spinner's placeholder and leaves the engine type as it is. */
    fun selectEngineType(selectIndex: Int) {
        // Does nothing while the engine spinner is not the visible state.
        val engineState = uiState.value.engineTypeUiState as? VisibilityState.VisibleState ?: return
        // An index out of range, or the placeholder at index 0 whose value is empty, returns here;
        // for example, index 2 picks the value of the second EngineType.
        val engineType = engineState.spinnerList.getOrNull(selectIndex)?.second?.ifEmpty { null } ?: return
        uiStateFlow.update { it.copy(engineTypeUiState = engineState.copy(engineType = engineType)) }
    }

    fun setCarColor(selectIndex: Int) {
        // An index outside the colour list is ignored; the stored colour is the pair's second
        // value, which the upload sends.
        val carColor = uiState.value.carColorSpinnerList.getOrNull(selectIndex)?.second ?: return
        uiStateFlow.update { it.copy(selectedCarColor = carColor) }
    }

    fun setVehicleOwnership(selectIndex: Int) {
        // Indexes follow the OwnershipType entries order set at construction; an index outside
        // them is ignored.
        val ownership = uiState.value.ownershipStatusSpinnerList.getOrNull(selectIndex) ?: return
        uiStateFlow.update { it.copy(selectedOwnershipType = ownership) }
    }

    /**
     * The position is stored without a range check.
     */
    fun selectCarSeatsCapacity(selectIndex: Int) = uiStateFlow.update { it.copy(selectedCarSeatsPosition = selectIndex) }

    fun setHasFile(hasFile: List<Boolean>) = uiStateFlow.update { it.copy(hasFile = hasFile) }

    /**
     * This translated text is what setOnCantFindCarModelResult later shows as the Other choice.
     */
    fun updateOtherCarTranslateText(translatedText: String) =
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }

    fun setDrivingYearString(text: String) {
        drivingYearText = text
    }

    /**
     * Reached through the picker's onClicked callback set at construction. The text is stored as
     * given, and the upload sends it, with empty text sent as null.
     */
    private fun setLicenseExpiryDate(date: String) {
        uiStateFlow.update { it.copy(licenseExpiryDateState = it.licenseExpiryDateState.copy(targetDate = date)) }
    }

    private fun setCarYear(date: String) {
        // The year is the first four characters read as a number: "2019-05-01" gives 2019, while
        // text whose first four characters are not a number gives null.
        uiStateFlow.update { it.copy(carYear = date.take(4).toIntOrNull(), carYearUiState = it.carYearUiState.copy(targetDate = date)) }
    }

    /**
     * A pick sets maker and model from the item and fills the field with the item's text. It keeps
     * the item, whose id becomes carModelId on upload, and Idle closes the result list.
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

    /**
     * Drops the pick along with maker and model, and closes the results.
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
        // The update lambda has no receiver, so this is the view model the can't-find callback is
        // built around.
        val resultViewState = if (hasFocus) SearchViewState.Focused(TaxiCantFindCarModelFirst(this) as () -> Unit) else SearchViewState.Idle
        it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState))
    }

    /** A blank query clears the search cache; a focused one searches unless Other is chosen. */
    fun launchCacheStrategy(cacheStatus: Boolean, query: String) {
        // A blank query clears the cache whatever cacheStatus is. Otherwise a search runs only
        // when cacheStatus is true and Other is not chosen; in the remaining cases nothing
        // happens.
        if (query.isBlank()) {
            viewModelScope.launch { getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.ClearCache) }
        } else if (cacheStatus && !selectedOther) {
            performSearchCar(query)
        }
    }

    /** An existing pick blocks a new search unless [specifyCount] asks for a fresh, explicit one. */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, specifyCount: Boolean = false) {
        val cachedDriverInfo = uiState.value.carSearchState.cachedDriverInfo
        // The form must be editable, with null counting as not, the driver info from init must
        // have arrived, and the query must not be blank.
        if (uiState.value.isEditable != true || cachedDriverInfo == null || query.isBlank()) return
        // Without specifyCount, an existing pick stops the search.
        if (!specifyCount && selectedSomethingCar) return
        // The pick goes; the result list stays until the answer (an Idle one puts the keyboard away).
        uiStateFlow.update { it.copy(carMaker = "", carModel = "", carSearchState = it.carSearchState.copy(inputFieldViewState = null)) }
        // Cancelling the previous search keeps an older, slower answer from replacing the results
        // of this query.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val criteria = RentalSearchCriteria(
                region = cachedDriverInfo.region,
                city = cachedDriverInfo.city,
                driverType = cachedDriverInfo.type,
                search = query,
            )
            val resource = getSearchedVehicleListUseCase(GetSearchedVehicleListUseCase.Param.Load(criteria, specifyCount))
            // Any result other than success yields no items, and so the no-result view. Each item
            // shows maker and model joined by a space; for example, maker A and model B show as "A
            // B".
            val items = (resource as? Resource.Success)?.dataModel.orEmpty().map { car ->
                SearchViewState.CarInfoItem(car.id, AnnotatedString("${car.maker} ${car.model}"), car.maker, car.model, car.engineType, car.seatCapacity)
            }
            val param = SearchViewState.Param(query, items)
            // No items gives NoResult, which also makes the add-car hint visible; otherwise Typing
            // lists the items along with the can't-find and item callbacks.
            val resultViewState = if (items.isEmpty()) {
                SearchViewState.NoResult(TaxiCantFindCarModelSecond(this@VehicleDetailsViewModel) as () -> Unit, param)
            } else {
                SearchViewState.Typing(param, TaxiCantFindCarModelRef(this@VehicleDetailsViewModel) as () -> Unit, TaxiCarItemSelectedRef(this@VehicleDetailsViewModel) as (SearchViewState.CarInfoItem) -> Unit)
            }
            // Only the result view is replaced, so maker, model and field changes made while the
            // search ran are kept.
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState)) }
        }
    }

    /** Starts the document upload forms over for a newly titled document. */
    fun resetCarDocuments(title: String) = uiStateFlow.update { it.copy(hasFile = null) }

    /** Ignored while the form is not editable. */
    fun setOnCantFindCarModelResult() {
        // A null editability, as before the load, also counts as not editable.
        if (uiState.value.isEditable != true) return
        // The field takes the Other entry labelled with the text from updateOtherCarTranslateText;
        // once Other is chosen, launchCacheStrategy stops searching.
        uiStateFlow.update {
            it.copy(
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState.OTHER.copy(selectedText = it.carSearchState.translatedOtherText),
                    resultViewState = SearchViewState.Idle,
                ),
            )
        }
    }

    /** The buttons come in the order the screen made them for [VehicleFileUrlsState]. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // One state snapshot feeds the whole request, so edits made after this call do not reach
        // it.
        val state = uiState.value
        // Part names follow the button order: three for a four-door file state, and two otherwise,
        // including while no file state is set.
        val partNames = when (state.imageUploadButtonUiState) {
            is VehicleFileUrlsState.FourDoorVehicleFileUrls -> listOf("carPhoto", "vehicleLicenseFront", "vehicleRegister")
            else -> listOf("taxiFront", "vehicleLicenseFront")
        }
        // zip pairs buttons and names only up to the shorter list, so extra buttons are skipped,
        // and a button whose prepareFilePart gives null adds no part; for example, three buttons
        // with the taxi names send at most two files.
        val fileParts: List<MultipartBody.Part> = param.uploadBtnList.zip(partNames).mapNotNull { (button, name) -> button.prepareFilePart(name) }
        val isTaxi = state.selectedDriverType == DriverType.Taxi
        // An empty plate is sent as null. The plate goes out as the taxi plate for a taxi driver
        // and as the car plate otherwise, never both.
        val plateNumber = state.licensePlateNumber.value.ifEmpty { null }
        // Empty texts become null, a carModelId of 0 counts as none, and the taxi type name is
        // sent only for a taxi driver.
        val documentParam = UploadDriverDocumentParam(
            taxiCompany = state.selectedTaxiCompany?.value,
            taxiLicensePlateNumber = plateNumber.takeIf { isTaxi },
            carMaker = state.carMaker.ifEmpty { null },
            carModel = state.carModel.ifEmpty { null },
            carPlate = plateNumber.takeIf { !isTaxi },
            carModelId = state.carSearchState.inputFieldViewState?.selectedCarInfo?.id?.takeIf { it != 0 },
            engineType = (state.engineTypeUiState as? VisibilityState.VisibleState)?.engineType,
            carColor = state.selectedCarColor.ifEmpty { null },
            carYear = state.carYear,
            vehicleOwnership = state.selectedOwnershipType?.type,
            vehicleLicenseExpiryDate = state.licenseExpiryDateState.targetDate.ifEmpty { null },
            taxiType = state.selectedTaxiType?.name.takeIf { isTaxi },
        )
        viewModelScope.launchOnLoading {
            // The change request flag and the application id from the load go along with the
            // fields and files.
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(param.isChangeCarModel, applicationUuid, documentParam, fileParts),
            )
            // Only success sets isDocumentSaved, which makes messageResourceId non-null for the
            // saved dialog; a failure leaves the state as it was.
            if (result is Resource.ResourceSuccess) {
                uiStateFlow.update { it.copy(isDocumentSaved = true) }
            }
        }
    }
}
