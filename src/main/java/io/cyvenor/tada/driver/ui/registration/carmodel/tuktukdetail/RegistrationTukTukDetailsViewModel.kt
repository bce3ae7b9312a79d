/*
 * Loads the car-model document once through getDocumentInfo, copies its fields into uiState and
 * emits the loaded colour and year with their editability, then fetches the guide and the contact
 * line and writes each into descriptionUiState in turn. The setters change one field of uiState
 * each, and the public flows are projections of it that pass on only changes. applicationUuid is
 * state shared between the two coroutines: getDocumentInfo sets it and uploadDocument reads it, so
 * an upload sent before a successful load carries an empty id. uploadDocument snapshots the
 * current state and picked photos and marks the document saved on success.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase2
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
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

/**
 * The tuk-tuk details: loads the driver's car-model document and its guide, keeps the maker, model,
 * plate, colour, year and photo, and uploads them, as a change request when the screen was opened
 * to change the car model.
 */
class RegistrationTukTukDetailsViewModel(
    driverRepository: DriverRepositoryImpl,
    private val getDriverDocumentUseCase: GetDriverDocumentUseCase2,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * The key used for the document's editability, its status type and the guide request.
     */
    private val documentField = DocumentField.CarModel.value
    /**
     * Stays empty until a document load succeeds; uploadDocument sends whatever it holds.
     */
    private var applicationUuid: String = ""

    private val uiStateFlow = MutableStateFlow(RegistrationDetailsState())
    val uiState: StateFlow<RegistrationDetailsState> = uiStateFlow.asStateFlow()

    /**
     * Starts from the repository's region and falls back to an empty string when it has none.
     */
    private val regionCodeFlow = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val regionCode: StateFlow<String> = regionCodeFlow.asStateFlow()

    private val documentFlow = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentFlow.asStateFlow()
    /**
     * Drops the initial null, so collectors only ever see a loaded document.
     */
    val documentRemarks: Flow<DriverDocumentModel> = documentFlow.filterNotNull()

    private val guideFlow = MutableStateFlow<DescriptionUiState>(DescriptionUiState.IdleEvent)
    val guideEvent: StateFlow<DescriptionUiState> = guideFlow.asStateFlow()

    private val contactFlow = MutableStateFlow<DescriptionUiState>(DescriptionUiState.IdleEvent)
    val contactEvent: StateFlow<DescriptionUiState> = contactFlow.asStateFlow()

    /**
     * With replay 1, a collector that subscribes after the emit still receives the notice.
     */
    private val changeCarModelNoticeFlow = MutableSharedFlow<Unit>(replay = 1)
    val changeCarModelNotice: SharedFlow<Unit> = changeCarModelNoticeFlow.asSharedFlow()

    /** The loaded colour and year with whether they may be changed; the spinners report picks back. */
    private val carColorSelectionFlow = MutableSharedFlow<Pair<String?, Boolean>>(replay = 1)
    /**
     * Replay 1 lets a spinner that subscribes late still get the loaded value and its lock state.
     */
    val carColorSelection: SharedFlow<Pair<String?, Boolean>> = carColorSelectionFlow.asSharedFlow()
    private val manufactureYearSelectionFlow = MutableSharedFlow<Pair<Int?, Boolean>>(replay = 1)
    val manufactureYearSelection: SharedFlow<Pair<Int?, Boolean>> = manufactureYearSelectionFlow.asSharedFlow()

    val carMaker: Flow<String> = uiState.map { it.carMaker }.distinctUntilChanged()
    val carModel: Flow<String> = uiState.map { it.carModel }.distinctUntilChanged()
    val plateNum: Flow<String> = uiState.map { it.carPlate }.distinctUntilChanged()
    /**
     * Recomputed on every state change, but only a change in the result reaches the button.
     */
    val isSaveEnabled: Flow<Boolean> = uiState.map(SaveButtonStateRules::isSaveButtonEnabled).distinctUntilChanged()
    /**
     * Emits only true, and only on a false to true change; since nothing here sets the flag back
     * to false, a second successful upload does not emit again.
     */
    val uploadSuccess: Flow<Boolean> = uiState.map { it.isDocumentSaved }.distinctUntilChanged().filter { it }

    /** Loads the document, then the field's guide and the contact line the processor's region shows. */
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) {
        launchOnLoading(viewModelScope) {
            val resource = getDriverDocumentUseCase(GetDriverDocumentUseCase2.Param(true, isChangeCarModel))
            // A failed load leaves every flow untouched and skips the guide and contact requests
            // as well.
            if (resource !is Resource.ResourceSuccess) return@launchOnLoading
            val document = resource.dataModel
            val editable = document.isEditable(documentField)
            applicationUuid = document.applicationId.orEmpty()
            // Keeps the earlier region when the document has none, e.g. a repository region stays
            // in place if document.region is null.
            regionCodeFlow.value = document.region?.code ?: regionCodeFlow.value
            documentFlow.value = document
            uiStateFlow.update {
                it.copy(
                    isEditable = editable,
                    carColor = document.car_color.orEmpty(),
                    carYear = document.car_year,
                    carMaker = document.car_maker.orEmpty(),
                    carModel = document.car_model.orEmpty(),
                    carPlate = document.car_plate.orEmpty(),
                    hasFile = document.car_photo != null,
                    imageUploadButtonUiState = ImageUploadUiState(document.car_photo, document.getDocumentStatusType(documentField)),
                )
            }
            // Sent after uiState is updated, so the spinners receive the same colour and year the
            // state already holds.
            carColorSelectionFlow.emit(document.car_color to editable)
            manufactureYearSelectionFlow.emit(document.car_year to editable)
            // An approved car model is changed through its own screen, which the update text opens.
            if (!editable && !isChangeCarModel) {
                changeCarModelNoticeFlow.emit(Unit)
                uiStateFlow.update { it.copy(descriptionUiState = DescriptionUiState.CloseEvent) }
            }

            // A failed guide call yields null, and the guide event below is still built, with no
            // descriptions and no sample image.
            val guide = (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField, region = document.region)
            ) as? Resource.ResourceSuccess)?.dataModel
            val guideEvent = DescriptionUiState.GuideEvent(
                CarGuide(
                    descriptionList = guide?.documentDescriptions,
                    carPhoto = document.car_photo,
                    sampleImage = (guide?.documentSampleImages as? DocumentSampleImage.CarModel)?.carPhoto,
                    statusType = document.getDocumentStatusType(documentField)
                )
            )
            // The guide event replaces the CloseEvent set above in descriptionUiState, while
            // guideFlow keeps its own copy for separate collectors.
            guideFlow.value = guideEvent
            uiStateFlow.update { it.copy(descriptionUiState = guideEvent) }
            val contact = getContactUseCase(
                GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType())
            )
            // On success the contact line replaces the guide in descriptionUiState, so the state
            // ends on the contact event, or on the guide event if this call fails.
            if (contact is Resource.ResourceSuccess) {
                val contactEvent = DescriptionUiState.ErrorEvent(contact.dataModel)
                contactFlow.value = contactEvent
                uiStateFlow.update { it.copy(descriptionUiState = contactEvent) }
            }
        }
    }

    fun setCarMaker(maker: String) = uiStateFlow.update { it.copy(carMaker = maker) }

    fun setCarModel(model: String) = uiStateFlow.update { it.copy(carModel = model) }

    fun setPlateNum(plateNum: String) = uiStateFlow.update { it.copy(carPlate = plateNum) }

    fun setCarColor(color: String) = uiStateFlow.update { it.copy(carColor = color) }

    /** The year spinner's placeholder comes as -1 and clears the year. */
    fun setManufactureYear(year: Int) = uiStateFlow.update { it.copy(carYear = year.takeIf { y -> y > 0 }) }

    fun setHasFile(hasFile: Boolean) = uiStateFlow.update { it.copy(hasFile = hasFile) }

    /** Only a newly picked photo is sent; the fields go with it as the document's keys. */
    fun uploadDocument(param: UploadCarModelDocumentParam) {
        // Read before launching, so edits made while the upload runs are not sent with it.
        val state = uiStateFlow.value
        // Buttons for which prepareFilePart returns null are dropped, so the list may be empty and
        // only the field values are uploaded.
        val fileParts = param.uploadBtnList.mapNotNull { it.prepareFilePart("carPhoto") }
        launchOnLoading(viewModelScope) {
            val result = uploadDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = param.isChangeCarModel,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = UploadDriverDocumentParam(
                        carMaker = state.carMaker,
                        carModel = state.carModel,
                        carPlate = state.carPlate,
                        carColor = state.carColor,
                        carYear = state.carYear,
                    ),
                    fileParts = fileParts
                )
            )
            // On failure the flag stays false and uploadSuccess emits nothing.
            if (result is Resource.ResourceSuccess) uiStateFlow.update { it.copy(isDocumentSaved = true) }
        }
    }
}
