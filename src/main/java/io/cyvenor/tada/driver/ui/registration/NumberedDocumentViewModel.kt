/*
 * Drives a registration screen for a document that has one number, an expiry date and photos. Each
 * subclass supplies three things: how to read the number, how to read the expiry date, and how to
 * build the upload parameter. getDocument must run first. It records whether this is a car model
 * change and loads the document, which later provides the application id for uploadDocument. The
 * number, the file flag and the date picker state together feed isSaveButtonEnabled. After a
 * successful upload, a single Unit goes out on uploadDocument.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.lifecycle.viewModelScope
import app.bank.display.calendarType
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
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * A document with one number, an expiry date and photos, for the registration screens on
 * [RegistrationBaseActivity]: loads the driver's document with its guide, loads the contact on
 * request, keeps the photo state, number and expiry date, and uploads them, as a change request
 * when the screen was opened to change the car model.
 */
abstract class NumberedDocumentViewModel(
    field: DocumentField,
    private val filePartName: String,
    driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val contactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * Set once from the constructor's field. Nothing here updates it, and getDocument uses it both
     * to read the status and to request the guide.
     */
    val documentField: StateFlow<String> = MutableStateFlow(field.value)

    /**
     * Read from the repository once, at construction; it is empty when no region is known.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Null until the first successful getDocument. Until then, uploadDocument sends an empty
     * application id.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    /**
     * Updated only when both the document and its guide load; a failed guide request keeps the
     * previous value.
     */
    private val guideState = MutableStateFlow<InsuranceDocumentGuide?>(null)
    val getDocumentGuide: StateFlow<InsuranceDocumentGuide?> = guideState.asStateFlow()

    /**
     * Null until getContact succeeds.
     */
    private val contact = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = contact.asStateFlow()

    /**
     * The picker reports the chosen date through setExpiryDate, so a date picked on screen lands
     * in targetDate and re-evaluates isSaveButtonEnabled.
     */
    private val expiryDateState = MutableStateFlow(DatePickerUiState(onClicked = ::setExpiryDate))
    val expiryDateUiState: StateFlow<DatePickerUiState> = expiryDateState.asStateFlow()

    /**
     * Set by the screen through setHasFile; the document load never changes it.
     */
    private val hasFile = MutableStateFlow(false)
    /**
     * Filled from numberOf on each load and from setNumber on edits. Its value is what
     * uploadDocument sends.
     */
    private val number = MutableStateFlow("")

    /** Save needs the photos, a number and an expiry date. */
    val isSaveButtonEnabled: Flow<Boolean> = combine(hasFile, number, expiryDateState) { file, number, date ->
        file && number.isNotBlank() && date.targetDate.isNotEmpty()
    }

    /**
     * There is no replay, so an emit with no collector is lost. While collectors are present, emit
     * suspends until they take it.
     */
    private val uploadedFlow = MutableSharedFlow<Unit>()
    val uploadDocument: Flow<Unit> = uploadedFlow.asSharedFlow()

    /**
     * Stored by getDocument and read by uploadDocument; it stays false if getDocument never ran.
     */
    private var isChangeCarModel = false

    /** The number shown for [document] as it loads. */
    protected abstract fun numberOf(document: DriverDocumentModel): String

    /**
     * Null means no date is on file; getDocument turns it into an empty targetDate.
     */
    protected abstract fun expiryDateOf(document: DriverDocumentModel): String?

    protected abstract fun uploadParam(number: String, expiryDate: String?): UploadDriverDocumentParam

    fun setHasFile(value: Boolean) {
        hasFile.value = value
    }

    protected fun setNumber(value: String) {
        number.value = value
    }

    private fun setExpiryDate(date: String) {
        expiryDateState.update { it.copy(targetDate = date) }
    }

    /**
     * A failed load returns early and leaves every state as it was. Only a success updates the
     * number, the picker, the document and then the guide.
     */
    fun getDocument(isChangeCarModel: Boolean) = launchOnLoading(viewModelScope) {
        this@NumberedDocumentViewModel.isChangeCarModel = isChangeCarModel
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        // The field's status decides below whether the picker is editable. The same status also
        // goes into the guide.
        val status = document.getDocumentStatusType(documentField.value)
        // For example, the national id subclass returns a number the driver already typed, so a
        // reload does not overwrite it.
        number.value = numberOf(document)
        expiryDateState.update {
            it.copy(
                editable = status.isContentEditable(),
                calendarType = document.region.calendarType(),
                targetDate = expiryDateOf(document).orEmpty(),
            )
        }
        // The document is published only after the number and date are in place.
        documentState.value = document
        // The guide is requested for this field in the document's region, so it can only be
        // fetched once the document has loaded.
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField.value, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) guideState.value = InsuranceDocumentGuide(guide.dataModel, status, document)
    }

    fun getContact(documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        // The contact type is derived from the processor the screen passes in.
        val result = contactUseCase(GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()))
        if (result is Resource.ResourceSuccess) contact.value = result.dataModel
    }

    /** Sends the number, the expiry date and the newly picked photos. */
    fun uploadDocument(request: UploadRequest) = launchOnLoading(viewModelScope) {
        // The flag stored by getDocument decides whether this goes up as a change request.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = isChangeCarModel,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = uploadParam(number.value, expiryDateState.value.targetDate.ifEmpty { null }),
                fileParts = request.uploadBtnList.mapNotNull { it.prepareFilePart(filePartName) },
            ),
        )
        // Only a success signals the screen; a failure emits nothing.
        if (result is Resource.ResourceSuccess) uploadedFlow.emit(Unit)
    }
}
