/*
 * Drives the vehicle electronic markings form. getDocument fetches the driver's document and fills
 * the single UiState held in uiStateFlow. Depending on the document's notice type, it then either
 * publishes a guide or asks for the contact card. The screen reads narrow flows mapped from
 * uiState, while the update methods and the date picker callback write back into that same state.
 * uploadDocument reads the state and sends the number, the date and any newly picked images. It
 * reports through errorMessage and uploadResult, and the success flows are derived from
 * uploadResult.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.FilePartFactory
import app.bank.display.calendarType
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.ui.FileUrlInfo
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The vehicle electronic markings document: front and back images, the markings number and the
 * expiry date. Loads the driver's document with its guide or contact, keeps the form in [uiState]
 * and uploads it.
 */
class RegistrationVehicleElectronicMarkingsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    val useCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    private val documentField = DocumentField.VehicleElectronicMarkings

    /**
     * Read once when the view model is built, so it does not follow later region changes in the
     * repository; it is empty when no region is set.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * The date picker's click callback is bound here to setExpiryDate. Later copies of
     * expiryDateUiState keep it, so picking a date writes straight into targetDate.
     */
    private val uiStateFlow = MutableStateFlow(UiState(expiryDateUiState = DatePickerUiState(onClicked = ::setExpiryDate)))
    val uiState: StateFlow<UiState> = uiStateFlow.asStateFlow()

    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    private val editableState = MutableStateFlow(true)
    val isEditable: StateFlow<Boolean> = editableState.asStateFlow()
    val editable: Flow<Boolean> get() = isEditable

    /**
     * replay = 1, so a screen that starts collecting after getDocument still receives the last
     * guide; the contact flow below works the same way.
     */
    private val documentGuideFlow = MutableSharedFlow<VehicleElectronicMarkingsDocumentGuide>(replay = 1)
    val documentGuide: Flow<VehicleElectronicMarkingsDocumentGuide> = documentGuideFlow.asSharedFlow()
    val getDocumentGuide: Flow<VehicleElectronicMarkingsDocumentGuide> get() = documentGuide

    /** The contact card loaded by [getContact]. */
    val contactDataFlow = MutableSharedFlow<ContactDescription>(replay = 1)
    val contactDescription: Flow<ContactDescription> = contactDataFlow.asSharedFlow()
    val showContactDescription: Flow<ContactDescription> get() = contactDescription

    /**
     * Each of these flows passes through distinctUntilChanged, so it re-emits only when its own
     * slice of uiState changes; typing the number does not re-emit the images or the date.
     */
    val frontImage: Flow<FileUrlInfo?> = uiState.map { it.vehicleElectronicMarkingsFrontFileUrlInfo }.distinctUntilChanged()
    val backImage: Flow<FileUrlInfo?> = uiState.map { it.vehicleElectronicMarkingsBackFileUrlInfo }.distinctUntilChanged()
    val electronicMarkings: Flow<String> = uiState.map { it.vehicleElectronicMarkingsNumber }.distinctUntilChanged()
    val expiryDate: Flow<DatePickerUiState> = uiState.map { it.expiryDateUiState }.distinctUntilChanged()
    val isSaveEnabled: Flow<Boolean> = uiState.map { it.isSaveButtonEnabled() }.distinctUntilChanged()
    val reEditButtonState: Flow<Boolean> = uiState.map { it.saveButtonVisibility }.distinctUntilChanged()
    val previewUiState: Flow<Boolean> = uiState.map { it.sampleLayoutVisibility }.distinctUntilChanged()

    /** The rejection remark of this field, empty when there is none. */
    val remarkState: Flow<String> = document.filterNotNull().map { it.getRemarksReason(documentField.value).orEmpty() }

    /** True once the document is approved and can only be viewed. */
    val reviewCompleted: Flow<Boolean> =
        document.filterNotNull().map { it.getDocumentStatusType(documentField.value) == DocumentStatus2.Approved }

    /**
     * No replay: a result emitted while nothing collects is dropped, and emit suspends until the
     * current collectors take it.
     */
    private val uploadResult = MutableSharedFlow<Boolean>()
    val uploadDocument: Flow<Boolean> = uploadResult.asSharedFlow()
    /**
     * Both flows emit Unit for each successful upload and nothing for a failed one. Each collector
     * runs its own collection of uploadDocument.
     */
    val updateProfileSuccess: Flow<Unit> = uploadDocument.filterTrue()
    val moveToNextStep: Flow<Unit> = uploadDocument.filterTrue()

    private val errorMessageFlow = MutableSharedFlow<String>()
    val errorMessage: Flow<String> = errorMessageFlow.asSharedFlow()

    private val toastMessageFlow = MutableSharedFlow<String>()
    val toastMessage: Flow<String> = toastMessageFlow.asSharedFlow()

    override fun startLoading() {
        super.startLoading()
        uiStateFlow.update { it.copy(loading = true) }
    }

    /**
     * loading is recomputed from the base counter after super.endLoading. It stays true while that
     * counter is still above zero, and becomes false at zero or when the counter has no value.
     */
    override fun endLoading() {
        super.endLoading()
        uiStateFlow.update { it.copy(loading = (loadingCounter.value ?: 0) > 0) }
    }

    /**
     * A failed fetch returns without touching any state, so the form keeps what it already showed.
     * Each edit control is enabled only when the document allows editing this field.
     */
    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val field = documentField.value
        val editable = document.isEditable(field)
        editableState.value = editable
        // A missing number or expiry date becomes an empty string. The existing expiryDateUiState
        // is copied rather than replaced, so the picker callback survives.
        uiStateFlow.update {
            it.copy(
                sampleLayoutVisibility = editable,
                vehicleElectronicMarkingsFrontButtonEnabled = editable,
                vehicleElectronicMarkingsFrontFileUrlInfo = FileUrlInfo(null, document.vehicleElectronicMarkingsFront),
                vehicleElectronicMarkingsBackButtonEnabled = editable,
                vehicleElectronicMarkingsBackFileUrlInfo = FileUrlInfo(null, document.vehicleElectronicMarkingsBack),
                expiryDateUiState = it.expiryDateUiState.copy(
                    editable = editable,
                    calendarType = document.region.calendarType(),
                    targetDate = document.vehicleElectronicMarkingsExpiryDate.orEmpty(),
                ),
                vehicleElectronicMarkingsNumberDisabled = !editable,
                vehicleElectronicMarkingsNumber = document.vehicleElectronicMarkingsNumber.orEmpty(),
                saveButtonVisibility = editable,
            )
        }
        // Set after uiState, so collectors of remarkState and reviewCompleted see the document
        // only once the form is already filled.
        documentState.value = document
        // The notice type picks one extra step. Guide fetches and emits the document guide
        // together with the field's status, Contact goes to getContact, and any other type shows
        // neither.
        when (document.toDescType(documentField)) {
            ApplicationNotice.Guide -> {
                val guide = getDocumentGuideUseCase(GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region))
                // A failed guide request emits nothing, so any guide replayed earlier stays in
                // place.
                if (guide is Resource.ResourceSuccess) {
                    documentGuideFlow.emit(
                        VehicleElectronicMarkingsDocumentGuide(guide.dataModel, document.getDocumentStatusType(field), document),
                    )
                }
            }
            ApplicationNotice.Contact -> getContact(documentGuideProcessor)
            else -> Unit
        }
    }

    fun updateFrontImage(fileUrlInfo: FileUrlInfo) =
        uiStateFlow.update { it.copy(vehicleElectronicMarkingsFrontFileUrlInfo = fileUrlInfo) }

    fun updateBackImage(fileUrlInfo: FileUrlInfo) =
        uiStateFlow.update { it.copy(vehicleElectronicMarkingsBackFileUrlInfo = fileUrlInfo) }

    fun updateElectronicMarkings(number: String) =
        uiStateFlow.update { it.copy(vehicleElectronicMarkingsNumber = number) }

    /**
     * Private, so it is reached only through the onClicked callback given to the date picker
     * state.
     */
    private fun setExpiryDate(date: String) {
        uiStateFlow.update { it.copy(expiryDateUiState = it.expiryDateUiState.copy(targetDate = date)) }
    }

    /** Sends the number, the date and each newly picked image; a change of car model goes as a change request. */
    fun uploadDocument() = launchOnLoading(viewModelScope) {
        // Takes a snapshot of the state when the upload starts; edits made while the request runs
        // are not sent.
        val state = uiState.value
        // listOfNotNull drops images that have no local file. For example, when only a new back
        // image was picked, this yields one part named vehicleElectronicMarkingsBack.
        val fileParts = listOfNotNull(
            state.vehicleElectronicMarkingsFrontFileUrlInfo?.file?.let { FilePartFactory.toMultipartBodyPart(it, "vehicleElectronicMarkingsFront") },
            state.vehicleElectronicMarkingsBackFileUrlInfo?.file?.let { FilePartFactory.toMultipartBodyPart(it, "vehicleElectronicMarkingsBack") },
        )
        // The change-car-model flag comes from the saved-state extra and is false when absent.
        // applicationUuid is empty when no document has been loaded yet.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = savedStateHandle.get<Boolean>(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL) ?: false,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    vehicleElectronicMarkingsNumber = state.vehicleElectronicMarkingsNumber,
                    vehicleElectronicMarkingsExpiryDate = state.expiryDateUiState.targetDate,
                ),
                fileParts = fileParts,
            ),
        )
        // An error without a message emits nothing here, but uploadResult below still reports
        // false.
        if (result is Resource.ResourceError) result.errorModel?.message?.let { errorMessageFlow.emit(it) }
        uploadResult.emit(result is Resource.ResourceSuccess)
    }

    /**
     * Turns each true into Unit and drops each false.
     */
    private fun Flow<Boolean>.filterTrue(): Flow<Unit> = kotlinx.coroutines.flow.flow { collect { if (it) emit(Unit) } }
}
