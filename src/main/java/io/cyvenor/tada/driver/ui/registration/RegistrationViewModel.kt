/*
 * Holds the state behind the driver registration and document screens: it loads the driver's
 * document, profile picture and support email through use cases, keeps one RegistrationUiState in
 * uiStateFlow, and publishes results through LiveData, StateFlow and SharedFlow. Car model search
 * runs from focus and text events into a cancellable search job, whose results become
 * SearchViewState values that carry callbacks back into this class. The chosen document field, the
 * cached driver info and applicationUuid are shared state that later calls read. For that reason
 * setDocumentField, the driver info caching started at construction, and a document load need to
 * happen before reloadUiState, performSearchCar, setEngineTypeUi or updateRequestDocument.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.document.usecase.GetSearchedVehicleListUseCase
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.EngineType
import app.models2.BaseViewModel
import app.rental.upload.RentalSearchCriteria
import app.search.SearchViewState
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.GetProfilePictureDocumentUseCase
import driver.usecase.SendDriverDocumentUseCase
import driver.usecase.UpdateCarEquipmentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import driver.usecase.UploadProfilePictureDocumentUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState.Hidden
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState.Visible
import io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.VehicleFileUrlsState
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
import app.bank.display.AppResources
import usecase.SupportEmailUseCase
import webview.Optional

class RegistrationViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getSupportEmailUseCase: SupportEmailUseCase,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getProfilePictureDocumentUseCase: GetProfilePictureDocumentUseCase,
    private val uploadProfilePictureUseCase: UploadProfilePictureDocumentUseCase,
    private val uploadDocumentUseCase: SendDriverDocumentUseCase, // for upload
    private val uploadDriverDocumentUseCase: UploadDriverDocumentUseCase3, // for update
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    private val getSearchedVehicleListUseCase: GetSearchedVehicleListUseCase,
    private val updateEquipmentUseCase: UpdateCarEquipmentUseCase,
) : BaseViewModel() {

    /**
     * Set only by setDocumentField. While it is null, its value is read as "", which reloadUiState
     * and buildEngineTypeUiState pass on for the status and editability checks.
     * updateSaveButtonEnabled and isVietnamPrivateHire compare it with DocumentField.CarModel.
     */
    private var documentField: DocumentField? = null

    private val documentLiveData =
        MutableLiveData<DriverDocumentModel>()
    private val profilePictureDocumentLiveData =
        MutableLiveData<ProfilePictureDocumentModel>()
    /**
     * MutableSharedFlow with the default replay of 0, as for equipmentsFlow and
     * getRequestDocumentFlow, so an emission made while nothing collects is lost rather than held
     * for a later collector.
     */
    private val updateRequestDocumentFlow = MutableSharedFlow<Unit>()
    /**
     * Taken from the last successful document load, by either getDocumentAsSuspend or
     * getDriverDocument. updateRequestDocument sends it, or "" while it is still null.
     */
    var applicationUuid: String? = null


    private val uploadDocumentLiveData =
        MutableLiveData<DriverDocumentModel>()

    private val equipmentsFlow = MutableSharedFlow<CarModel>()
    private val uploadProfilePictureLiveData =
        MutableLiveData<UploadProfilePictureDocumentUseCase.Result>()
    private val getRequestDocumentFlow = MutableSharedFlow<Resource<DriverDocumentModel>>()

    private val descContactLiveData = MutableLiveData<String>()
    /**
     * Starts false, so the save button stays disabled until updateSaveButtonEnabled decides
     * otherwise.
     */
    private val saveButtonEnabledState = MutableStateFlow(false)
    private val saveButtonEnabledFlow: StateFlow<Boolean> = saveButtonEnabledState.asStateFlow()
    val descContact: LiveData<String> = descContactLiveData
    val document: LiveData<DriverDocumentModel> = documentLiveData
    val profilePictureDocument: LiveData<ProfilePictureDocumentModel> = profilePictureDocumentLiveData
    val equipmentsResponse = equipmentsFlow.asSharedFlow()
    val getRequestDocumentResponse = getRequestDocumentFlow.asSharedFlow()
    val region: RegionConfiguration? get() = driverRepository.region

    /**
     * Re-reads the repository region on each access rather than caching it.
     */
    val regionCode: Optional<String?> get() = Optional(driverRepository.region?.code)

    val saveButtonEnabled: StateFlow<Boolean>
        get() = saveButtonEnabledFlow

    // True when user selected a car and that car had an id associated with it.
    // False otherwise
    val selectedCar: Boolean
        get() = uiStateFlow.value.carSearchState.selectedCar &&
                (uiStateFlow.value.carSearchState.inputFieldViewState?.selectedCarInfo?.id ?: 0) != 0

    /**
     * Null whenever the engine type spinner is Hidden.
     */
    val selectedEngineType: String?
        get() = (uiStateFlow.value.engineTypeUiState as? Visible)?.engineType

    val selectedOther: Boolean
        get() = uiStateFlow.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean
        get() = uiStateFlow.value.carSearchState.selectedSomething

    val uiState: StateFlow<RegistrationUiState>
        get() = uiStateFlow.asStateFlow()

    val updateRequestDocumentResponse: SharedFlow<Unit> get() = updateRequestDocumentFlow.asSharedFlow()

    val uploadDocumentResponse: LiveData<DriverDocumentModel> = uploadDocumentLiveData

    val uploadProfilePictureResponse: LiveData<UploadProfilePictureDocumentUseCase.Result> =
        uploadProfilePictureLiveData

    private val visibleDatePickerState = MutableStateFlow(false)
    val visibleDatePicker: StateFlow<Boolean>
        get() = visibleDatePickerState.asStateFlow()

    private val sgDriverTypeState = MutableStateFlow(false)
    private val sgDriverTypeFlow: StateFlow<Boolean> = sgDriverTypeState

    val isSGDriverTypeToAppliesFormat: StateFlow<Boolean>
        get() = sgDriverTypeFlow

    /**
     * Backed by uiState, so every write produces a new RegistrationUiState. performSearchCar and
     * setOnCantFindCarModelResult do nothing while this is false.
     */
    var editable: Boolean
        get() = uiState.value.isEditable
        set(value) {
            uiStateFlow.update { it.copy(isEditable = value) }
        }

    /**
     * Must stay declared above the init block: property initializers and init blocks run top to
     * bottom, and startCachingDriverInfo writes to this flow.
     */
    private val uiStateFlow = MutableStateFlow(RegistrationUiState())

    init {
        // The car search needs cachedDriverInfo, and until this coroutine finishes,
        // performSearchCar and setEngineTypeUi return early.
        startCachingDriverInfo()
    }

    private fun startCachingDriverInfo() {
        viewModelScope.launch {
            // Passes false, the same value the other loaders use for a non-forced load. The
            // region, city and type codes are then converted to strings for RentalSearchCriteria.
            val driver = driverRepository.getDriverAsSuspend(false)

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

    /**
     * Clears the typed selection, the maker and the model before a new search. The engine type is
     * cleared only while something is marked as selected, and selectEngineType ignores it while
     * the spinner is Hidden.
     */
    private fun resetCarSearch() {
        uiStateFlow.update { value ->
            value.copy(carSearchState = value.carSearchState.copy(inputFieldViewState = null))
        }
        updateCarMaker("")
        updateCarModel("")
        if (selectedSomethingCar) {
            selectEngineType("")
        }
    }

    /**
     * The first entry is a caption with no value, followed by one entry per EngineType whose
     * display name depends on the region. Callers map the null to "", so index 0 never selects a
     * type.
     */
    private fun buildEngineTypeSpinnerList(region: RegionConfiguration?): List<Pair<Int, String?>> {
        val spinnerList = mutableListOf<Pair<Int, String?>>(
            R.string.spinner_engine_type_select_caption to null
        )
        spinnerList.addAll(
            EngineType.values().map { it.getDisplayName(region) to it.value }
        )
        return spinnerList.toList()
    }

    /**
     * Chooses Visible or Hidden from the document's region and driver type. For example, a
     * Cambodia TukTuk document gets a Visible spinner, while a Bike document in a region that is
     * neither Vietnam nor Cambodia gets Hidden.
     */
    private fun buildEngineTypeUiState(document: DriverDocumentModel): SpinnerViewState {
        // Driver types that show the engine type, per region.
        val driverTypesWithEngineType = when (document.region) {
            RegionConfiguration.VIETNAM -> listOf(
                DriverType.Taxi,
                DriverType.Private,
                DriverType.Bike
            )
            RegionConfiguration.CAMBODIA -> listOf(
                DriverType.Taxi,
                DriverType.Private,
                DriverType.TukTuk,
                DriverType.Bike
            )
            else -> listOf(DriverType.Taxi, DriverType.Private)
        }
        val driverTypeContainsEngineType = document.driverType in driverTypesWithEngineType

        return if (driverTypeContainsEngineType) {
            val spinnerCaption = R.string.spinner_engine_type_caption
            val spinnerList = buildEngineTypeSpinnerList(document.region)
            // The spinner's enabled flag follows the document's editability for the current field,
            // so engine type can be edited only where the document allows changes to that field.
            val editable = document.isEditable(documentField?.value ?: "")
            // The starting value is the document's saved engine type, or null when none is saved.
            val initialEngineType = document.engineType?.value
            Visible(
                titleRes = spinnerCaption,
                spinnerList = spinnerList.map { (res, type) -> res to (type ?: "") },
                enabled = editable,
                engineType = initialEngineType
            )
        } else {
            Hidden
        }
    }

    // Only Singapore applies the format, and only for
    // Private, Taxi, HourlyRental and Delivery driver types
    private fun updateSelectableDriverTypes(regionCode: String?, driverType: Int?) {
        // The flag follows the region code passed in, which both callers take from the repository
        // region, not from the document. For example, Singapore with Delivery gives true, and
        // Singapore with Bike gives false.
        sgDriverTypeState.update {
            val forRegion = RegionConfiguration.fromCode(regionCode)
            forRegion == RegionConfiguration.SINGAPORE &&
                    DriverType.fromEnum(driverType) in listOf(
                DriverType.Private,
                DriverType.Taxi,
                DriverType.HourlyRental,
                DriverType.Delivery
            )
        }
    }

    @Suppress("SameParameterValue")
    private fun highlightMatches(query: String, content: String): AnnotatedString {
        val lowercase = content.lowercase()
        val queryLowercase = query.lowercase()

        val ranges = mutableListOf<IntRange>()
        var startIndex = 0
        while (true) {
            startIndex = lowercase.indexOf(queryLowercase, startIndex, ignoreCase = false)

            if (startIndex == -1) break

            val endIndexExclusive = startIndex + query.length
            ranges += startIndex until endIndexExclusive

            // Searching continues after the end of the current match, so matches never overlap:
            // "aa" in "aaa" is bolded only once, at 0..1.
            startIndex += query.length
        }

        return buildAnnotatedString {
            append(content)

            for (range in ranges) {
                val spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                addStyle(style = spanStyle, start = range.first, end = range.last + 1)
            }
        }
    }

    /**
     * Runs when the user picks a search result, and setCarSelectedState also calls it to restore a
     * saved car. The item becomes the input field's selection, and the result list goes back to
     * Idle.
     */
    private fun onCarItemSelected(item: SearchViewState.CarInfoItem) {
        uiStateFlow.update { value ->
            value.copy(
                carSearchState = value.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(
                        selectedText = item.content.toString(),
                        selectedCarInfo = item
                    ),
                    resultViewState = SearchViewState.Idle
                )
            )
        }

        // These clear the separate maker and model fields, even the ones reloadUiState has just
        // filled in. After this, the chosen car is carried only by
        // inputFieldViewState.selectedCarInfo.
        updateCarMaker("")
        updateCarModel("")
        // Only takes effect when the engine type spinner is already Visible.
        selectEngineType(item.engineType)
        // Clears the cached vehicle list, so the next search starts from an empty cache.
        viewModelScope.launch { getSearchedVehicleListUseCase.invoke(GetSearchedVehicleListUseCase.Param.ClearCache) }
    }

    /**
     * Called back from the Typing, NoResult and Focused result views when the user cannot find a
     * car. It fills the input with OTHER, using the text set by updateOtherCarTranslateText.
     */
    private fun setOnCantFindCarModelResult() {
        if (!editable) return
        uiStateFlow.update {
            it.copy(
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState.OTHER.copy(
                        selectedText = it.carSearchState.translatedOtherText
                    ),
                    resultViewState = SearchViewState.Idle
                )
            )
        }
    }

    /**
     * For the Vietnam car model field, the argument is ignored and the state decides the result
     * through isSaveButtonEnabledToVn. Everywhere else, only an explicit true enables the button,
     * so a null or false condition disables it.
     */
    fun updateSaveButtonEnabled(condition: Boolean? = null) {
        viewModelScope.launch {
            if (driverRepository.region == RegionConfiguration.VIETNAM && documentField == DocumentField.CarModel) {
                saveButtonEnabledState.emit(uiState.value.isSaveButtonEnabledToVn())
            } else {
                saveButtonEnabledState.emit(condition == true)
            }
        }
    }

    /**
     * Clears the selection, the result list, the maker and the model. The engine type is always
     * reset, and this has an effect only while its spinner is Visible.
     */
    fun changeResultViewToDefaultState() {
        uiStateFlow.update { value ->
            value.copy(
                carSearchState = value.carSearchState.copy(
                    inputFieldViewState = null,
                    resultViewState = SearchViewState.Idle
                )
            )
        }

        updateCarMaker("")
        updateCarModel("")
        /** reset field **/
        selectEngineType("")
    }

    /**
     * Returns at once: the load runs in a coroutine, and a result appears only on success, through
     * document. A failure changes nothing.
     */
    fun getDocumentAsSuspend(forceReload: Boolean = false) {
        viewModelScope.launch {
            val resource = getDocumentUseCase.invoke(GetDriverDocumentUseCase.Param(forceReload))
            if (resource is Resource.ResourceSuccess) {
                val data = resource.dataModel
                applicationUuid = data.applicationId
                // The value is set on the coroutine's own dispatcher, so observers of document
                // receive this model.
                documentLiveData.value = resource.dataModel
                updateSelectableDriverTypes(region?.code, resource.dataModel.driver_type)
            }

        }
    }

    /**
     * shouldEmitNotFoundError is passed on as isChangeCarModel.
     */
    fun getDriverDocument(forceReload: Boolean = false, shouldEmitNotFoundError: Boolean) {
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase.invoke(
                GetDriverDocumentUseCase2.Param(
                    shouldFetch = forceReload,
                    isChangeCarModel = shouldEmitNotFoundError
                )
            )
            if (resource is Resource.ResourceSuccess) {
                applicationUuid = resource.dataModel.applicationId
                updateSelectableDriverTypes(
                    regionCode = region?.code,
                    driverType = resource.dataModel.driver_type
                )
            }

            // Emitted whether the load succeeds or fails, so collectors of
            // getRequestDocumentResponse also see failures. applicationUuid and the driver type
            // flag are already updated by the time a success arrives.
            getRequestDocumentFlow.emit(resource)
        }
    }

    /**
     * Returns false until a document has reached the document LiveData, because its driver type is
     * read from there.
     */
    fun isVietnamPrivateHire(): Boolean =
        driverRepository.region == RegionConfiguration.VIETNAM && documentField == DocumentField.CarModel &&
                document.value?.driverType == DriverType.Private

    /**
     * Starts a search only while the field has focus, contains text and the "other" option is not
     * selected. An empty or whitespace-only query clears the vehicle cache whether or not the
     * field has focus. Any other combination does nothing.
     */
    fun launchCacheStrategy(hasFocus: Boolean, query: String) {
        val isQueryStringEmpty = query.trim().isEmpty()
        if (hasFocus && !isQueryStringEmpty && !selectedOther) {
            performSearchCar(query)
        } else if (isQueryStringEmpty) {
            viewModelScope.launch {
                getSearchedVehicleListUseCase.invoke(GetSearchedVehicleListUseCase.Param.ClearCache)
            }
        }
    }


    /**
     * Holds the only running search, so that a newer query can cancel an older one before the
     * older one writes its results.
     */
    private var searchJob: Job? = null

    fun performSearchCar(query: String, isOtherSelected: Boolean = false) {
        val cachedDriverInfo = uiStateFlow.value.carSearchState.cachedDriverInfo
        val isQueryStringBlank = query.trim().isBlank()

        // Returns without searching while the form is read-only, before the driver info has been
        // cached, or when the query is blank.
        if (!editable || cachedDriverInfo == null || isQueryStringBlank) return

        // Once a car or option is selected, typing does not start a new search unless the caller
        // passes isOtherSelected.
        if (!isOtherSelected && selectedSomethingCar) {
            return
        }

        /** reset field **/
        resetCarSearch()

        // Cancelling first means that results from a slower, earlier query can never overwrite
        // those of the current one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val resource = getSearchedVehicleListUseCase.invoke(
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

            // A failed request and an empty list both lead to NoResult, so the user gets the
            // cannot-find option in either case.
            if (resource is Resource.Success && resource.dataModel.isNotEmpty()) {
                val param = SearchViewState.Param(
                    searchQuery = query,
                    searchResults = resource.dataModel.map { carInfo ->
                        val str = carInfo.maker + " " + carInfo.model
                        SearchViewState.CarInfoItem(
                            id = carInfo.id,
                            content = highlightMatches(query, str),
                            carMaker = carInfo.maker,
                            carModel = carInfo.model,
                            engineType = carInfo.engineType,
                            seatCapacity = carInfo.seatCapacity
                        )
                    }
                )

                uiStateFlow.update { value ->
                    value.copy(carSearchState = value.carSearchState.copy(
                        resultViewState = SearchViewState.Typing(
                            param = param,
                            onCantFindClick = ::setOnCantFindCarModelResult,
                            onItemSelected = ::onCarItemSelected
                        )
                    ))
                }
            } else {
                uiStateFlow.update { value ->
                    value.copy(carSearchState = value.carSearchState.copy(
                        resultViewState = SearchViewState.NoResult(
                            ::setOnCantFindCarModelResult,
                            SearchViewState.Param(searchQuery = query, searchResults = emptyList())
                        )
                    ))
                }
            }
        }
    }

    /**
     * Rebuilds the vehicle form from a loaded document. setDocumentField should be called first,
     * because the status type and engine type editability both depend on that field.
     */
    fun reloadUiState(document: DriverDocumentModel) {
        val field = documentField?.value ?: ""
        val documentStatusType = document.getDocumentStatusType(field)
        val carPlate = CarPlateData(
            document.car_plate ?: "",
            document.region,
            document.driverType
        )

        // Private drivers get the four-door set of vehicle images, and every other driver type,
        // including none, gets the taxi set.
        val vehicleFileUrlsState: VehicleFileUrlsState = when (document.driverType) {
            DriverType.Private -> VehicleFileUrlsState.FourDoorVehicleFileUrls(
                carPhotoFileUrl = document.car_photo,
                vehicleLicenseFileUrl = document.vehicleLicense,
                vehicleRegisterFileUrl = document.vehicle_register,
                statusType = documentStatusType,
            )
            else -> VehicleFileUrlsState.TaxiFileUrls(
                taxiPictureFrontFileUrl = document.taxi_front,
                vehicleLicenseSampleFileUrl = document.vehicleLicenseFront,
                statusType = documentStatusType
            )
        }
        uiStateFlow.update { value ->
            value.copy(
                carMaker = document.car_maker ?: "",
                carModel = document.car_model ?: "",
                carPlate = carPlate,
                ivrdChecked = document.carIvrd ?: false,
                hasCarImageFile = document.car_photo != null,
                hasDecalImageFile = document.decal != null || document.carIvrdDoc != null,
                carColor = document.car_color ?: "",
                imageUploadButtonUiState = vehicleFileUrlsState,
                engineTypeUiState = buildEngineTypeUiState(document)
            )
        }
        // This has to run after the update above, because it calls selectEngineType, and that only
        // writes the engine type once engineTypeUiState is Visible.
        setCarSelectedState(document)
    }

    /**
     * Does nothing while the spinner is Hidden. Passing "" clears the engine type.
     */
    fun selectEngineType(selectedType: String) {
        val currentUiState = uiState.value.engineTypeUiState
        if (currentUiState !is Visible) return

        uiStateFlow.update {
            it.copy(
                engineTypeUiState = currentUiState.copy(engineType = selectedType)
            )
        }
    }

    fun selectEngineType(selectIndex: Int) {
        val currentUiState = uiState.value.engineTypeUiState
        if (currentUiState !is Visible) return

        // Index 0 is the caption, whose value was mapped to "", so picking it leaves the current
        // engine type as it is. An index outside spinnerList throws.
        val selectedType = currentUiState.spinnerList[selectIndex].second.ifEmpty { null }
            ?: return

        uiStateFlow.update {
            it.copy(
                engineTypeUiState = currentUiState.copy(engineType = selectedType)
            )
        }
    }

    fun setCarColor(selectIndex: Int) {
        // The index must fall within the list set by setCarColorList, or the call throws.
        val carColor = uiStateFlow.value.carColorSpinnerList[selectIndex].second ?: return
        uiStateFlow.update {
            it.copy(carColor = carColor)
        }
    }

    fun setCarColorList(list: List<Pair<String, String>>) {
        uiStateFlow.update {
            it.copy(carColorSpinnerList = list.toList())
        }
    }

    fun setCarImageFile(hasFile: Boolean) {
        uiStateFlow.update {
            it.copy(hasCarImageFile = hasFile)
        }
    }

    /**
     * Restores a saved car as if it had been picked from the results, and does so only when the
     * document has a maker or a model. For example, maker "Honda" with no model gives "Honda " as
     * the shown text, an id of 0 and a seat capacity of 0.
     */
    fun setCarSelectedState(document: DriverDocumentModel) {
        if (document.car_maker != null || document.car_model != null) {
            val maker = document.car_maker ?: ""
            val model = document.car_model ?: ""
            val carModelId = document.carModelId ?: 0
            val str = maker + " " + model

            val item = SearchViewState.CarInfoItem(
                id = carModelId,
                content = buildAnnotatedString { append(str) },
                carMaker = maker,
                carModel = model,
                engineType = document.engineType?.value ?: "",
                seatCapacity = document.numberOfSeats ?: 0
            )

            onCarItemSelected(item)
        }
    }

    fun setDocumentField(documentField: DocumentField) {
        this.documentField = documentField
    }

    /**
     * Only the car model field uses this. It builds the spinner from the cached region code, not
     * from a document, and starts with no engine type.
     */
    fun setEngineTypeUi(enable: Boolean) {
        if (documentField != DocumentField.CarModel) {
            return
        }

        val cachedDriverInfo = uiState.value.carSearchState.cachedDriverInfo ?: return
        val region = cachedDriverInfo.region ?: return
        val spinnerList = buildEngineTypeSpinnerList(
            RegionConfiguration.fromCode(region)
        )

        uiStateFlow.update {
            it.copy(
                engineTypeUiState = Visible(
                    titleRes = R.string.spinner_engine_type_caption,
                    spinnerList = spinnerList.map { (res, type) -> res to (type ?: "") },
                    enabled = enable,
                    engineType = null
                )
            )
        }
    }

    fun setHasDecalFile(hasFile: Boolean) {
        uiStateFlow.update { it.copy(hasDecalImageFile = hasFile) }
    }

    fun setHasFile(hasFile: List<Boolean>) {
        uiStateFlow.update { it.copy(hasFile = hasFile) }
    }

    fun setIvrd(checked: Boolean) {
        uiStateFlow.update { it.copy(ivrdChecked = checked) }
    }

    /**
     * The typed text replaces the first property of the current CarPlateData. A blank plate forces
     * the button off, but a non-blank one does not turn it back on, so the caller has to call
     * updateSaveButtonEnabled for that.
     */
    fun setPlateNum(plateNum: String) {
        uiStateFlow.update {
            val newCarPlate = it.carPlate.copy(plateNum)
            it.copy(carPlate = newCarPlate)
        }
        if(plateNum.isBlank()) {
            updateSaveButtonEnabled(false)
        }
    }

    fun toggleDatePicker(visible: Boolean) {
        visibleDatePickerState.value = visible
    }

    fun updateCarMaker(carMaker: String) {
        uiStateFlow.update { it.copy(carMaker = carMaker) }
    }

    fun updateCarModel(carMaker: String) {
        uiStateFlow.update { it.copy(carModel = carMaker) }
    }

    /**
     * The updated CarModel reaches equipmentsResponse only on success. With no replay, it is
     * dropped if nothing is collecting at that moment.
     */
    fun updateEquipments(carModel: CarModel) {
        launchWithLoading {
            val result = updateEquipmentUseCase.invoke(UpdateCarEquipmentUseCase.Param(carModel = carModel))
            if (result is Resource.ResourceSuccess) {
                equipmentsFlow.emit(result.dataModel)
            }
        }
    }

    /**
     * The result comes down to focus. A focused field always shows Focused with the cannot-find
     * callback, and an unfocused field always goes back to Idle, whatever the query or the "other"
     * selection.
     */
    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) {
        val isFieldEmpty = !selectedOther && query.trim().isEmpty()

        uiStateFlow.update {
            val resultViewState = SearchViewState.Idle
            val carSearchState = it.carSearchState.copy(resultViewState = resultViewState)

            when {
                isFieldEmpty && !hasFocus || (!hasFocus && selectedOther) -> {
                    return@update it.copy(carSearchState = carSearchState)
                }
                (hasFocus && selectedOther) || hasFocus -> {
                    val focusedViewState = SearchViewState.Focused(::setOnCantFindCarModelResult)
                    val focusedCarSearchState = it.carSearchState.copy(resultViewState = focusedViewState)
                    return@update it.copy(carSearchState = focusedCarSearchState)
                }
            }

            it.copy(carSearchState = carSearchState)
        }
    }

    /**
     * This text becomes the input value when setOnCantFindCarModelResult selects the "other"
     * option.
     */
    fun updateOtherCarTranslateText(translatedText: String) {
        uiStateFlow.update {
            it.copy(
                carSearchState = it.carSearchState.copy(
                    translatedOtherText = translatedText
                )
            )
        }
    }

    /**
     * Sends changes to an existing application, using applicationUuid. Success is reported only as
     * a Unit on updateRequestDocumentResponse, and a failure emits nothing.
     */
    fun updateRequestDocument(
        sendChangeCarRequest: Boolean,
        params: UploadDriverDocumentParam,
        fileParts: ArrayList<MultipartBody.Part>?
    ) {
        launchOnLoading(viewModelScope) {
            val resource = uploadDriverDocumentUseCase.invoke(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = sendChangeCarRequest,
                    applicationUuid = applicationUuid ?: "",
                    uploadDriverDocumentParam = params,
                    fileParts = fileParts
                )
            )
            if (resource is Resource.ResourceSuccess) {
                updateRequestDocumentFlow.emit(Unit)
            }
        }
    }

    /**
     * Sends a new document. Only a successful response is posted, through uploadDocumentResponse.
     */
    fun uploadDocument(params: UploadDriverDocumentParam, fileParts: ArrayList<MultipartBody.Part>?) {
        launchOnLoading(viewModelScope) {
            val resource =
                uploadDocumentUseCase.invoke(SendDriverDocumentUseCase.Param(params, fileParts))
            if (resource is Resource.ResourceSuccess) {
                uploadDocumentLiveData.value = resource.dataModel
            }
        }
    }

    /**
     * Passes the button's file, its fileUrl and the isChanged flag to the upload use case, and
     * posts the result only on success.
     */
    fun uploadProfilePicture(btn: UploadImageButton, isChanged: Boolean) {
        launchOnLoading(viewModelScope) {
            val resource = uploadProfilePictureUseCase.invoke(
                UploadProfilePictureDocumentUseCase.Param(
                    btn.file,
                    btn.fileUrl,
                    isChanged
                )
            )
            if (resource is Resource.ResourceSuccess) {
                uploadProfilePictureLiveData.value = resource.dataModel
            }
        }
    }

    /**
     * Puts the support email returned by the use case into the descriptive text string. If the
     * lookup fails, descContact keeps its previous value.
     */
    fun loadDescContact() {
        viewModelScope.launch {
            val resource = getSupportEmailUseCase.invoke(Unit)
            if (resource is Resource.ResourceSuccess) {
                descContactLiveData.value = resourceProvider.getString(
                    R.string.fragment_registration_document_tv_desc_21,
                    resource.dataModel
                )
            }
        }
    }

    fun loadProfilePictureDocument() {
        viewModelScope.launch {
            val resource = getProfilePictureDocumentUseCase.invoke(Unit)
            if (resource is Resource.ResourceSuccess) {
                profilePictureDocumentLiveData.value = resource.dataModel
            }
        }
    }

}
