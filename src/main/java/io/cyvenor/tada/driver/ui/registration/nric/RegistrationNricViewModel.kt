/*
 * Drives the NRIC registration screen. On creation it fetches the driver's document and the
 * support contact, then fills one UiState, which the public flows split into per-field streams;
 * the front and back photos are tracked in their own flows. The screen pushes edits and picked
 * photos through the setters and reads saveButtonEnabled. It then calls uploadDocument, which
 * checks the NRIC and then the address, builds the form body and file parts, and posts them either
 * as a change request keyed by the loaded application id or as a plain document send.
 * loadingCounter counts launchLoading coroutines that are still running.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.ui.DateUtils
import app.ui.FileUrlInfo
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.SendDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import usecase.SupportEmailUseCase

/**
 * The NRIC document: loads the driver's document into [UiState], keeps the front and back photos,
 * the NRIC number and the residential address, and uploads them (as a change request when the
 * screen was opened to change the car model).
 */
class RegistrationNricViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getSupportEmailUseCase: SupportEmailUseCase,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val sendDocumentUseCase: SendDriverDocumentUseCase,
    private val uploadDriverDocumentUseCase: UploadDriverDocumentUseCase3,
) : ViewModel() {

    /**
     * Read once at construction. A missing key counts as a normal upload, so only an explicit true
     * routes uploadDocument through the change-request use case.
     */
    private val isChangeRequest: Boolean = savedStateHandle.get<Boolean>("_Register/CHANGE_CAR_MODEL") ?: false
    private val field = DocumentField.NRIC.value

    /**
     * A counter rather than a flag, so overlapping loads and uploads keep the loading state until
     * the last one ends; for example, two running jobs give 2, and one finishing gives 1.
     */
    private val loadingCount = MutableLiveData(0)
    private val uiStateFlow = MutableStateFlow(UiState())
    /**
     * Null until the document loads or a photo is picked. A loaded photo is wrapped with a null
     * first argument and only its url, and uploadDocument adds a part only for an entry whose file
     * is non-null.
     */
    private val frontImage = MutableStateFlow<FileUrlInfo?>(null)
    private val backImage = MutableStateFlow<FileUrlInfo?>(null)
    private val documentApprovedState = MutableStateFlow(false)
    private val descContactState = MutableStateFlow<String?>(null)
    private val descriptionTypeState = MutableStateFlow<NricDescriptionType>(NricDescriptionType.Hidden)
    /**
     * These shared flows have no replay, so an error or completion emitted while nothing collects
     * is dropped and not delivered later.
     */
    private val nricErrorFlow = MutableSharedFlow<Int>()
    private val addressErrorFlow = MutableSharedFlow<Int>()
    private val uploadCompletedFlow = MutableSharedFlow<Unit>()
    /**
     * Set from the loaded document. It stays empty if the load failed, and is then sent empty with
     * a change request.
     */
    private var applicationUuid: String = ""

    /**
     * Captured once at construction from the repository's region. A null region gives an empty
     * code, and nothing here updates it afterwards.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())
    val loadingCounter: LiveData<Int> = loadingCount
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()
    val documentApproved: StateFlow<Boolean> = documentApprovedState.asStateFlow()
    val descContactText: StateFlow<String?> = descContactState.asStateFlow()
    val descriptionType: StateFlow<NricDescriptionType> = descriptionTypeState.asStateFlow()
    /**
     * Each derived flow maps one field of uiState and drops repeats, so a view bound to it redraws
     * only when that field changes, not on every state copy.
     */
    val nricLabel: Flow<String> = uiState.map { it.nricLabel }.distinctUntilChanged()
    val residentialVisibility: Flow<Boolean> = uiState.map { it.residentialAddressEditVisibility }.distinctUntilChanged()
    val addressText: Flow<String> = uiState.map { it.residentialAddressEdit }.distinctUntilChanged()
    val nricText: Flow<String> = uiState.map { it.nricEdit }.distinctUntilChanged()
    val frontImageUrl: Flow<String?> = uiState.map { it.nricFrontUrl }.distinctUntilChanged()
    val backImageUrl: Flow<String?> = uiState.map { it.nricBackUrl }.distinctUntilChanged()
    val nricEditable: Flow<Boolean> = uiState.map { !it.nricEditDisabled }.distinctUntilChanged()
    val addressEditable: Flow<Boolean> = uiState.map { !it.residentialAddressEditDisabled }.distinctUntilChanged()
    val nricError: SharedFlow<Int> = nricErrorFlow.asSharedFlow()
    val addressError: SharedFlow<Int> = addressErrorFlow.asSharedFlow()
    val uploadCompleted: SharedFlow<Unit> = uploadCompletedFlow.asSharedFlow()

    /** Both photos are needed, and each shown text field must hold a valid value. */
    val saveButtonEnabled: Flow<Boolean> = combine(uiState, frontImage, backImage) { state, front, back ->
        front?.hasFile == true && back?.hasFile == true && state.nricValid && state.addressValid
    }.distinctUntilChanged()

    /**
     * Both loads start in viewModelScope when the view model is built, so they run once per
     * view-model instance rather than once per activity creation.
     */
    init {
        loadDocument()
        loadDescContact()
    }

    fun setFrontImageUploaded(info: FileUrlInfo) {
        frontImage.value = info
    }

    fun setBackImageUploaded(info: FileUrlInfo) {
        backImage.value = info
    }

    fun setNric(value: String) {
        uiStateFlow.update { it.copy(nricEdit = value) }
    }

    fun setAddress(value: String) {
        uiStateFlow.update { it.copy(residentialAddressEdit = value) }
    }

    private fun loadDocument() = launchLoading {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // A failed fetch leaves both photo flows null, so saveButtonEnabled stays false.
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private fun loadDescContact() = viewModelScope.launch {
        val result = getSupportEmailUseCase(Unit)
        if (result is Resource.ResourceSuccess) {
            // The support email fills a format string. On failure descContactText stays null.
            descContactState.value = resourceProvider.getString(R.string.fragment_registration_document_tv_desc_21, result.dataModel)
        }
    }

    private fun showDocument(document: DriverDocumentModel) {
        // Editability and status are read for the NRIC field only.
        applicationUuid = document.applicationId.orEmpty()
        val editable = document.isEditable(field)
        val status = document.getDocumentStatusType(field)
        frontImage.value = document.nric_front?.let { FileUrlInfo(null, it) }
        backImage.value = document.nric_back?.let { FileUrlInfo(null, it) }
        // The address field is shown only for Singapore documents, and that same flag decides
        // whether uploadDocument sends the address. After a successful load the NRIC edit is
        // always visible, so its text is always sent.
        uiStateFlow.update {
            it.copy(
                documentRegion = document.region,
                nricTitle = DateUtils.mapToStringRes(
                    field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider,
                ),
                nricLabel = resourceProvider.getString(R.string.nric_number),
                residentialAddressEditVisibility = document.region == RegionConfiguration.SINGAPORE,
                residentialAddressEdit = document.residential_address.orEmpty(),
                driverNric = document.nric.orEmpty(),
                nricFrontUrl = document.nric_front,
                nricBackUrl = document.nric_back,
                nricEditVisibility = true,
                nricEditDisabled = !editable,
                nricEdit = document.nric.orEmpty(),
                residentialAddressEditDisabled = !editable,
            )
        }
        // Any non-editable document counts as approved here regardless of its status; the
        // description below is what tells a truly approved status apart from other locked ones.
        documentApprovedState.value = !editable
        // Order matters: editable is checked first, so an editable document shows the upload text
        // whatever its status. A locked approved one shows the update text, and any other locked
        // one hides the description.
        descriptionTypeState.value = when {
            editable -> NricDescriptionType.Upload
            status == DocumentStatus2.Approved -> NricDescriptionType.Update
            else -> NricDescriptionType.Hidden
        }
    }

    /** Only newly picked photos are sent as files; already uploaded ones stay on the server. */
    fun uploadDocument() = launchLoading {
        val state = uiStateFlow.value
        // Checks stop at the first failure, so with both fields invalid only the NRIC error is
        // emitted. The error carries a string resource id for the view to resolve.
        if (!state.nricValid) {
            nricErrorFlow.emit(R.string.form_value_required)
            return@launchLoading
        }
        if (!state.addressValid) {
            addressErrorFlow.emit(R.string.form_value_required)
            return@launchLoading
        }
        // takeIf turns a hidden field into null; for example, outside Singapore residentialAddress
        // is null rather than the typed text.
        val body = UploadDriverDocumentParam(
            nric = state.nricEdit.takeIf { state.nricEditVisibility },
            residentialAddress = state.residentialAddressEdit.takeIf { state.residentialAddressEditVisibility },
        )
        // listOfNotNull drops photos without a file: with only a new back photo the list holds one
        // part, and with none it is empty.
        val fileParts = listOfNotNull(
            frontImage.value?.file?.let { filePart("nricFront", it) },
            backImage.value?.file?.let { filePart("nricBack", it) },
        )
        val result = if (isChangeRequest) {
            uploadDriverDocumentUseCase(
                UploadDriverDocumentUseCase3.Param(
                    isChangeCarModel = true,
                    applicationUuid = applicationUuid,
                    uploadDriverDocumentParam = body,
                    fileParts = fileParts,
                ),
            )
        } else {
            sendDocumentUseCase(SendDriverDocumentUseCase.Param(body, fileParts))
        }
        // Completion is emitted only for a Success result; any other result ends with no event.
        if (result is Resource.Success) uploadCompletedFlow.emit(Unit)
    }

    /**
     * Every part is labeled image/jpeg and carries the local file name as its filename.
     */
    private fun filePart(name: String, file: java.io.File) =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))

    /**
     * The finally block decrements even when block throws or the coroutine is cancelled, so the
     * counter returns to its earlier value. viewModelScope runs on the main thread, where
     * LiveData.value may be set.
     */
    private fun launchLoading(block: suspend () -> Unit) = viewModelScope.launch {
        loadingCount.value = (loadingCount.value ?: 0) + 1
        try {
            block()
        } finally {
            // The fallback of 1 makes a missing value decrement to 0 rather than below it.
            loadingCount.value = (loadingCount.value ?: 1) - 1
        }
    }
}
