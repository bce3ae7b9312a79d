/*
 * Holds the state behind one driver document screen and sends its upload. getDocument must run
 * first: it fetches the driver's document, fills the date picker and the has-photo flag from it,
 * and then loads either a contact description or a field guide, whichever the document's notice
 * type picks. It also stores the change-car-model flag and the loaded document, which
 * uploadDocument later reads for the application id. The date reaches registrationState either
 * from the loaded document or from the picker's callback, and the screen writes hasFile.
 * isSaveButtonEnabled recomputes from those two flows.
 */
package io.cyvenor.tada.driver.ui.registration.vti

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.FilePartFactory
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.models2.BaseViewModel
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import io.cyvenor.tada.driver.ui.registration.RegistrationState
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * The vehicle technical inspection (VTI) document: loads the driver's document with the field's
 * guide (or the contact card once it is in review or approved), keeps the inspection date and
 * whether any upload slot holds a photo, and uploads every picked photo with the date.
 */
class RegistrationVtiViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    val documentField = DocumentField.VtiDocs

    /**
     * Read once, when the view model is built, and never written after. A missing region gives an
     * empty string.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    var documentProcessor: DocumentGuideProcessor? = null

    /**
     * Only getDocument sets this, and uploadDocument reads it. If an upload runs before any load,
     * it is sent as false.
     */
    private var isChangeCarModel = false

    private val hasFileState = MutableStateFlow(false)
    /**
     * This wraps hasFileState so that the screen's plain writes still reach the combine in
     * isSaveButtonEnabled.
     */
    var hasFile: Boolean
        get() = hasFileState.value
        set(value) {
            hasFileState.value = value
        }

    /**
     * Of this state only expiryDate is used here. It is the value that is uploaded and that gates
     * the save button.
     */
    private val registrationState = MutableStateFlow(RegistrationState())

    /**
     * Binding onClicked to setExpiryDate means that a date picked in the picker updates both this
     * state and registrationState.
     */
    private val expiryDateState = MutableStateFlow(DatePickerUiState(isBefore = true, onClicked = ::setExpiryDate))
    val expiryDateUiState: StateFlow<DatePickerUiState> = expiryDateState.asStateFlow()

    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    private val contactState = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = contactState.asStateFlow()

    private val guideState = MutableStateFlow<VtiDocumentGuide?>(null)
    val getDocumentGuide: StateFlow<VtiDocumentGuide?> = guideState.asStateFlow()

    private val uploadResponse = MutableLiveData<Unit>()
    val uploadDocumentResponse: LiveData<Unit> = uploadResponse

    /** Saving needs at least one photo and the inspection date. */
    val isSaveButtonEnabled: Flow<Boolean> =
        combine(hasFileState, ExpiryDateFlow(registrationState)) { hasFile, expiryDate -> hasFile && expiryDate.isNotEmpty() }
            .distinctUntilChanged()

    /**
     * This keeps the two states in step. registrationState feeds the upload and the save button,
     * and expiryDateState feeds what the picker shows.
     */
    private fun setExpiryDate(date: String) {
        registrationState.update { it.copy(expiryDate = date) }
        expiryDateState.update { it.copy(targetDate = date) }
    }

    fun getDocument(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        this@RegistrationVtiViewModel.isChangeCarModel = isChangeCarModel
        documentProcessor = documentGuideProcessor
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // On a failed fetch the call returns early, so every state keeps its earlier value.
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val field = documentField.value
        val statusType = document.getDocumentStatusType(field)
        // A null date becomes an empty string, which keeps the save button disabled until a date
        // is picked.
        val expiryDate = document.lastVehicleInspectionDate.orEmpty()
        registrationState.update { it.copy(expiryDate = expiryDate) }
        expiryDateState.update { it.copy(editable = statusType.isContentEditable(), targetDate = expiryDate) }
        // If photos are already stored for the document, the save button can be enabled without
        // picking a new one.
        hasFileState.value = document.vti_docs.isNotEmpty()
        documentState.value = document
        // The notice type chooses what loads next. Any value other than Contact or Guide loads
        // nothing more.
        when (document.toDescType(documentField)) {
            ApplicationNotice.Contact -> {
                val contact = getDriverApplicationContactUseCase(
                    GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
                )
                // A failed contact request leaves contactState as it was, so the screen keeps
                // whatever it showed before.
                if (contact is Resource.ResourceSuccess) contactState.value = contact.dataModel
            }
            ApplicationNotice.Guide -> {
                val guide = getDocumentGuideUseCase(
                    GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
                )
                // The guide is bundled with the status type and the document so the screen can
                // render it from one value.
                if (guide is Resource.ResourceSuccess) guideState.value = VtiDocumentGuide(guide.dataModel, statusType, document)
            }
            else -> Unit
        }
    }

    /** Sends every newly picked photo as a vtiDocs part, with the inspection date. */
    fun uploadDocument(param: UploadVtiDocumentParam) = launchOnLoading(viewModelScope) {
        // Buttons without a picked file are skipped. With three buttons where only the second
        // holds a file, one part is sent. With none, the date is still uploaded with no parts.
        val fileParts = param.uploadBtnList.mapNotNull { button -> button.file?.let { FilePartFactory.toMultipartBodyPart(it, "vtiDocs") } }
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = isChangeCarModel,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(lastVehicleInspectionDate = registrationState.value.expiryDate),
                fileParts = fileParts,
            ),
        )
        // Only success posts a value. A failure leaves the LiveData unchanged, so observers see
        // nothing.
        if (result is Resource.ResourceSuccess) uploadResponse.value = Unit
    }

    /**
     * Each RegistrationState from the source becomes its expiryDate string. The
     * distinctUntilChanged in isSaveButtonEnabled then drops repeated results of the combine.
     */
    class ExpiryDateFlow(private val source: Flow<RegistrationState>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            source.collect(ExpiryDateCollector(collector))
    }

    class ExpiryDateCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
        /**
         * A null date is emitted as an empty string, so the save check sees it as "no date".
         */
        override suspend fun emit(value: T) = collector.emit((value as RegistrationState).expiryDate.orEmpty())
    }
}
