/*
 * Holds the vehicle ownership form's state: the chosen ownership type, which upload slots hold
 * files, the original registration date, and the image lists to show. getDocument seeds all of
 * these from the fetched document. It sets selectedType and the date state first, then the
 * document, and then emits the image lists on replaying shared flows. The screen keeps the state
 * current through selectType, setButtonHasFile and the date picker's callback, and
 * isSaveButtonEnabled combines them. uploadDocument sends the type, the date and each slot's new
 * files under a part name chosen by slot and type.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.lifecycle.viewModelScope
import app.bank.display.FilePartFactory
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
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.RegistrationState
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import webview.Optional

/**
 * The vehicle ownership document: the ownership type, the vehicle log card images, the type's
 * supporting documents (rental agreement, ACRA or authorisation letter) and the original
 * registration date. Loads the driver's document, keeps which slots hold a file, and uploads the set.
 */
class RegistrationVehicleOwnershipViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * Status, description type and guide are all looked up under this one field.
     */
    private val documentField = DocumentField.VehicleOwnership

    /**
     * Re-reads the repository on every access, and wraps a null when no region is set.
     */
    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    /** The spinner's entries as string resources; the first is the hint and selects nothing. */
    val spinnerList: List<Int> = listOf(R.string.driverRegistrationType1Label) + VehicleOwnershipType.entries.map { it.spinnerText }

    /**
     * Null until getDocument succeeds. Flows using filterNotNull wait until then.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    private val documentGuideState = MutableStateFlow<GetDocumentGuideUseCase.DocumentGuideResult?>(null)
    val documentGuide: StateFlow<GetDocumentGuideUseCase.DocumentGuideResult?> = documentGuideState.asStateFlow()

    /**
     * Null means no type has been chosen yet. Visibility, saving and the supporting-document key
     * all depend on it.
     */
    private val selectedType = MutableStateFlow<VehicleOwnershipType?>(null)

    /** Whether each kind of slot holds at least one file. */
    private val hasFileByType = MutableStateFlow(emptyMap<DocumentButtonType, Boolean>())

    /**
     * The picker's click callback writes into this same state, so a picked date reaches
     * isSaveButtonEnabled through targetDate.
     */
    private val registrationDateState = MutableStateFlow(DatePickerUiState(isBefore = true, onClicked = ::setOriginalRegistrationDate))
    val originalRegistrationDateState: StateFlow<DatePickerUiState> = registrationDateState.asStateFlow()

    /**
     * Emits nothing until a document has loaded.
     */
    val documentStatusType: Flow<DocumentStatus2> =
        documentState.filterNotNull().map { it.getDocumentStatusType(documentField.value) }

    /** The log card is asked for once a type is chosen. */
    val vehicleLogCardViewVisibility: Flow<Boolean> = selectedType.map { it != null }

    /** Rented, company and other vehicles also need their supporting documents. */
    val subGroupVisibility: Flow<Boolean> = selectedType.map { it.needsSubDocuments() }

    /**
     * Replays the last list, so a collector that starts after getDocument still receives the
     * images.
     */
    private val vehicleLogCardImages = MutableSharedFlow<ImageUrlListEditablePair>(replay = 1)
    val setVehicleLogCardImageButtonUrl: Flow<ImageUrlListEditablePair> = vehicleLogCardImages.asSharedFlow()

    private val subImages = MutableSharedFlow<ImageUrlListEditablePair>(replay = 1)
    val setSubImageButtonUrl: Flow<ImageUrlListEditablePair> = subImages.asSharedFlow()

    /**
     * Missing map entries count as no file. For example, RENTAL with a log card file and a date
     * but no Sub file gives false. A type that needs no supporting documents, with a log card file
     * and a date, gives true.
     */
    val isSaveButtonEnabled: Flow<Boolean> = combine(selectedType, hasFileByType, registrationDateState) { type, hasFile, date ->
        type != null && hasFile[DocumentButtonType.VehicleLogCard] == true &&
            (!type.needsSubDocuments() || hasFile[DocumentButtonType.Sub] == true) &&
            date.targetDate.isNotEmpty()
    }

    /** The form's dates as loaded from the document. */
    val registrationState = MutableStateFlow<RegistrationState?>(null)

    /** The radio buttons' titles, in their order on screen. */
    val radioTitleContents: List<Int> = VehicleOwnershipType.entries.mapNotNull { it.radioText }

    /**
     * The third value is 0 with no type and ordinal + 1 otherwise. The first enum entry gives 1,
     * which matches its place after the hint in spinnerList.
     */
    val vehicleStatusTypeState: Flow<VehicleStatusTypeState> =
        combine(documentState.filterNotNull(), selectedType) { document, type ->
            VehicleOwnershipStatusTypeCoroutine(StatusViewType.Spinner, document.getDocumentStatusType(documentField.value), type?.let { it.ordinal + 1 } ?: 0)
        }

    /**
     * These getters hand back the same flows under other names, so each pair always shows and
     * hides together.
     */
    val isEnableButtonVisible: Flow<Boolean> get() = vehicleLogCardViewVisibility
    /**
     * Emits nothing until a document has loaded.
     */
    val isEnableGroupVisible: Flow<Boolean> = documentStatusType.map { it.isContentEditable() }
    val isSubEnableGroupVisible: Flow<Boolean> get() = subGroupVisibility
    val isSubButtonVisible: Flow<Boolean> get() = subGroupVisibility

    /** True when the document can only be changed through a car model change. */
    val showTabHere: Flow<Boolean> =
        documentState.filterNotNull().map { it.toDescType(documentField) == ApplicationNotice.TabHere }

    /** The contact card, shown once the document is in review or approved. */
    val _contactDescription = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = _contactDescription.asStateFlow()

    private val uploadedFlow = MutableSharedFlow<Unit>()
    val uploaded: Flow<Unit> = uploadedFlow.asSharedFlow()

    /**
     * Only the type changes here. The Sub entry in hasFileByType keeps its value until
     * setButtonHasFile is called for Sub again.
     */
    fun selectType(type: VehicleOwnershipType) {
        selectedType.value = type
    }

    /**
     * Buttons whose id is absent from buttonTypeById belong to no type and are left out.
     */
    fun getUploadButtonList(
        type: DocumentButtonType,
        buttonTypeById: Map<Int, DocumentButtonType>,
        buttons: List<UploadImageButton>,
    ): List<UploadImageButton> = buttons.filter { buttonTypeById[it.id] == type }

    fun setButtonHasFile(
        type: DocumentButtonType,
        buttonTypeById: Map<Int, DocumentButtonType>,
        buttons: List<UploadImageButton>,
    ) {
        val hasFile = getUploadButtonList(type, buttonTypeById, buttons).any { it.hasFile }
        // Merges into the map, so the other type's flag is kept.
        hasFileByType.update { it + (type to hasFile) }
    }

    /**
     * Reached only through the date picker state's onClicked callback.
     */
    private fun setOriginalRegistrationDate(date: String) {
        registrationDateState.update { it.copy(targetDate = date) }
    }

    /**
     * Uses the repository's region and runs on its own, apart from getDocument.
     */
    fun getDocumentGuide() = launchOnLoading(viewModelScope) {
        val result = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField.value, region = driverRepository.region),
        )
        if (result is Resource.ResourceSuccess) documentGuideState.value = result.dataModel
    }

    @Suppress("UNUSED_PARAMETER")
    fun getDocument(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        // Nothing is updated if the fetch fails.
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val editable = document.getDocumentStatusType(documentField.value).isContentEditable()
        // Null when the document has no ownership value, which hides the log card and supporting
        // groups.
        val type = document.vehicle_ownership?.let { VehicleOwnershipType.fromType(it) }
        selectedType.value = type
        registrationDateState.update {
            it.copy(
                editable = editable,
                calendarType = document.region.calendarType(),
                targetDate = document.vehicleOriginalRegistrationDate.orEmpty(),
            )
        }
        // Seeded from files already uploaded, so saving can be allowed without new picks. For
        // example, a COMPANY document with log card images and acraDocs gives true for both slots.
        hasFileByType.value = mapOf(
            DocumentButtonType.VehicleLogCard to document.vehicle_ownership_docs.isNotEmpty(),
            DocumentButtonType.Sub to document.subDocuments(type).isNotEmpty(),
        )
        // Kept as a copy of the loaded date, apart from the picker state, which the user may
        // change.
        registrationState.value = RegistrationState(originalRegistrationDate = document.vehicleOriginalRegistrationDate)
        documentState.value = document
        // The loader is built and invoked only for the Contact description type, with the
        // document's region and this view model.
        if (document.toDescType(documentField) == ApplicationNotice.Contact) ContactLoader(document.region, this@RegistrationVehicleOwnershipViewModel)()
        vehicleLogCardImages.emit(ImageUrlListEditablePair(document.vehicle_ownership_docs, editable))
        // Which list is shown depends on the loaded type. For example, COMPANY shows acraDocs, and
        // no type or another type shows an empty list.
        subImages.emit(ImageUrlListEditablePair(document.subDocuments(type), editable))
    }

    /** Sends the chosen type, the date and each newly picked image under its slot's document key. */
    fun uploadDocument(param: UploadVehicleOwnershipDocumentParam) = launchOnLoading(viewModelScope) {
        // Read once, so the part names and the sent type agree even if the selection changes
        // during the upload.
        val type = selectedType.value
        // Buttons with no mapped slot or no new file are skipped. Sub buttons are skipped too when
        // the type has no supporting key. With RENTAL, Sub files go under "rentalAgreementDocs".
        val fileParts = param.uploadBtnList.mapNotNull { button ->
            val partName = when (param.viewIdButtonTypeMap[button.id]) {
                DocumentButtonType.VehicleLogCard -> "vehicleOwnershipDocs"
                DocumentButtonType.Sub -> type.subDocumentsKey()
                null -> null
            }
            val file = button.file
            if (partName != null && file != null) FilePartFactory.toMultipartBodyPart(file, partName) else null
        }
        // An empty picked date falls back to param.originalRegistrationDate. The ownership value
        // is null when no type is chosen.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = param.isChangeCarModel,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    vehicleOwnership = type?.type,
                    vehicleOriginalRegistrationDate = registrationDateState.value.targetDate
                        .ifEmpty { param.originalRegistrationDate },
                ),
                fileParts = fileParts,
            ),
        )
        // A failed upload emits nothing.
        if (result is Resource.ResourceSuccess) uploadedFlow.emit(Unit)
    }

    /**
     * A null receiver gives false, so no type means no supporting group.
     */
    private fun VehicleOwnershipType?.needsSubDocuments() =
        this == VehicleOwnershipType.RENTAL || this == VehicleOwnershipType.COMPANY || this == VehicleOwnershipType.OTHER

    /**
     * Must cover the same three types as needsSubDocuments and subDocuments, or a shown slot would
     * be sent without a key or show the wrong list.
     */
    private fun VehicleOwnershipType?.subDocumentsKey(): String? = when (this) {
        VehicleOwnershipType.RENTAL -> "rentalAgreementDocs"
        VehicleOwnershipType.COMPANY -> "acraDocs"
        VehicleOwnershipType.OTHER -> "authorisationLetterDocs"
        else -> null
    }

    private fun DriverDocumentModel.subDocuments(type: VehicleOwnershipType?): List<String> = when (type) {
        VehicleOwnershipType.RENTAL -> rentalAgreementDocs
        VehicleOwnershipType.COMPANY -> acraDocs
        VehicleOwnershipType.OTHER -> authorisationLetterDocs
        else -> emptyList()
    }
}
