/*
 * Holds the state of the guide-based taxi detail form. All form data lives in one MutableStateFlow
 * updated by copy. The setters, the search functions and showDocument each replace part of it, and
 * the screen reads it through uiState and the derived document flow. getDocumentInfo loads the
 * document with either a guide or a contact description; these leave through the replaying event
 * flow, not the state. getDocumentGuide reloads only the guide for a company. Car search runs over
 * the list last passed to searchCar and turns a pick into maker, model and taxiModel.
 * uploadDocument builds the request from the current state and sets isDocumentSaved on success.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models.EngineType
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.search.SearchViewState
import app.ui.FileUrlInfo
import com.prisania.easiway.ewsharedlibrary.Models.TaxiCarModel
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDocumentInfoUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.model.type.getDisplayName
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registration.carmodel.DocumentDescriptionState
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** The state the taxi detail screen mirrors. */
typealias TaxiDetailUiState = RegistrationDgTaxiDetailState

/**
 * Singapore taxi detail: loads the document with its guide or contact, keeps the company, plate,
 * car, check box and MDT picture in [uiState], searches the company's cars and uploads the form,
 * as a change request when the car model is being changed.
 */
class TaxiDetailPresenter(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getDocumentInfoUseCase: GetDocumentInfoUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * The string value of the TaxiDetail field, used for editability, status lookup and guide
     * requests.
     */
    private val field = DocumentField.TaxiDetail.value
    private val uiStateFlow = MutableStateFlow(TaxiDetailUiState())
    val uiState: StateFlow<TaxiDetailUiState> = uiStateFlow.asStateFlow()

    /** Guide and contact events; replayed once for a collector that starts late. */
    private val eventFlow = MutableSharedFlow<TaxiDetailEvent>(replay = 1)
    val event: SharedFlow<TaxiDetailEvent> = eventFlow.asSharedFlow()

    /**
     * The region is read once at construction, and nothing in this class writes to the flow again.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Emits only when the document in the state changes, not on every form edit.
     */
    val document: Flow<DriverDocumentModel?> = uiState.map { it.document }.distinctUntilChanged()

    val selectedOther: Boolean get() = uiState.value.carSearchState.selectedOther

    val selectedSomethingCar: Boolean get() = uiState.value.carSearchState.selectedSomething

    /**
     * Written by showDocument and sent by uploadDocument; empty until a document loads.
     */
    private var applicationUuid: String = ""
    /**
     * Kept so performSearchCar can search again without the caller passing the list.
     */
    private var taxiCarModels: List<TaxiCarModel> = emptyList()
    /**
     * Read by guide(), so both loaders set it before building a guide event.
     */
    private var descriptions: List<DocumentDescription>? = null

    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        viewModelScope.launchOnLoading {
            val result = getDocumentInfoUseCase(
                GetDocumentInfoUseCase.Param(
                    shouldFetch = true,
                    isChangeCarModel = isChangeCarModel,
                    documentField = DocumentField.TaxiDetail,
                    guideType = documentGuideProcessor.toDocumentGuideType(),
                    taxiCompany = uiState.value.taxiCompany,
                ),
            )
            // A failed load leaves the state and the events as they were.
            if (result !is Resource.ResourceSuccess) return@launchOnLoading
            // The state is updated before any guide event, so guide() reads the status type of the
            // newly loaded document.
            showDocument(result.dataModel.document, isChangeCarModel)
            // A description that is neither guide nor contact emits no event.
            when (val description = result.dataModel.description) {
                is DocumentDescriptionState.Guide -> {
                    descriptions = description.documentDescriptions
                    eventFlow.emit(TaxiDetailEvent.GuideEvent(guide(description.documentSampleImages, description.taxiCompany)))
                }
                is DocumentDescriptionState.Contact -> eventFlow.emit(TaxiDetailEvent.ContactEvent(description.contactDescription))
                else -> {}
            }
        }
    }

    private fun showDocument(document: DriverDocumentModel, isChangeCarModel: Boolean) {
        applicationUuid = document.applicationId.orEmpty()
        // One flag drives the engine spinner, isEditable and the update text.
        val editable = document.isEditable(field)
        uiStateFlow.update {
            // The document's company takes priority, and an unknown raw value keeps the current
            // one. The engine list begins with a placeholder whose value is empty. The update text
            // appears only for a locked document outside change-car-model mode.
            it.copy(
                document = document,
                isEditable = editable,
                taxiCompany = TaxiCompany.fromRawValue(document.taxi_company) ?: it.taxiCompany,
                licenseNumber = CarPlateData(document.taxi_license_plate_number.orEmpty(), document.region, document.driverType),
                carMaker = document.car_maker.orEmpty(),
                carModel = document.car_model.orEmpty(),
                taxiMdtFileUrlInfo = document.taxi_mdt?.let { url -> FileUrlInfo(null, url) },
                engineTypeUiState = SpinnerViewState.VisibleSpinnerState(
                    R.string.registration_taxi_detail_engine_type,
                    listOf(R.string.spinner_engine_type_select_caption to "") +
                        EngineType.values().map { type -> type.getDisplayName(document.region) to type.value },
                    editable,
                    document.engineType?.value,
                ),
                statusType = statusOf(document),
                showDocumentUpdateText = !editable && !isChangeCarModel,
            )
        }
    }

    /**
     * Required-field statuses are checked first, then optional ones; a field found in neither is
     * Idle.
     */
    private fun statusOf(document: DriverDocumentModel): DocumentStatus2 =
        DocumentStatus2.getDocumentStatus(document.required_field_display_statuses, field)
            ?: DocumentStatus2.getDocumentStatus(document.optionalFieldDisplayStatuses, field)
            ?: DocumentStatus2.Idle

    /**
     * Samples of another kind give null sample urls, and a null company falls back to the one in
     * state.
     */
    private fun guide(samples: DocumentSampleImage, taxiCompany: TaxiCompany?): DocumentGuide {
        val taxiSamples = samples as? DocumentSampleImage.TaxiDetail
        return DocumentGuide(
            statusType = uiState.value.statusType,
            descriptionList = descriptions,
            mdtSampleImageUrl = taxiSamples?.taxiMdt,
            taxiCompany = taxiCompany ?: uiState.value.taxiCompany,
            companyStatementOfAccountSampleImageUrl = taxiSamples?.companyStatementOfAccount,
            selectTaxiMdtPictureBtnLabel = resourceProvider.getString(R.string.register_dg_tadadriver_picture_btn),
        )
    }

    fun getDocumentGuide(param: TaxiDocumentGuideParam) {
        viewModelScope.launchOnLoading {
            // Unlike getDocumentInfo, this does not touch uiState; it only replaces the
            // descriptions and emits a guide event.
            val result = getDocumentGuideUseCase(GetDocumentGuideUseCase.DocumentGuideParam(field, param.taxiCompany))
            if (result !is Resource.ResourceSuccess) return@launchOnLoading
            descriptions = result.dataModel.documentDescriptions
            eventFlow.emit(TaxiDetailEvent.GuideEvent(guide(result.dataModel.documentSampleImages, param.taxiCompany)))
        }
    }

    fun setTaxiCompany(taxiCompany: TaxiCompany?) = uiStateFlow.update { it.copy(taxiCompany = taxiCompany) }

    /** Index 0 is the spinner's placeholder and leaves the engine type as it is. */
    fun selectEngineType(selectIndex: Int) {
        // Does nothing unless the engine spinner is the visible kind.
        val engineState = uiState.value.engineTypeUiState as? SpinnerViewState.VisibleSpinnerState ?: return
        // With the list from showDocument, index 0 is the placeholder with value "", which ifEmpty
        // turns into null, so the call returns. Index 1 selects the first EngineType value, and an
        // out-of-range index also returns.
        val engineType = engineState.spinnerList.getOrNull(selectIndex)?.second?.ifEmpty { null } ?: return
        uiStateFlow.update { it.copy(engineTypeUiState = engineState.copy(engineType = engineType)) }
    }

    /**
     * Keeps the plate's region and driver type and replaces only its text.
     */
    fun setLicenseNumber(licenseNumber: String) =
        uiStateFlow.update { it.copy(licenseNumber = it.licenseNumber.copy(value = licenseNumber)) }

    fun setCarMaker(carMaker: String) = uiStateFlow.update { it.copy(carMaker = carMaker) }

    fun setCarModel(carModel: String) = uiStateFlow.update { it.copy(carModel = carModel) }

    fun isChecked(isChecked: Boolean) = uiStateFlow.update { it.copy(isChecked = isChecked) }

    /** Only the first file is the MDT picture. */
    fun setImageFileList(files: List<FileUrlInfo>) = uiStateFlow.update { it.copy(taxiMdtFileUrlInfo = files.firstOrNull()) }

    /**
     * Stored for the Other option; setOnCantFindCarModelResult puts this text into the input
     * field.
     */
    fun updateOtherCarTranslateText(translatedText: String) =
        uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(translatedOtherText = translatedText)) }

    /** Cars of the company whose maker or model holds the keyword; ids start at 1, as 0 is "Others". */
    fun searchCar(keyword: String, taxiCarModels: List<TaxiCarModel>) {
        // The list is saved even for a blank keyword, so later searches use the newest list.
        this.taxiCarModels = taxiCarModels
        val query = keyword.trim()
        // A blank keyword only resets the results to Idle and leaves the chosen car alone.
        if (query.isEmpty()) {
            uiStateFlow.update { it.copy(carSearchState = it.carSearchState.copy(resultViewState = SearchViewState.Idle)) }
            return
        }
        // Matching ignores case on maker or model. For a query "cor" where only item 1's model
        // contains it, there is one result with id 2.
        val results = taxiCarModels.mapIndexedNotNull { index, car ->
            if (!car.maker.contains(query, true) && !car.model.contains(query, true)) return@mapIndexedNotNull null
            carItem(index, car)
        }
        val param = SearchViewState.Param(query, results)
        // With no match, the can't-find action is offered together with whether Other is selected.
        // Matches show a typing state with can't-find and item-selected actions.
        val resultState = if (results.isEmpty()) {
            SearchViewState.NoResult(CantFindCarModelActionAlt(this) as () -> Unit, param, uiState.value.carSearchState.selectedOther)
        } else {
            SearchViewState.Typing(param, CantFindCarModelAction(this) as () -> Unit, CarItemSelectedAction(this) as (SearchViewState.CarInfoItem) -> Unit)
        }
        // Every non-blank search clears taxiModel, so the chosen car is dropped until an item is
        // selected again.
        uiStateFlow.update {
            it.copy(
                taxiModel = null,
                carSearchState = it.carSearchState.copy(resultViewState = resultState),
            )
        }
    }

    /**
     * Clears the car, the input field and the results.
     */
    fun changeResultViewToDefaultState() = uiStateFlow.update {
        it.copy(
            carMaker = "",
            carModel = "",
            taxiModel = null,
            carSearchState = it.carSearchState.copy(inputFieldViewState = null, resultViewState = SearchViewState.Idle),
        )
    }

    /** A focused field offers the can't-find action; an unfocused one shows no results. */
    fun updateInputFieldViewFocusState(hasFocus: Boolean, query: String) = uiStateFlow.update {
        // query is not used in this function.
        val resultViewState = if (hasFocus) SearchViewState.Focused(CantFindCarModelRef(this) as () -> Unit) else SearchViewState.Idle
        it.copy(carSearchState = it.carSearchState.copy(resultViewState = resultViewState))
    }

    /** A focused, non-blank query searches again unless Other is chosen. */
    fun launchCacheStrategy(cacheStatus: Boolean, query: String) {
        if (cacheStatus && query.isNotBlank() && !selectedOther) performSearchCar(query)
    }

    /** Searches the company's cars last handed in; an existing pick blocks a new search unless Other is chosen. */
    fun performSearchCar(query: String, isOtherSelected: Boolean = false) {
        // A locked form or a blank query never searches.
        if (uiState.value.isEditable == false || query.isBlank()) return
        if (!isOtherSelected && selectedSomethingCar) return
        searchCar(query, taxiCarModels)
    }

    /**
     * Fills maker, model and taxiModel from the item, shows the item's text in the input field and
     * closes the result list.
     */
    fun onCarItemSelected(item: SearchViewState.CarInfoItem) = uiStateFlow.update {
        it.copy(
            carMaker = item.carMaker,
            carModel = item.carModel,
            taxiModel = TaxiCarModel(item.carMaker, item.carModel),
            carSearchState = it.carSearchState.copy(
                inputFieldViewState = CarSearchState.InputFieldViewState(item.content.toString(), item),
                resultViewState = SearchViewState.Idle,
            ),
        )
    }

    /** Picks the car at [index] of the company's list, as a search result with the same id would. */
    fun setTaxiModel(index: Int, taxiCarModel: TaxiCarModel?) {
        // The ids match searchCar's numbering because both go through carItem.
        val car = taxiCarModel ?: return
        onCarItemSelected(carItem(index, car))
    }

    /**
     * Index 4 gives id 5, with content made of the maker and model joined by one space.
     */
    private fun carItem(index: Int, car: TaxiCarModel) =
        SearchViewState.CarInfoItem(index + 1, AnnotatedString("${car.maker} ${car.model}"), car.maker, car.model, "", null)

    /** Ignored while the form is not editable. */
    fun setOnCantFindCarModelResult() {
        if (uiState.value.isEditable == false) return
        // Clears taxiModel and shows the translated Other text in the input with no item attached.
        uiStateFlow.update {
            it.copy(
                taxiModel = null,
                carSearchState = it.carSearchState.copy(
                    inputFieldViewState = CarSearchState.InputFieldViewState(it.carSearchState.translatedOtherText, null, true),
                    resultViewState = SearchViewState.Idle,
                ),
            )
        }
    }

    fun uploadDocument(param: TaxiDetailDocumentParam) {
        // The state is read before launching, so edits made during the upload are not sent.
        val state = uiState.value
        // Only an entry that carries a local file becomes a part; a FileUrlInfo without a file
        // sends nothing.
        val fileParts = listOfNotNull(
            state.taxiMdtFileUrlInfo?.file?.let { file ->
                MultipartBody.Part.createFormData("taxiMdt", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            },
        )
        // Empty strings are sent as null. The engine type is included only when the spinner is the
        // visible kind.
        val documentParam = UploadDriverDocumentParam(
            taxiCompany = state.taxiCompany?.value,
            taxiLicensePlateNumber = state.licenseNumber.value.ifEmpty { null },
            carMaker = state.carMaker.ifEmpty { null },
            carModel = state.carModel.ifEmpty { null },
            engineType = (state.engineTypeUiState as? SpinnerViewState.VisibleSpinnerState)?.engineType,
        )
        viewModelScope.launchOnLoading {
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(param.isChangeCarModel, applicationUuid, documentParam, fileParts),
            )
            // Failure leaves isDocumentSaved as it was, and nothing in this class resets the flag
            // once it is true.
            if (result is Resource.ResourceSuccess) {
                uiStateFlow.update { it.copy(isDocumentSaved = true) }
            }
        }
    }
}
