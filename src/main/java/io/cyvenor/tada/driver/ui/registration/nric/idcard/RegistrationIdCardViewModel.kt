/*
 * Drives the ID card screen. getDocument, called by the screen with a guide processor, fetches the
 * document and fills IdCardUiState with each field's loaded text and editable state, then fetches
 * the document guide and the contact card one after the other. Edits go through the update setters
 * into the same state. uploadDocument sends every text field plus a newly picked front photo,
 * flagged as a change request when the action type is Update. Errors surface as message strings,
 * and success surfaces as uploadDocument and, for updates, endActivity. Nothing loads in init, so
 * the screen must call getDocument.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.ui.DateUtils
import app.ui.FileUrlInfo
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The ID card document (NRIC field): loads the driver's document with the field's guide and
 * contact into [IdCardUiState], keeps the front photo, the English and Thai names, the card number,
 * its expiry date and the address, and uploads them (as a change request when the screen was
 * opened to update the document).
 */
class RegistrationIdCardViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : ViewModel() {

    /**
     * Read once from the saved state. A missing value falls back to Register, which uploads as a
     * normal document and never emits endActivity.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<DocumentActionType>("EXTRA_DOCUMENT_ACTION_TYPE") ?: DocumentActionType.Register
    private val field = DocumentField.NRIC.value

    private val loadingCount = MutableLiveData(0)
    private val uiStateFlow = MutableStateFlow(IdCardUiState())
    /**
     * Null until getDocument succeeds. editable filters nulls out, so it emits nothing until then.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    private val contactState = MutableStateFlow<ContactDescription?>(null)
    private val guideState = MutableStateFlow<IdCardDocumentGuide?>(null)
    /**
     * These shared flows have no replay, so a message or event emitted while the screen is not
     * collecting is lost.
     */
    private val errorFlow = MutableSharedFlow<String>()
    private val uploadDocumentFlow = MutableSharedFlow<Unit>()
    private val endActivityFlow = MutableSharedFlow<Unit>()
    private var applicationUuid: String = ""

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val loadingCounter: LiveData<Int> = loadingCount
    val uiState: StateFlow<IdCardUiState> = uiStateFlow.asStateFlow()
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()
    val showContactDescription: Flow<ContactDescription> = contactState.filterNotNull()
    val getDocumentGuide: Flow<IdCardDocumentGuide> = guideState.filterNotNull()
    /**
     * Derived from the stored document's NRIC status, not from the state's disabled flags, so it
     * changes only when getDocument stores a new document.
     */
    val editable: Flow<Boolean> = documentState.filterNotNull().map { isContentEditable(it.getDocumentStatusType(field)) }
    /**
     * distinctUntilChanged means the save button is updated only when the computed answer flips,
     * not on every keystroke.
     */
    val saveEnabled: Flow<Boolean> = uiState.map { it.isSaveButtonEnabled() }.distinctUntilChanged()
    val error: SharedFlow<String> = errorFlow.asSharedFlow()
    val uploadDocument: SharedFlow<Unit> = uploadDocumentFlow.asSharedFlow()
    val endActivity: SharedFlow<Unit> = endActivityFlow.asSharedFlow()

    /** The expiry date is required once the loaded document has made it so. */
    var isExpireDateOptional: Boolean = false
        private set

    /**
     * Each call refetches. The guide and contact are requested only after the state is filled, so
     * the form appears before them, and a failed guide or contact leaves its flow silent.
     */
    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchLoading {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) {
            (result as? Resource.Error)?.errorModel?.message?.let { errorFlow.emit(it) }
            return@launchLoading
        }
        val document = result.dataModel
        applicationUuid = document.applicationId.orEmpty()
        val status = document.getDocumentStatusType(field)
        val editable = isContentEditable(status)
        // Stored before the state update, so editable and updateExpireDateOptional see this
        // document.
        documentState.value = document
        // onClicked is bound to updateExpiryDate, so a picked date is written into
        // expiryDateUiState.targetDate. The sample image and save button show only while the
        // status is editable, and the button text comes from the action type.
        uiStateFlow.update {
            it.copy(
                titleText = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                sampleImageVisibility = editable,
                idCardFrontImage = document.nric_front?.let { url -> FileUrlInfo(null, url) },
                firstNameENEdit = document.firstName.orEmpty(),
                firstNameENDisabled = !editable,
                lastNameENEdit = document.lastName.orEmpty(),
                lastNameENDisabled = !editable,
                firstNameTHEdit = document.nativeFirstName.orEmpty(),
                firstNameTHDisabled = !editable,
                lastNameTHEdit = document.nativeLastName.orEmpty(),
                lastNameTHDisabled = !editable,
                idCardNumberEdit = document.nric.orEmpty(),
                idCardNumberDisabled = !editable,
                expiryDateUiState = it.expiryDateUiState.copy(
                    editable = editable,
                    targetDate = document.nricExpiryDate.orEmpty(),
                    onClicked = ::updateExpiryDate,
                ),
                addressEdit = document.residential_address.orEmpty(),
                addressDisabled = !editable,
                saveButtonVisibility = editable,
                saveButtonText = resourceProvider.getString(documentActionType.buttonTextRes),
            )
        }
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        )
        // Wraps the guide together with the status and document read above. A failed guide request
        // leaves guideState null.
        if (guide is Resource.ResourceSuccess) guideState.value = IdCardDocumentGuide(guide.dataModel, status, document)
        val contact = getDriverApplicationContactUseCase(
            GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
        )
        if (contact is Resource.ResourceSuccess) contactState.value = contact.dataModel
    }

    /**
     * Replaces the url-only photo set at load time; only an info carrying a file is later sent as
     * a part.
     */
    fun updateIdCardFrontImageUploaded(info: FileUrlInfo) = uiStateFlow.update { it.copy(idCardFrontImage = info) }

    fun updateFirstNameENEdit(value: String) = uiStateFlow.update { it.copy(firstNameENEdit = value) }

    fun updateLastNameENEdit(value: String) = uiStateFlow.update { it.copy(lastNameENEdit = value) }

    fun updateFirstNameTHEdit(value: String) = uiStateFlow.update { it.copy(firstNameTHEdit = value) }

    fun updateLastNameTHEdit(value: String) = uiStateFlow.update { it.copy(lastNameTHEdit = value) }

    fun updateIdCardNumberEdit(value: String) = uiStateFlow.update { it.copy(idCardNumberEdit = value) }

    fun updateAddressEdit(value: String) = uiStateFlow.update { it.copy(addressEdit = value) }

    /**
     * Copies the nested state so its other fields, including editable and onClicked, are kept.
     */
    fun updateExpiryDate(value: String) = uiStateFlow.update {
        it.copy(expiryDateUiState = it.expiryDateUiState.copy(targetDate = value))
    }

    /** Marks the expiry date optional when the document lists the NRIC field among its optional ones. */
    fun updateExpireDateOptional() {
        // A null document or field list compares unequal to true, so before a successful load the
        // flag becomes false.
        isExpireDateOptional = documentState.value?.optional_fields?.contains(field) == true
    }

    /** Only a newly picked photo is sent as a file; an already uploaded one stays on the server. */
    fun uploadDocument() = launchLoading {
        val state = uiStateFlow.value
        // At most one part, and none when the front photo is null or holds only a url.
        val fileParts = listOfNotNull(
            state.idCardFrontImage?.file?.let {
                MultipartBody.Part.createFormData("nricFront", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            },
        )
        // Every text field is sent as it stands, so an empty field goes out as an empty string.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    firstName = state.firstNameENEdit,
                    lastName = state.lastNameENEdit,
                    nativeFirstName = state.firstNameTHEdit,
                    nativeLastName = state.lastNameTHEdit,
                    nric = state.idCardNumberEdit,
                    nricExpiryDate = state.expiryDateUiState.targetDate,
                    residentialAddress = state.addressEdit,
                ),
                fileParts = fileParts,
            ),
        )
        if (result is Resource.ResourceSuccess) {
            uploadDocumentFlow.emit(Unit)
            // uploadDocument is emitted first on every success. endActivity follows only for
            // updates, so a registration stays on the screen.
            if (documentActionType is DocumentActionType.Update) endActivityFlow.emit(Unit)
        } else {
            (result as? Resource.Error)?.errorModel?.message?.let { errorFlow.emit(it) }
        }
    }

    /**
     * Same counting as the NRIC screen: finally restores the count on success, failure or
     * cancellation.
     */
    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        loadingCount.value = (loadingCount.value ?: 0) + 1
        try {
            block()
        } finally {
            loadingCount.value = (loadingCount.value ?: 1) - 1
        }
    }
}
