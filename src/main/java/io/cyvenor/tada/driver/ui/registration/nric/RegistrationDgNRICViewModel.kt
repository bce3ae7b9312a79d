/*
 * Keeps the NRIC form as separate flows. getDocument fills in the document, the photos, the
 * editable and Oblavo view state and the number field, then fetches the guide and the contact, one
 * after the other. The front and back photo setters run validateDocument again, which drives
 * saveButtonEnabled; setAddress only stores the address. uploadDocument sends the address and
 * newly picked photos either as a change request or as a plain send. It answers through one-shot
 * shared flows: the upload result followed by finish or next step, or a toast on error.
 * launchLoading counts running jobs in loadingCounter.
 */
package io.cyvenor.tada.driver.ui.registration.nric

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
import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The NRIC document of the document-guide regions: loads the driver's document with the NRIC
 * field's guide and contact, keeps the front and back photos and the residential address, and
 * uploads them (as a change request when the screen was opened to change the car model).
 */
class RegistrationDgNRICViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val sendDocumentUseCase: SendDriverDocumentUseCase,
    private val uploadDriverDocumentUseCase: UploadDriverDocumentUseCase3,
) : ViewModel() {

    /**
     * Read once from the saved state; a missing key means a plain registration.
     */
    private val isChangeRequest: Boolean = savedStateHandle.get<Boolean>("_Register/CHANGE_CAR_MODEL") ?: false
    private val field = DocumentField.NRIC.value

    /**
     * Counts coroutines started through launchLoading, so overlapping jobs keep the progress shown
     * until the last one ends.
     */
    private val loadingCount = MutableLiveData(0)
    /**
     * Null until a load succeeds; document filters the null out, so its collectors receive nothing
     * before then.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    /**
     * Photos loaded from the server are wrapped with a null file and their url, so upload sends no
     * part for them.
     */
    private val frontImage = MutableStateFlow<FileUrlInfo?>(null)
    private val backImage = MutableStateFlow<FileUrlInfo?>(null)
    private val addressState = MutableStateFlow("")
    private val saveEnabledState = MutableStateFlow(false)
    private val contactState = MutableStateFlow<ContactDescription?>(null)
    private val guideState = MutableStateFlow<RegistrationNRICGuide?>(null)
    /**
     * These shared flows have no replay, so a value emitted while nobody collects is lost, and
     * emit waits for the current collectors to take it.
     */
    private val uploadResultFlow = MutableSharedFlow<DriverDocumentModel?>()
    private val errorMessageFlow = MutableSharedFlow<String>()
    private val toastMessageFlow = MutableSharedFlow<String>()
    private val nextStepFlow = MutableSharedFlow<Unit>()
    private val finishFlow = MutableSharedFlow<Unit>()
    private val uiStateFlow = MutableStateFlow(NricUiState())
    private val nricEditState = MutableStateFlow<NricEditUiState?>(null)

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val loadingCounter: LiveData<Int> = loadingCount
    val document: Flow<DriverDocumentModel> = documentState.filterNotNull()
    val address: StateFlow<String> = addressState.asStateFlow()
    val saveButtonEnabled: StateFlow<Boolean> = saveEnabledState.asStateFlow()
    val contactDescription: Flow<ContactDescription> = contactState.filterNotNull()
    val documentGuide: Flow<RegistrationNRICGuide> = guideState.filterNotNull()
    val uploadDocumentResult: SharedFlow<DriverDocumentModel?> = uploadResultFlow.asSharedFlow()
    val errorMessage: SharedFlow<String> = errorMessageFlow.asSharedFlow()
    val toastMessage: SharedFlow<String> = toastMessageFlow.asSharedFlow()
    val moveToNextStep: SharedFlow<Unit> = nextStepFlow.asSharedFlow()
    val finishEvent: SharedFlow<Unit> = finishFlow.asSharedFlow()
    val uiState: StateFlow<NricUiState> = uiStateFlow.asStateFlow()
    val nricUiState: Flow<NricEditUiState> = nricEditState.filterNotNull()

    /**
     * A failed load only emits its error message; images, states, guide and contact keep their
     * previous values.
     */
    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchLoading {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) {
            (result as? Resource.Error)?.errorModel?.message?.let { errorMessageFlow.emit(it) }
            return@launchLoading
        }
        val document = result.dataModel
        frontImage.value = document.nric_front?.let { FileUrlInfo(null, it) }
        backImage.value = document.nric_back?.let { FileUrlInfo(null, it) }
        documentState.value = document
        val editable = document.isEditable(field)
        // A number and address taken from Oblavo are shown in its card in place of the inputs.
        uiStateFlow.value = NricUiState(
            isEditable = editable,
            oblaVoUiModel = if (document.oblavoFields.nric) {
                OblavoDocument.Nric(number = document.nric.orEmpty(), address = document.residential_address.orEmpty())
            } else {
                null
            },
        )
        // The number input is turned off whenever the field cannot be edited.
        nricEditState.value = NricEditUiState(nricNumber = document.nric.orEmpty(), off = !editable)
        // Guide and contact are fetched one after another once the form is filled; if either
        // fails, its flow stays silent and no error message is sent.
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) {
            // The guide is built from the field's status type together with the whole document.
            guideState.value = RegistrationNRICGuide(guide.dataModel, document.getDocumentStatusType(field), document)
        }
        // The contact uses the guide type of the processor the caller passed in, not the
        // document's region.
        val contact = getDriverApplicationContactUseCase(
            GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
        )
        if (contact is Resource.ResourceSuccess) contactState.value = contact.dataModel
    }

    fun setFrontImageUploaded(info: FileUrlInfo) {
        frontImage.value = info
        // Every photo change checks the save button again.
        validateDocument()
    }

    fun setBackImageUploaded(info: FileUrlInfo) {
        backImage.value = info
        validateDocument()
    }

    fun setAddress(value: String) {
        // No check runs here; the flag is computed again only on the next validateDocument call.
        addressState.value = value
    }

    /** Both photos and a residential address are needed. */
    fun validateDocument() {
        // Front and back both holding files with an address of only spaces gives false.
        saveEnabledState.value = frontImage.value?.hasFile == true &&
            backImage.value?.hasFile == true &&
            addressState.value.isNotBlank()
    }

    /** Only newly picked photos are sent as files; already uploaded ones stay on the server. */
    fun uploadDocument() = launchLoading {
        // Only the address goes into the body; the NRIC number is not sent from here.
        val body = UploadDriverDocumentParam(residentialAddress = addressState.value)
        val fileParts = listOfNotNull(
            frontImage.value?.file?.let { filePart("nricFront", it) },
            backImage.value?.file?.let { filePart("nricBack", it) },
        )
        // Both branches yield one Resource, so the handling below is shared.
        val result: Resource<DriverDocumentModel?> = if (isChangeRequest) {
            val change = uploadDriverDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = true,
                    applicationUuid = documentState.value?.applicationId.orEmpty(),
                    uploadDriverDocumentParam = body,
                    fileParts = fileParts,
                ),
            )
            // A change request that does not fail is reported as success with the document loaded
            // earlier, not with the server's reply.
            if (change is Resource.Error) change else Resource.ResourceSuccess(documentState.value)
        } else {
            // A plain send passes the use case's result straight through.
            sendDocumentUseCase(SendDriverDocumentUseCase.Param(body, fileParts))
        }
        if (result is Resource.ResourceSuccess) {
            // Subscribers get the result before the navigation event; a change request finishes
            // the screen and a registration moves to the next step.
            uploadResultFlow.emit(result.dataModel)
            if (isChangeRequest) finishFlow.emit(Unit) else nextStepFlow.emit(Unit)
        } else {
            (result as? Resource.Error)?.errorModel?.message?.let { toastMessageFlow.emit(it) }
        }
    }

    /**
     * Every part is sent as image/jpeg under the given form name, with the file's own name.
     */
    private fun filePart(name: String, file: java.io.File) =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))

    /**
     * The counter goes up before the block and down in finally, so failure and cancellation still
     * lower it.
     */
    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        loadingCount.value = (loadingCount.value ?: 0) + 1
        try {
            block()
        } finally {
            // A null counter falls back to 1 here, so the result is 0.
            loadingCount.value = (loadingCount.value ?: 1) - 1
        }
    }
}
