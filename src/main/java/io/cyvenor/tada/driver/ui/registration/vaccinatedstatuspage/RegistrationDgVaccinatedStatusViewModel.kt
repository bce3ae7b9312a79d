/*
 * Runs the vaccinated status page from one immutable page state. getDocument fetches the driver's
 * document, builds the region's status list and fills uiStateFlow, then loads a guide or starts a
 * contact lookup, depending on the document's notice type. The select and update methods each
 * replace one part of that state through copy. Every exposed Flow is a projection of uiStateFlow,
 * editableState or guideState, so observers only read. uploadDocument sends one snapshot of the
 * state and emits on moveToNext after success; until getDocument has stored a document, the
 * application id it sends is an empty string.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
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
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.TitleType
import io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.VaccinationStatus.Companion.text
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The vaccinated status page: loads the driver's document with its guide or contact card, keeps
 * the picked status, proof image and vaccination date in [uiState], and uploads them.
 */
class RegistrationDgVaccinatedStatusViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val resources: AppResources,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    internal val contactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /** Guide of the document: nothing loaded yet, or the loaded guide. */
    sealed interface GuideUiState {
        /**
         * Empty means no guide request has succeeded yet; getDocumentGuide maps both Empty and a
         * Data holding null to null, so downstream flows cannot tell them apart.
         */
        object Empty : GuideUiState
        data class Data(val data: VaccinationDocumentGuide?) : GuideUiState
    }

    /**
     * Never changed in this class; getDocument uses it as the document type for the status lookup
     * and the guide request.
     */
    val documentField: StateFlow<String> = MutableStateFlow(DocumentField.VaccinatedStatus.value)

    /**
     * Read once at construction from the repository; an absent region gives an empty code, and
     * later region changes are not picked up.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Single source of the page state; every change goes through update with copy, so collectors
     * always see whole snapshots, never half-applied edits.
     */
    private val uiStateFlow = MutableStateFlow(RegistrationVaccinatedStatusUiState())
    val uiState: StateFlow<RegistrationVaccinatedStatusUiState> = uiStateFlow.asStateFlow()

    /**
     * Null until getDocument succeeds; uploadDocument reads the application id from it.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()
    val getDocumentResponse: StateFlow<DriverDocumentModel?> get() = document

    /**
     * Starts false, so the save button and the guide layouts stay off until a document has loaded
     * and its status allows edits.
     */
    private val editableState = MutableStateFlow(false)
    val isEditable: StateFlow<Boolean> = editableState.asStateFlow()

    /**
     * Only getDocument sets this, and only after a successful guide request.
     */
    private val guideState = MutableStateFlow<GuideUiState>(GuideUiState.Empty)
    val guideUiState: StateFlow<GuideUiState> = guideState.asStateFlow()
    val getDocumentGuide: Flow<VaccinationDocumentGuide?> =
        guideState.map { (it as? GuideUiState.Data)?.data }

    /** The upload description shown above the proof button, from the loaded guide. */
    val documentDescriptionUiModel: Flow<VaccinationDocumentDescriptionUiModel> =
        getDocumentGuide.filterNotNull().map {
            // Reached only once a guide has loaded, because filterNotNull drops the Empty state;
            // the status type and the descriptions are taken from the guide unchanged.
            VaccinationDocumentDescriptionUiModel(it.statusType, it.guideInfo.documentDescriptions)
        }
    /**
     * A custom getter returning the same flow instance as documentDescriptionUiModel, so reading
     * it builds no new flow.
     */
    val documentDescriptionField: Flow<VaccinationDocumentDescriptionUiModel> get() = documentDescriptionUiModel

    /** The contact card, set by [getContact]. */
    internal val insuranceDataFlow = MutableStateFlow<ContactDescription?>(null)
    /**
     * Emits only after a contact has been stored; the initial null is filtered out.
     */
    val showContactDescription: Flow<ContactDescription> = insuranceDataFlow.filterNotNull()
    val contactUrlField: Flow<ContactDescription> get() = showContactDescription

    /** The external record check is offered outside Thailand while no status is picked. */
    val checkRecordLayoutVisibility: Flow<Boolean> =
        uiStateFlow.map { it.externalRecordUrlTextVisibility }.distinctUntilChanged()
    /**
     * Same flow instance as checkRecordLayoutVisibility, exposed under a second name.
     */
    val layoutField: Flow<Boolean> get() = checkRecordLayoutVisibility

    /** Guide and sample image layouts show while the document can be edited and has a guide. */
    val imageUploadGuideField: Flow<Boolean> =
        combine(editableState, getDocumentGuide) { editable, guide -> editable && guide != null }
    /**
     * Same flow instance as imageUploadGuideField.
     */
    val previewImageUrlField: Flow<Boolean> get() = imageUploadGuideField

    /**
     * Both inputs must agree: a form that passes the state's own save check still leaves the
     * button disabled while the document is not editable.
     */
    val isEnabledOnSaveButton: Flow<Boolean> =
        combine(uiStateFlow, editableState) { state, editable -> editable && state.isSaveButtonEnabled() }

    /**
     * No replay and no buffer: emit suspends until current collectors take the value, and a value
     * emitted while nothing collects is dropped.
     */
    private val previousFlow = MutableSharedFlow<Unit>()
    val moveToPrevious: SharedFlow<Unit> = previousFlow.asSharedFlow()
    private val nextFlow = MutableSharedFlow<Unit>()
    val moveToNext: SharedFlow<Unit> = nextFlow.asSharedFlow()

    /**
     * Resolves each resource id of the spinner list to its text; distinctUntilChanged keeps
     * changes elsewhere in the state, such as a new date, from re-emitting the same labels.
     */
    val vaccinatedStatusOptions: Flow<List<String>> =
        uiStateFlow.map { state -> state.spinnerList.map { resources.getString(it.first) } }.distinctUntilChanged()
    /**
     * These projections lack distinctUntilChanged, so they emit on every state change even when
     * their own field is unchanged.
     */
    val selectedStatusIndex: Flow<Int> = uiStateFlow.map { it.spinnerSelectionPosition }
    val label: Flow<String> = uiStateFlow.map { it.vaccinatedProofImageButtonLabel }
    val isImageEditable: Flow<Boolean> = uiStateFlow.map { it.vaccinatedProofImageButtonEnabled }
    val proofFile: Flow<FileUrlInfo?> = uiStateFlow.map { it.vaccinatedProofImageFileUrlInfo }.distinctUntilChanged()
    val expiryDateUiState: Flow<DatePickerUiState> = uiStateFlow.map { it.expiryDateUiState }.distinctUntilChanged()
    val isProofScreenShotVisible: Flow<Boolean> = uiStateFlow.map { it.vaccinatedProofImageButtonVisibility }
    val isExpiryDateVisible: Flow<Boolean> = uiStateFlow.map { it.vaccinatedDatePickerVisibility }
    val isExternalRecordsUrlVisible: Flow<Boolean> = uiStateFlow.map { it.externalRecordUrlTextVisibility }

    /**
     * Fetches with shouldFetch = true; any non-success result returns early and leaves every state
     * untouched.
     */
    fun getDocument(documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val field = documentField.value
        val status = document.getDocumentStatusType(field)
        // Editability follows the document's status for this field and is applied to the spinner,
        // the proof button and the date picker alike.
        val editable = status.isContentEditable()
        // Falls back from the document's region to the repository's and then to Singapore, so
        // region is never null below; the calendar type, though, is read from document.region
        // itself.
        val region = document.region ?: driverRepository.region ?: RegionConfiguration.SINGAPORE
        editableState.value = editable
        documentState.value = document
        // Index 0 of the spinner list is the pick-item prompt paired with null, and each status of
        // the region follows with its label. With three statuses the list has four entries, and
        // index 2 maps to the second status. The date picker's callback sends picked dates back
        // into selectVaccinatedDate.
        uiStateFlow.update {
            it.copy(
                region = region,
                spinnerList = listOf<Pair<Int, VaccinationStatus?>>(R.string.pick_item to null) +
                    VaccinationStatus.getSpinnerList(region).map { s -> s.text(region) to s },
                spinnerEnabled = editable,
                vaccinationStatus = document.vaccinatedStatus,
                vaccinatedProofImageButtonLabel = resources.getString(R.string.vaccination_proof),
                vaccinatedProofImageButtonEnabled = editable,
                vaccinatedProofImageFileUrlInfo = FileUrlInfo(null, document.vaccinatedProofImageFileUrl),
                expiryDateUiState = DatePickerUiState(
                    titleType = TitleType.Vaccination,
                    editable = editable,
                    calendarType = document.region.calendarType(),
                    targetDate = document.lastVaccinatedDate.orEmpty(),
                    isBefore = true,
                ) { date -> selectVaccinatedDate(date) },
            )
        }
        // The document's notice type decides the side panel: Guide loads the guide for this field
        // and region, Contact starts a contact lookup, and any other type loads neither.
        when (document.toDescType(DocumentField.VaccinatedStatus)) {
            ApplicationNotice.Guide -> {
                val guide = getDocumentGuideUseCase(GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region))
                // A failed guide request leaves guideState at Empty, which keeps
                // imageUploadGuideField false.
                if (guide is Resource.ResourceSuccess) {
                    guideState.value = GuideUiState.Data(
                        VaccinationDocumentGuide(guide.dataModel, status, document, R.string.vaccination_proof)
                    )
                }
            }
            // Started as its own coroutine in viewModelScope rather than run inline in this
            // loading block.
            ApplicationNotice.Contact -> viewModelScope.launch { getContact(documentGuideProcessor) }
            else -> Unit
        }
    }

    /** Index 0 is the prompt entry: picking it keeps the current status. */
    fun selectStatus(index: Int) {
        // Out-of-range indexes and index 0, whose status is null, return early, so a picked status
        // cannot be set back to none from the spinner.
        val status = uiStateFlow.value.spinnerList.getOrNull(index)?.second ?: return
        uiStateFlow.update { it.copy(vaccinationStatus = status) }
    }

    fun selectVaccinatedDate(date: String) {
        // Only targetDate changes; the picker's other settings and its callback are carried over
        // by copy.
        uiStateFlow.update { it.copy(expiryDateUiState = it.expiryDateUiState.copy(targetDate = date)) }
    }

    fun updateImageFile(fileUrlInfo: FileUrlInfo) {
        // Replaces the file info as a whole, so a later proofFile emission carries exactly what
        // was passed here.
        uiStateFlow.update { it.copy(vaccinatedProofImageFileUrlInfo = fileUrlInfo) }
    }

    /** Sends the picked status, the date when it is shown, and the proof image when it is shown. */
    fun uploadDocument(param: VaccinationUploadParam) = launchOnLoading(viewModelScope) {
        // One snapshot is read, so the status, the date and the visibility flags that are sent all
        // come from the same state.
        val state = uiStateFlow.value
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = savedStateHandle.get<Boolean>(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL) ?: false,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    vaccinatedStatus = state.vaccinationStatus?.name,
                    lastVaccinatedDate = state.expiryDateUiState.targetDate
                        .takeIf { state.vaccinatedDatePickerVisibility && it.isNotEmpty() },
                ),
                fileParts = if (state.vaccinatedProofImageButtonVisibility) {
                    // Each upload button adds at most one part named vaccinatedProof; buttons
                    // whose prepareFilePart returns null are skipped.
                    param.uploadButtonList.mapNotNull { it.prepareFilePart("vaccinatedProof") }
                } else {
                    emptyList()
                },
            ),
        )
        // Only a successful upload emits on moveToNext; a failure emits nothing here.
        if (result is Resource.ResourceSuccess) nextFlow.emit(Unit)
    }
}
