/*
 * Private state and shared flows hold the document, guide, contact, licence type and the two
 * photos, each exposed read-only. getDocument seeds the licence type, photos and UiState from the
 * server, then fetches the guide. getContact is a separate load started by the caller. Every
 * change of licence type or photo passes through validateDocument, which keeps isSaveEnabled
 * current. uploadDocument sends only new photo files and then reports through three shared flows.
 * Each load and upload counts itself in loadingCounter while it runs.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.ui.FileUrlInfo
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.SendDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.type.OblavoLTALicenseStatusType
import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * View model of RegistrationDgPdvlOrTdvlActivity (named as the activity names it): loads the
 * PDVL-or-TDVL document with its guide and contact, keeps the chosen licence type and its photos,
 * and uploads the PDVL front or the TDVL front and back (as a change request when the screen was
 * opened to change the car model).
 */
class ChangeProfilePictureEvent(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val sendDocumentUseCase: SendDriverDocumentUseCase,
    private val uploadDriverDocumentUseCase: UploadDriverDocumentUseCase3,
) : ViewModel() {

    /**
     * Read once from the saved arguments. Absent means a normal registration, which goes through
     * sendDocumentUseCase instead of a change request.
     */
    private val isChangeRequest: Boolean = savedStateHandle.get<Boolean>("_Register/CHANGE_CAR_MODEL") ?: false

    /**
     * Counts running launchLoading jobs rather than holding a flag, so overlapping getDocument and
     * getContact keep it above zero until both end.
     */
    private val loadingCount = MutableLiveData(0)
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    private val guideState = MutableStateFlow<RegistrationPdvlOrTdvlGuide?>(null)
    private val contactState = MutableStateFlow<ContactDescription?>(null)
    private val uiStateFlow = MutableStateFlow(UiState())
    private val licenseTypeState = MutableStateFlow(RegistrationType.PDVL)
    private val frontImage = MutableStateFlow<FileUrlInfo?>(null)
    private val backImage = MutableStateFlow<FileUrlInfo?>(null)
    private val saveEnabledState = MutableStateFlow(false)
    /**
     * These shared flows have no replay. A value emitted while nothing collects is dropped, and
     * emit waits for active collectors.
     */
    private val uploadResultFlow = MutableSharedFlow<DriverDocumentModel?>()
    private val registerFlow = MutableSharedFlow<Boolean?>()
    private val nextStepFlow = MutableSharedFlow<Unit>()

    /**
     * Captured once when the view model is built; it does not follow later region changes.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    /**
     * Fixed to the PdvlOrTdvl field and used as the key for editability, status and the guide.
     */
    val documentField: StateFlow<String> = MutableStateFlow(DocumentField.PdvlOrTdvl.value)
    val loadingCounter: LiveData<Int> = loadingCount
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()
    val documentGuide: StateFlow<RegistrationPdvlOrTdvlGuide?> = guideState.asStateFlow()
    /**
     * Same flow as documentGuide under a second name; isSaveButtonEnabled is likewise
     * isSaveEnabled.
     */
    val getDocumentGuide: StateFlow<RegistrationPdvlOrTdvlGuide?> = documentGuide
    val showContactDescription: StateFlow<ContactDescription?> = contactState.asStateFlow()
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()
    val isSaveEnabled: StateFlow<Boolean> = saveEnabledState.asStateFlow()
    val isSaveButtonEnabled: StateFlow<Boolean> = isSaveEnabled

    /** The uploaded document, once the server has taken it. */
    val upLoadDocument: SharedFlow<DriverDocumentModel?> = uploadResultFlow.asSharedFlow()

    /** After an upload: true when the change request is done (finish), false for the next step. */
    val register: SharedFlow<Boolean?> = registerFlow.asSharedFlow()

    /** One Unit per finished upload that moves on to the next step. */
    val uploadDocument: SharedFlow<Unit> = nextStepFlow.asSharedFlow()

    /**
     * Each maps one UiState property for a view. Because the source is a StateFlow, a new
     * collector gets the current value at once.
     */
    val firstUiState: Flow<Boolean?> = uiState.map { it.isEditable }
    val secondUiState: Flow<Boolean> = uiState.map { it.isRegistrationInputVisible() }
    val thirdUiState: Flow<OblavoDocument?> = uiState.map { it.oblaVoUiModel }
    val fourthUiState: Flow<Boolean> = uiState.map { it.isSaveButtonVisible() }

    fun getDocument() = launchLoading {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchLoading
        val document = result.dataModel
        val field = documentField.value
        // Only an explicit false selects TDVL. Null or true selects PDVL, whose front url is used
        // and whose back slot is cleared.
        licenseTypeState.value = if (document.pdvl == false) RegistrationType.TDVL else RegistrationType.PDVL
        frontImage.value = (if (document.pdvl == false) document.tdvl_front else document.pdvl_front)?.let { FileUrlInfo(null, it) }
        // For example, pdvl false with a tdvl_back url fills the back slot, while pdvl null leaves
        // it null even when tdvl_back is set.
        backImage.value = document.tdvl_back?.takeIf { document.pdvl == false }?.let { FileUrlInfo(null, it) }
        // A vocational licence taken from Oblavo is shown in its card in place of the inputs.
        uiStateFlow.value = UiState(
            isEditable = document.isEditable(field),
            oblaVoUiModel = OblavoLTALicenseStatusType.fromName(document.vlStatus)
                ?.takeIf { document.oblavoFields.pdvlOrTdvl == true }
                ?.let { OblavoDocument.VocationalLicense(document.vlId.orEmpty(), document.vlExpiryDate.orEmpty(), it) },
        )
        // The document is published before the guide request, so a failed guide still leaves the
        // form filled.
        documentState.value = document
        // Recomputes isSaveEnabled from the photos just set above.
        validateDocument()
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) {
            guideState.value = RegistrationPdvlOrTdvlGuide(guide.dataModel, document.getDocumentStatusType(field), document)
        }
    }

    /**
     * Independent of getDocument but counted in the same loading counter. A failed request keeps
     * the last contact.
     */
    fun getContact(documentGuideProcessor: DocumentGuideProcessor) = launchLoading {
        val contact = getDriverApplicationContactUseCase(
            GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
        )
        if (contact is Resource.ResourceSuccess) contactState.value = contact.dataModel
    }

    fun setLicenseType(type: RegistrationType) {
        // Switching type re-runs validation, so moving from PDVL to TDVL with no back photo
        // disables save.
        licenseTypeState.value = type
        validateDocument()
    }

    fun setFrontImageUploaded(info: FileUrlInfo?) {
        frontImage.value = info
        validateDocument()
    }

    fun setBackImageUploaded(info: FileUrlInfo?) {
        backImage.value = info
        validateDocument()
    }

    /** PDVL needs its front photo; TDVL needs front and back. */
    private fun validateDocument() {
        val front = frontImage.value?.hasFile == true
        // Used as a value, this when must cover every RegistrationType. For example, TDVL with a
        // front file and no back gives false.
        saveEnabledState.value = when (licenseTypeState.value) {
            RegistrationType.PDVL -> front
            RegistrationType.TDVL -> front && backImage.value?.hasFile == true
        }
    }

    /** Only newly picked photos are sent as files; already uploaded ones stay on the server. */
    fun uploadDocument() = launchLoading {
        val isPdvl = licenseTypeState.value == RegistrationType.PDVL
        val body = UploadDriverDocumentParam(pdvl = isPdvl)
        // A back photo kept from an earlier TDVL choice stays in state but is not sent for PDVL.
        val fileParts = if (isPdvl) {
            listOfNotNull(frontImage.value?.file?.let { filePart("pdvlFront", it) })
        } else {
            listOfNotNull(
                frontImage.value?.file?.let { filePart("tdvlFront", it) },
                backImage.value?.file?.let { filePart("tdvlBack", it) },
            )
        }
        // On a change request the response is not used. The loaded document is reported instead,
        // and anything other than Resource.Error counts as success.
        val result: Resource<DriverDocumentModel?> = if (isChangeRequest) {
            val change = uploadDriverDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = true,
                    applicationUuid = documentState.value?.applicationId.orEmpty(),
                    uploadDriverDocumentParam = body,
                    fileParts = fileParts,
                ),
            )
            if (change is Resource.Error) change else Resource.ResourceSuccess(documentState.value)
        } else {
            sendDocumentUseCase(SendDriverDocumentUseCase.Param(body, fileParts))
        }
        // Collectors see the document first, then the finish-or-continue flag, then the next-step
        // signal for a normal registration only. Nothing is emitted on failure.
        if (result is Resource.ResourceSuccess) {
            uploadResultFlow.emit(result.dataModel)
            registerFlow.emit(isChangeRequest)
            if (!isChangeRequest) nextStepFlow.emit(Unit)
        }
    }

    private fun filePart(name: String, file: java.io.File) =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))

    /**
     * Runs on viewModelScope's main dispatcher, so the LiveData value can be set directly.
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
