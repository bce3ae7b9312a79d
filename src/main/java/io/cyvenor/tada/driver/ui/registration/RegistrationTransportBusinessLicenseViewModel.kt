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
 * The transport business licence document of [RegistrationTransportBusinessLicenseActivity]: loads
 * the driver's document with its guide, loads the contact on request, keeps the photo state,
 * certificate number and expiry date, and uploads them, as a change request when the screen was
 * opened to change the car model.
 */
class RegistrationTransportBusinessLicenseViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val contactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    val documentField: StateFlow<String> = MutableStateFlow(DocumentField.TransportBusinessLicense.value)

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    private val guideState = MutableStateFlow<InsuranceDocumentGuide?>(null)
    val getDocumentGuide: StateFlow<InsuranceDocumentGuide?> = guideState.asStateFlow()

    private val contact = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = contact.asStateFlow()

    private val expiryDateState = MutableStateFlow(DatePickerUiState(onClicked = ::setExpiryDate))
    val expiryDateUiState: StateFlow<DatePickerUiState> = expiryDateState.asStateFlow()

    private val hasFile = MutableStateFlow(false)
    private val certificateNumber = MutableStateFlow("")

    /** Save needs the photo, a certificate number and an expiry date. */
    val isSaveButtonEnabled: Flow<Boolean> = combine(hasFile, certificateNumber, expiryDateState) { file, number, date ->
        file && number.isNotBlank() && date.targetDate.isNotEmpty()
    }

    private val uploadedFlow = MutableSharedFlow<Unit>()
    val uploadDocument: Flow<Unit> = uploadedFlow.asSharedFlow()

    private var isChangeCarModel = false

    fun setHasFile(value: Boolean) {
        hasFile.value = value
    }

    fun setCertificateNumber(number: String) {
        certificateNumber.value = number
    }

    private fun setExpiryDate(date: String) {
        expiryDateState.update { it.copy(targetDate = date) }
    }

    fun getDocument(isChangeCarModel: Boolean) = launchOnLoading(viewModelScope) {
        this@RegistrationTransportBusinessLicenseViewModel.isChangeCarModel = isChangeCarModel
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val status = document.getDocumentStatusType(documentField.value)
        certificateNumber.value = document.tblCertificateNumber.orEmpty()
        expiryDateState.update {
            it.copy(
                editable = status.isContentEditable(),
                calendarType = document.region.calendarType(),
                targetDate = document.tblExpiryDate.orEmpty(),
            )
        }
        documentState.value = document
        val guide = getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField.value, region = document.region),
        )
        if (guide is Resource.ResourceSuccess) guideState.value = InsuranceDocumentGuide(guide.dataModel, status, document)
    }

    fun getContact(documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        val result = contactUseCase(GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()))
        if (result is Resource.ResourceSuccess) contact.value = result.dataModel
    }

    /** Sends the certificate number, the expiry date and the newly picked licence photo. */
    fun uploadDocument(request: UploadRequest) = launchOnLoading(viewModelScope) {
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = isChangeCarModel,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    tblCertificateNumber = certificateNumber.value,
                    tblExpiryDate = expiryDateState.value.targetDate.ifEmpty { null },
                ),
                fileParts = request.uploadBtnList.mapNotNull { it.prepareFilePart("tblImage") },
            ),
        )
        if (result is Resource.ResourceSuccess) uploadedFlow.emit(Unit)
    }
}
