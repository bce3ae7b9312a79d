/*
 * Backs the TDIP screen with a plain view model that exposes separate flows instead of one MVI
 * state. Form fields live in uiState, alongside the loaded document and nullable guide and contact
 * states. Two shared flows carry upload success and error messages. The screen must call
 * getDocumentInfo first, because it stores the change-request flag and the document that
 * uploadDocument later reads. Date pickers report back through callbacks bound when the initial
 * state is built, and the upload takes its photo from the caller's parameter rather than from
 * uiState.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import androidx.lifecycle.viewModelScope
import app.bank.display.FilePartFactory
import app.bank.display.calendarType
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import webview.Optional

/**
 * The taxi driver identity plate (TDIP) document: its front photo, plate number, and issue and
 * expiry dates. Loads the driver's document with the field's guide (or the contact card once it is
 * in review or approved) and uploads the four.
 */
class RegistrationTdipViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    private val documentField = DocumentField.TaxiDriverIdentityPlate

    /**
     * Set by getDocumentInfo and read by uploadDocument. It stays false if an upload happens
     * before any load.
     */
    private var isChangeCarModel = false

    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    /**
     * Each date state carries a bound reference to a private setter, so a picker's onClicked
     * writes straight into this flow. Later updates copy these states, which keeps the callbacks
     * in place.
     */
    private val uiStateFlow = MutableStateFlow(
        UiState(
            dateOfIssue = DatePickerUiState(isBefore = true, onClicked = ::setDateOfIssue),
            dateOfExpiry = DatePickerUiState(isBefore = false, onClicked = ::setDateOfExpiry),
        ),
    )
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    /**
     * Null until a load succeeds. Until then, uploadDocument sends an empty application id.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    /**
     * Stays null unless the notice type is Guide and the guide request succeeds.
     */
    private val guideState = MutableStateFlow<RegistrationTdipState?>(null)
    val guideUiState: StateFlow<RegistrationTdipState?> = guideState.asStateFlow()

    /**
     * Stays null unless the notice type is Contact and the contact request succeeds.
     */
    private val contactState = MutableStateFlow<RegistrationTdipState?>(null)
    val contactUiState: StateFlow<RegistrationTdipState?> = contactState.asStateFlow()

    /**
     * A MutableSharedFlow with no replay, so an event emitted while nothing collects it is lost.
     */
    private val uploadSuccess = MutableSharedFlow<Unit>()
    val uploadSuccessEvent: Flow<Unit> = uploadSuccess.asSharedFlow()

    private val errorMessages = MutableSharedFlow<String>()
    val errorMessage: Flow<String> = errorMessages.asSharedFlow()

    fun updateTdipPlateNumber(plateNumber: String) {
        uiStateFlow.update { it.copy(tdipPlateNo = plateNumber) }
    }

    /**
     * Every call replaces the front photo info, whatever type is passed.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setFileUrlInfo(fileUrlInfo: FileUrlInfo, type: TdipFrontType) {
        uiStateFlow.update { it.copy(tdipFront = fileUrlInfo) }
    }

    private fun setDateOfIssue(date: String) {
        uiStateFlow.update { it.copy(dateOfIssue = it.dateOfIssue.copy(targetDate = date)) }
    }

    private fun setDateOfExpiry(date: String) {
        uiStateFlow.update { it.copy(dateOfExpiry = it.dateOfExpiry.copy(targetDate = date)) }
    }

    /**
     * Must run before uploadDocument, since it records the flag and the document whose application
     * id the upload uses. If the document load fails, it returns early and every flow keeps its
     * earlier value, except the flag, which is already set.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDocumentInfo(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        this@RegistrationTdipViewModel.isChangeCarModel = isChangeCarModel
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val field = documentField.value
        val statusType = document.getDocumentStatusType(field)
        // Editability here comes from the status type rather than from document.isEditable.
        val editable = statusType.isContentEditable()
        val calendarType = document.region.calendarType()
        // tdipFront starts with the uploaded url and no file. The dates copy the existing picker
        // states, so their onClicked callbacks survive.
        uiStateFlow.update {
            it.copy(
                isEditable = editable,
                tdipFront = FileUrlInfo(null, document.taxiDriverIdentityPlateFront),
                tdipPlateNo = document.taxiDriverIdentityPlateNumber.orEmpty(),
                imageUploadButtonUiState = ImageUploadButtonUiState(
                    tdipFrontUrl = document.taxiDriverIdentityPlateFront,
                    statusType = statusType,
                ),
                dateOfIssue = it.dateOfIssue.copy(
                    editable = editable,
                    calendarType = calendarType,
                    targetDate = document.taxiDriverIdentityPlateIssuanceDate.orEmpty(),
                ),
                dateOfExpiry = it.dateOfExpiry.copy(
                    editable = editable,
                    calendarType = calendarType,
                    targetDate = document.taxiDriverIdentityPlateIssuanceExpireDate.orEmpty(),
                ),
            )
        }
        documentState.value = document
        // Only one of guide or contact is fetched, chosen by the notice type. Any other type
        // leaves both flows as they were.
        when (document.toDescType(documentField)) {
            ApplicationNotice.Contact -> {
                val contact = getDriverApplicationContactUseCase(
                    GetDriverApplicationContactUseCase.Param(document.region.toDocumentGuideType()),
                )
                // A failed contact request leaves contactState unchanged.
                if (contact is Resource.ResourceSuccess) contactState.value = RegistrationTdipState.Contact(contact.dataModel)
            }
            ApplicationNotice.Guide -> {
                val guide = getDocumentGuideUseCase(
                    GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
                )
                if (guide is Resource.ResourceSuccess) {
                    // The sample image is used only when the guide's samples are of the TDIP kind.
                    // Otherwise it is null, while the descriptions are still set.
                    guideState.value = RegistrationTdipState.Guide(
                        DocumentGuide(
                            descriptionList = guide.dataModel.documentDescriptions,
                            sampleImage = (guide.dataModel.documentSampleImages as? DocumentSampleImage.TaxiDriverIdentityPlate)?.image,
                            statusType = statusType,
                        ),
                    )
                }
            }
            else -> Unit
        }
    }

    /** Sends the plate number, both dates and the front photo when a new one was picked. */
    fun uploadDocument(param: UploadTdipDocumentParam) = launchOnLoading(viewModelScope) {
        val state = uiStateFlow.value
        // The file comes from the caller's button list, not from uiState.tdipFront. Only the first
        // entry is considered, and its part is named taxiDriverIdentityPlateFront.
        val fileParts = listOfNotNull(
            param.uploadBtnList.firstOrNull()?.file?.let { FilePartFactory.toMultipartBodyPart(it, "taxiDriverIdentityPlateFront") },
        )
        // Both dates are sent as the strings held by the pickers, which are empty when nothing was
        // loaded or picked.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = isChangeCarModel,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    taxiDriverIdentityPlateNumber = state.tdipPlateNo,
                    taxiDriverIdentityPlateIssuanceDate = state.dateOfIssue.targetDate,
                    taxiDriverIdentityPlateIssuanceExpireDate = state.dateOfExpiry.targetDate,
                ),
                fileParts = fileParts,
            ),
        )
        // Success and error go out on different flows. An error without a message emits nothing,
        // and any other result is ignored.
        when (result) {
            is Resource.ResourceSuccess -> uploadSuccess.emit(Unit)
            is Resource.ResourceError -> result.errorModel?.message?.let { errorMessages.emit(it) }
            else -> Unit
        }
    }
}
