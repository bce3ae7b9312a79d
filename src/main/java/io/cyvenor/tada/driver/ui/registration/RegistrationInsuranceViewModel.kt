/*
 * Handles the insurance document screen: it loads the driver's document, turns its status into the
 * editable and visibility flags, and keeps everything the form shows in a single uiState.
 * Depending on the document's notice type, the load goes on to fetch the guide or the contact
 * card. uploadDocument sends the picked images with the expiry date held in uiState, reading the
 * car model change flag from the saved state. A success marks the document for reloading and then
 * emits one Unit on uploaded.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.calendarType
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The insurance document: loads the driver's document with its guide or contact, keeps the
 * expiry date and whether an image is picked in [uiState], and uploads the images with the date.
 */
class RegistrationInsuranceViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    val contactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * Fixed to Insurance; it determines the status lookup, the notice type and the guide request.
     */
    private val documentField = DocumentField.Insurance

    /**
     * Read from the repository once, at construction; it is null when no region is known.
     */
    val regionCode: StateFlow<String?> = MutableStateFlow(driverRepository.region?.code)

    /**
     * The picker reports the chosen date through setExpiryDate, which writes the date into the
     * nested picker state.
     */
    private val uiStateFlow = MutableStateFlow(RegistrationInsuranceUiState(expiryDateUiState = DatePickerUiState(onClicked = ::setExpiryDate)))
    val uiState: StateFlow<RegistrationInsuranceUiState> = uiStateFlow.asStateFlow()
    /**
     * The same flow as uiState, under another name.
     */
    val state: StateFlow<RegistrationInsuranceUiState> get() = uiState

    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    /**
     * Null until the first successful load, and editable below waits for that first value.
     */
    private val editableState = MutableStateFlow<Boolean?>(null)
    val isEditable: StateFlow<Boolean?> = editableState.asStateFlow()
    val editable: Flow<Boolean> = editableState.filterNotNull()

    /** An empty upload slot is offered only while the document can be edited. */
    private val emptyUploadButtonState = MutableStateFlow(false)
    val isVisibleEmptyImageUploadBtn: StateFlow<Boolean> = emptyUploadButtonState.asStateFlow()

    /**
     * Updated only when the notice type is Guide and the guide request succeeds.
     */
    private val guideState = MutableStateFlow<InsuranceDocumentGuide?>(null)
    val getDocumentGuide: StateFlow<InsuranceDocumentGuide?> = guideState.asStateFlow()

    /** The contact card loaded by [loadContact]. */
    val contact = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = contact.asStateFlow()
    /**
     * Emits only after a contact has been set.
     */
    val contactForSupport: Flow<ContactDescription> = contact.filterNotNull()

    /** True when the document can only be changed through a car model change. */
    val showTabHere: Flow<Boolean> =
        documentState.filterNotNull().map { it.toDescType(documentField) == ApplicationNotice.TabHere }
    /**
     * The same flow as showTabHere.
     */
    val getTabHereInfo: Flow<Boolean> get() = showTabHere

    /**
     * There is no replay, so an emit made while nothing collects is lost.
     */
    private val uploadedFlow = MutableSharedFlow<Unit>()
    val uploaded: Flow<Unit> = uploadedFlow.asSharedFlow()

    /**
     * Both read and write go through uiStateFlow, so setting it updates the UI state.
     */
    var hasFile: Boolean
        get() = uiState.value.hasFile
        set(value) = uiStateFlow.update { it.copy(hasFile = value) }

    private fun setExpiryDate(date: String) {
        uiStateFlow.update { it.copy(expiryDateUiState = it.expiryDateUiState.copy(targetDate = date)) }
    }

    /**
     * The processor is only used when the notice type calls for the contact.
     */
    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // On failure, every state keeps its previous value.
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val field = documentField.value
        val status = document.getDocumentStatusType(field)
        // A single editable flag drives the empty upload slot, the sample images, the save button
        // and the picker.
        val editable = status.isContentEditable()
        editableState.value = editable
        emptyUploadButtonState.value = editable
        uiStateFlow.update {
            it.copy(
                sampleImageLayoutVisibility = editable,
                hasFile = document.insurance_docs.isNotEmpty(),
                saveButtonVisibility = editable,
                needToGetDocument = false,
                expiryDateUiState = it.expiryDateUiState.copy(
                    editable = editable,
                    calendarType = document.region.calendarType(),
                    targetDate = document.insurance_expire_date.orEmpty(),
                ),
            )
        }
        // The document is published after the UI state, and showTabHere derives from it.
        documentState.value = document
        // The notice type decides the follow-up: Guide fetches the guide for this region, Contact
        // loads the contact card, and any other type, TabHere included, loads nothing more.
        when (document.toDescType(documentField)) {
            ApplicationNotice.Guide -> {
                val guide = getDocumentGuideUseCase(GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region))
                if (guide is Resource.ResourceSuccess) guideState.value = InsuranceDocumentGuide(guide.dataModel, status, document)
            }
            ApplicationNotice.Contact -> loadContact(documentGuideProcessor)
            else -> Unit
        }
    }

    /** Sends the expiry date and every newly picked image as insurance documents. */
    fun uploadDocument(param: UploadInsuranceDocumentParam) = launchOnLoading(viewModelScope) {
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = savedStateHandle.get<Boolean>(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL) ?: false,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    insuranceExpireDate = uiState.value.expiryDateUiState.targetDate.ifEmpty { null },
                ),
                fileParts = param.uploadBtnList.mapNotNull { it.prepareFilePart("insuranceDocs") },
            ),
        )
        // On success, the reload flag is set before the screen is signalled. A failure changes
        // nothing.
        if (result is Resource.ResourceSuccess) {
            uiStateFlow.update { it.copy(needToGetDocument = true) }
            uploadedFlow.emit(Unit)
        }
    }
}
