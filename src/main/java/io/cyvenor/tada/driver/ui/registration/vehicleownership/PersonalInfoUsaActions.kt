/*
 * Loads the driver's document and picks which of two documents (vehicle registration card or
 * rental agreement) the screen shows, then uploads images under that choice's part name.
 * getDocument fills documentState and documentType first, and every public flow is derived from
 * them, from guide and from hasFile, so nothing is shown until a fetch succeeds. The screen feeds
 * back the radio choice through setRadioButtonType and the file state through
 * setSaveButtonEnabled. uploadDocument reads the current documentType, and a successful upload is
 * announced once on uploadDocument's shared flow.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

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
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * View model of the vehicle registration or rental agreement screen: the driver picks which of the
 * two documents to send, sees its guide and the uploaded image, and uploads one image of it.
 */
class PersonalInfoUsaActions(
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseViewModel() {

    /**
     * Both document choices are judged by this one field's status, description type and guide.
     */
    private val documentField = DocumentField.VehicleRegister

    /**
     * Read once from the repository when the view model is built; nothing in this class updates it
     * afterwards.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /**
     * Stays null until getDocument succeeds, so the flows built on it stay empty or null before
     * then.
     */
    private val documentState = MutableStateFlow<DriverDocumentModel?>(null)
    val document: StateFlow<DriverDocumentModel?> = documentState.asStateFlow()

    /**
     * Emits null while no document is loaded.
     */
    val documentStatusType: Flow<DocumentStatus2?> = documentState.map { it?.getDocumentStatusType(documentField.value) }

    private val documentType = MutableStateFlow<VehicleDocumentType?>(null)
    /**
     * filterNotNull means clearing the choice through setRadioButtonType(null) emits nothing here,
     * though it still turns the save button off.
     */
    val checkRadioButton: Flow<VehicleDocumentType> = documentType.filterNotNull()

    /**
     * Only filled when the document's description type is Guide, so otherwise the description and
     * sample image below stay null.
     */
    private val guide = MutableStateFlow<GetDocumentGuideUseCase.DocumentGuideResult?>(null)

    /** The chosen document's guide, uploaded image and sample, with the document's status. */
    val visibleVehicleOwnershipContents: Flow<Pair<VrraContents, DocumentStatus2?>?> =
        combine(documentState, documentType, guide) { document, type, guide ->
            if (document == null || type == null) return@combine null
            // The uploaded image depends on the choice: for RentalAgreement it is the first of
            // rentalAgreementDocs, or null if that list is empty. The sample image is taken only
            // when the guide's samples are the VehicleRegister variant, and is null otherwise.
            VrraContents(
                description = guide?.documentDescriptions,
                uploadedImageUrl = when (type) {
                    VehicleDocumentType.VehicleRegistrationCard -> document.vehicle_register
                    VehicleDocumentType.RentalAgreement -> document.rentalAgreementDocs.firstOrNull()
                },
                sampleImageUrl = (guide?.documentSampleImages as? DocumentSampleImage.VehicleRegister)?.image,
                uploadButtonTitleRes = type.titleRes,
            ) to document.getDocumentStatusType(documentField.value)
        }

    /**
     * Null until both a document and a choice exist.
     */
    val setImageButtonUrl: Flow<String?> = visibleVehicleOwnershipContents.map { it?.first?.uploadedImageUrl }

    private val hasFile = MutableStateFlow(false)
    /**
     * Saving needs a picked file and a chosen document: a file with no choice stays disabled.
     */
    val saveButtonEnabledState: Flow<Boolean> = combine(hasFile, documentType) { hasFile, type -> hasFile && type != null }

    private val contactDescription = MutableStateFlow<ContactDescription?>(null)
    val showContactDescription: StateFlow<ContactDescription?> = contactDescription.asStateFlow()

    /** True while the document may be changed through a car model change. */
    val showTabHere: Flow<Boolean> =
        documentState.filterNotNull().map { it.toDescType(documentField) == ApplicationNotice.TabHere }

    /**
     * Has no replay or buffer, so a success is delivered only to collectors that are active at
     * that moment.
     */
    private val uploadedFlow = MutableSharedFlow<Unit>()
    val uploadDocument: Flow<Unit> = uploadedFlow.asSharedFlow()

    fun setSaveButtonEnabled(enabled: Boolean) {
        hasFile.value = enabled
    }

    fun setRadioButtonType(type: VehicleDocumentType?) {
        documentType.value = type
    }

    /**
     * Does nothing more if the fetch fails, leaving the earlier document, choice and guide in
     * place.
     */
    fun getDocument(isChangeCarModel: Boolean, documentGuideProcessor: DocumentGuideProcessor) = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result !is Resource.ResourceSuccess) return@launchOnLoading
        val document = result.dataModel
        // Preselects from what is already uploaded. A rental agreement wins if both exist. With
        // neither, any choice the user has already made is kept.
        documentType.value = when {
            document.rentalAgreementDocs.isNotEmpty() -> VehicleDocumentType.RentalAgreement
            !document.vehicle_register.isNullOrEmpty() -> VehicleDocumentType.VehicleRegistrationCard
            else -> documentType.value
        }
        // Set after documentType, which is the order the combined flows receive the two values in.
        documentState.value = document
        // Guide loads the guide and Contact loads the contact card. Any other description type
        // loads neither.
        when (document.toDescType(documentField)) {
            ApplicationNotice.Guide -> {
                // The guide is looked up with the document's own region, not the repository's.
                val guideResult = getDocumentGuideUseCase(
                    GetDocumentGuideUseCase.DocumentGuideParam(documentType = documentField.value, region = document.region),
                )
                if (guideResult is Resource.ResourceSuccess) guide.value = guideResult.dataModel
            }
            ApplicationNotice.Contact -> {
                val contact = getDriverApplicationContactUseCase(
                    GetDriverApplicationContactUseCase.Param(documentGuideProcessor.toDocumentGuideType()),
                )
                if (contact is Resource.ResourceSuccess) contactDescription.value = contact.dataModel
            }
            else -> Unit
        }
    }

    /** Sends the newly picked image under the chosen document's key. */
    fun uploadDocument(param: UploadVrraDocumentParam) = launchOnLoading(viewModelScope) {
        val partName = when (documentType.value) {
            VehicleDocumentType.VehicleRegistrationCard -> "vehicleRegister"
            VehicleDocumentType.RentalAgreement -> "rentalAgreementDocs"
            null -> return@launchOnLoading
        }
        // Every button's file goes under the single part name of the current choice. Buttons
        // without a file are skipped.
        val fileParts = param.uploadBtnList.mapNotNull { button -> button.file?.let { FilePartFactory.toMultipartBodyPart(it, partName) } }
        // Only files are sent: the parameter object is built with no field values.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = param.isChangeCarModel,
                applicationUuid = documentState.value?.applicationId.orEmpty(),
                uploadDriverDocumentParam = UploadDriverDocumentParam(),
                fileParts = fileParts,
            ),
        )
        // A failed upload emits nothing, so the screen stays where it is.
        if (result is Resource.ResourceSuccess) uploadedFlow.emit(Unit)
    }
}
