/*
 * Holds the HKID form as one StateFlow per input, plus an HkidUiState for editability, the save
 * button, errors and completion. getDocument loads the document into those flows, then requests
 * the guide and the contact one after the other. The setters write their input and recompute
 * isSaveEnabled. uploadDocument builds one body from the inputs, plus a file part only for a newly
 * picked photo. It sends them either as a change request or as a plain document send, depending on
 * the saved-state flag, and reports through uploadDocument, uploadFailed and uiState.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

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
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/** What the HKID form shows besides the field values. */
data class HkidUiState(
    val isEditable: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val errorMessage: String? = null,
    val isUploadCompleted: Boolean = false,
)

/**
 * The Hong Kong ID document: loads the driver's document with the NRIC field's guide and contact,
 * keeps the front photo and the English and Chinese names, and uploads them (as a change request
 * when the screen was opened to change the car model).
 */
class DriverDocumentViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val sendDocumentUseCase: SendDriverDocumentUseCase,
    private val uploadDriverDocumentUseCase: UploadDriverDocumentUseCase3,
) : ViewModel() {

    /**
     * Read once from the saved state; false when the extra is absent.
     */
    private val isChangeRequest: Boolean = savedStateHandle.get<Boolean>("_Register/CHANGE_CAR_MODEL") ?: false
    private val field = DocumentField.NRIC.value

    private val loadingCount = MutableLiveData(0)
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    private val uiStateFlow = MutableStateFlow(HkidUiState())
    private val frontImage = MutableStateFlow<FileUrlInfo?>(null)
    private val firstNameEnglishState = MutableStateFlow("")
    private val lastNameEnglishState = MutableStateFlow("")
    private val nameChinesState = MutableStateFlow("")
    private val hkidNumberState = MutableStateFlow("")
    /**
     * No replay: a failure emitted while the screen is not collecting is lost, but errorMessage in
     * uiState still keeps the outcome.
     */
    private val uploadFailedFlow = MutableSharedFlow<Unit>()
    private val uploadDocumentFlow = MutableSharedFlow<DriverDocumentModel>()
    private val contactDescription = MutableStateFlow<ContactDescription?>(null)
    private val documentGuide = MutableStateFlow<RegistrationNRICGuide?>(null)

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val loadingCounter: LiveData<Int> = loadingCount
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()
    val uiState: StateFlow<HkidUiState> = uiStateFlow.asStateFlow()
    val firstNameEnglish: StateFlow<String> = firstNameEnglishState.asStateFlow()
    val lastNameEnglish: StateFlow<String> = lastNameEnglishState.asStateFlow()
    val nameChines: StateFlow<String> = nameChinesState.asStateFlow()
    val hkidNumber: StateFlow<String> = hkidNumberState.asStateFlow()
    val uploadFailed: SharedFlow<Unit> = uploadFailedFlow.asSharedFlow()
    val uploadDocument: SharedFlow<DriverDocumentModel> = uploadDocumentFlow.asSharedFlow()
    val showContactDescription: StateFlow<ContactDescription?> = contactDescription.asStateFlow()
    val getDocumentGuide: StateFlow<RegistrationNRICGuide?> = documentGuide.asStateFlow()

    /**
     * On failure only errorMessage is set. It is null unless the result is an error that carries a
     * message.
     */
    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchLoading {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) {
            uiStateFlow.update { it.copy(errorMessage = (result as? Resource.Error)?.errorModel?.message) }
            return@launchLoading
        }
        val document = result.dataModel
        firstNameEnglishState.value = document.firstName.orEmpty()
        lastNameEnglishState.value = document.lastName.orEmpty()
        nameChinesState.value = document.nativeName.orEmpty()
        hkidNumberState.value = document.nric.orEmpty()
        // When the server has no front image the photo stays null, which keeps save disabled until
        // one is picked.
        frontImage.value = document.nric_front?.let { FileUrlInfo(null, it) }
        documentState.value = document
        uiStateFlow.update { it.copy(isEditable = document.isEditable(field)) }
        // Runs after every field is filled, so the button matches the loaded photo and Chinese
        // name.
        updateSaveEnabled()
        // The guide and contact requests run one after the other. Each failure leaves only its own
        // flow null, and the contact is requested whatever the guide result was.
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) {
            documentGuide.value = RegistrationNRICGuide(guide.dataModel, document.getDocumentStatusType(field), document)
        }
        val contact = getDriverApplicationContactUseCase(
            GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
        )
        if (contact is Resource.ResourceSuccess) contactDescription.value = contact.dataModel
    }

    fun setFistNameEnglish(value: String) {
        firstNameEnglishState.value = value
        updateSaveEnabled()
    }

    fun setLastNameEnglish(value: String) {
        lastNameEnglishState.value = value
        updateSaveEnabled()
    }

    fun setNameChines(value: String) {
        nameChinesState.value = value
        updateSaveEnabled()
    }

    /**
     * The HKID number does not take part in the save rule, so the button is not recomputed here.
     */
    fun setHKIDNumber(value: String) {
        hkidNumberState.value = value
    }

    fun setFrontImage(info: FileUrlInfo) {
        frontImage.value = info
        updateSaveEnabled()
    }

    /** The English names are optional; the photo and the Chinese name are not. */
    private fun updateSaveEnabled() {
        // For example, a picked photo with a Chinese name made only of spaces still gives false.
        val enabled = frontImage.value?.hasFile == true && nameChinesState.value.isNotBlank()
        uiStateFlow.update { it.copy(isSaveEnabled = enabled) }
    }

    /** Only a newly picked photo is sent as a file; an already uploaded one is kept by the server. */
    fun uploadDocument() = launchLoading {
        // Clearing the message first makes a repeated identical error arrive as a new value for
        // collectors of uiState.
        uiStateFlow.update { it.copy(errorMessage = null) }
        val body = UploadDriverDocumentParam(
            firstName = firstNameEnglishState.value,
            lastName = lastNameEnglishState.value,
            nativeName = nameChinesState.value,
            nric = hkidNumberState.value,
        )
        val fileParts = listOfNotNull(
            frontImage.value?.file?.let {
                // Always sent as image/jpeg under the file's own name, whatever the type of the
                // picked file.
                MultipartBody.Part.createFormData("nricFront", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            },
        )
        // In the change path, any result that is not an error counts as success and carries the
        // document loaded earlier. If no document was loaded, nothing is emitted on
        // uploadDocument, but isUploadCompleted still turns true.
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
        if (result is Resource.ResourceSuccess) {
            result.dataModel?.let { uploadDocumentFlow.emit(it) }
            uiStateFlow.update { it.copy(isUploadCompleted = true) }
        } else {
            // uploadFailed fires for every failure, while errorMessage stays null unless the
            // result is an error that carries a message.
            uploadFailedFlow.emit(Unit)
            uiStateFlow.update { it.copy(errorMessage = (result as? Resource.Error)?.errorModel?.message) }
        }
    }

    /**
     * Raised before block runs and lowered in finally, so failures and cancellation still
     * decrement the counter.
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
