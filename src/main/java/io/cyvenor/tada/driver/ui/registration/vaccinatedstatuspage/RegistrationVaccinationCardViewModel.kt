/*
 * Loads the driver's document and, when it carries a guide notice, the document guide for the
 * vaccinated status field; a contact card is fetched separately through getContact. The save
 * button state is only mirrored here and comes in through setSaveButtonEnabled. uploadDocument
 * sends the chosen front and back images with no other fields and emits on uploadDocument after
 * success. Until getDocument has stored a document, the application id sent is an empty string.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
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
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The vaccination card: the front and back images of the vaccination proof. Loads the driver's
 * document with its guide, offers the contact card and uploads both images.
 */
class RegistrationVaccinationCardViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * The card uses the vaccinated status field for its status lookup and its guide request.
     */
    val documentField: StateFlow<String> = MutableStateFlow(DocumentField.VaccinatedStatus.value)

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Null until getDocument succeeds; uploadDocument reads the application id from it.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    /**
     * Stays null when the guide request fails or the document carries another notice type.
     */
    private val guideState = MutableStateFlow<VaccinationCardDocumentGuide?>(null)
    val getDocumentGuide: StateFlow<VaccinationCardDocumentGuide?> = guideState.asStateFlow()

    private val contactDescription = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = contactDescription.asStateFlow()

    /**
     * Starts false; only setSaveButtonEnabled changes it.
     */
    private val saveButtonEnabled = MutableStateFlow(false)
    val isSaveButtonEnabled: StateFlow<Boolean> = saveButtonEnabled.asStateFlow()

    /**
     * No replay: a success emitted while nothing collects is dropped.
     */
    private val uploadedFlow = MutableSharedFlow<Unit>()
    val uploadDocument: Flow<Unit> = uploadedFlow.asSharedFlow()

    fun setSaveButtonEnabled(enabled: Boolean) {
        saveButtonEnabled.value = enabled
    }

    @Suppress("UNUSED_PARAMETER")
    fun getDocument(isChangeCarModel: Boolean) = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // A failed fetch returns early and keeps any document loaded before.
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        val field = documentField.value
        documentState.value = document
        // Only the Guide notice leads to a guide request; no other notice type loads anything
        // here.
        if (document.toDescType(DocumentField.VaccinatedStatus) == ApplicationNotice.Guide) {
            val guide = getDocumentGuideUseCase(GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region))
            if (guide is Resource.ResourceSuccess) {
                guideState.value = VaccinationCardDocumentGuide(guide.dataModel, document.getDocumentStatusType(field), document)
            }
        }
    }

    /**
     * Runs in its own coroutine outside the loading wrapper; a failed lookup keeps the previous
     * contact.
     */
    fun getContact(documentGuideProcessor: DocumentGuideProcessor) {
        viewModelScope.launch {
            val contact = getDriverApplicationContactUseCase(
                GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
            )
            if (contact is Resource.ResourceSuccess) contactDescription.value = contact.dataModel
        }
    }

    /** Sends the newly picked front and back images; the buttons come front first. */
    fun uploadDocument(param: UploadVaccinationCardParam) = launchOnLoading(viewModelScope) {
        // Names pair with buttons by position: the first button gets vaccinatedProof and the
        // second vaccinatedProofBack. zip stops at the shorter list, so a single button sends only
        // the front and any third button is left out.
        val partNames = listOf("vaccinatedProof", "vaccinatedProofBack")
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = savedStateHandle.get<Boolean>(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL) ?: false,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(),
                fileParts = param.uploadBtnList.zip(partNames).mapNotNull { (button, name) -> button.prepareFilePart(name) },
            ),
        )
        // Only success emits; failures emit nothing.
        if (result is Resource.ResourceSuccess) uploadedFlow.emit(Unit)
    }
}
