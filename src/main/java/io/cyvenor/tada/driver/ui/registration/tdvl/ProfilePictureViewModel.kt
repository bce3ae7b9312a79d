/*
 * Runs the TDVL photo screen as an MVI view model keyed by DocumentSide, so one set of events
 * serves both the front and back slots. Construction starts the load. showDocument chooses a guide
 * or a contact section by the document's notice type and fills both slots with the uploaded urls.
 * Events read or edit a slot through uploadState and setImage. Saving sends only newly picked
 * files, with no typed fields, then sends GoToNext on success.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.FilePartFactory
import app.document.ImageCollection
import app.document.ImageSource
import app.document.ImageUploadState
import app.document.TitleType
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.mvi.BaseMviViewModel
import app.registration.content.toDocumentGuideType
import app.registration.content.toDocumentSampleType
import app.ui.DateUtils
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The TDVL document screen: loads the driver's document with the field's guide (or the contact
 * card once it is in review or approved), keeps the front and back photos, and uploads the newly
 * picked ones.
 */
class ProfilePictureViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseMviViewModel<RegistrationTdvlState, RegistrationEvent, RegistrationTdvlEvent>(RegistrationEvent::class) {

    private val documentField = DocumentField.TDVL

    /**
     * Set from the loaded document and empty until then. upload sends whatever value it holds.
     */
    private var applicationUuid: String = ""

    /**
     * Captured once at construction and never updated. An absent region gives an empty string.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    init {
        getDocument()
    }

    /**
     * Seed state with no slots, no section and the save button hidden.
     */
    override fun initializeState(): RegistrationTdvlState = RegistrationTdvlState(
        loading = false,
        title = "",
        description = RegistrationSection.None,
        frontImageUploadState = null,
        backImageUploadState = null,
        oblaVoUiModel = null,
        rejectedReason = "",
        isSaveVisible = false,
    )

    override fun handleActions(action: RegistrationEvent) {
        when (action) {
            RegistrationEvent.OnBackClicked -> sendEffect { RegistrationTdvlEvent.Finish }
            RegistrationEvent.OnSaveClicked -> upload()
            is RegistrationEvent.OnUploadImageClicked -> sendEffect { RegistrationTdvlEvent.UploadImage(action.type) }
            is RegistrationEvent.OnImageUploaded -> setImage(action.type, ImageSource.FileType(action.file))
            is RegistrationEvent.OnImageDeleted -> setImage(action.type, null)
            is RegistrationEvent.OnImageClicked -> sendEffect {
                // Rotation is allowed only when the tapped side's slot exists and is editable. A
                // slot that is still null counts as not editable.
                val editable = uploadState(state.value, action.type)?.isEditable == true
                RegistrationTdvlEvent.ShowPreviewImage(action.type, action.imageType, isSampleImage = false, isRotatable = editable)
            }
            is RegistrationEvent.OnSampleClicked -> sendEffect {
                // A sample preview passes no side.
                RegistrationTdvlEvent.ShowPreviewImage(null, ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
        }
    }

    /**
     * As a when expression, this must cover every side, and it returns null for a side whose slot
     * has not been built yet.
     */
    private fun uploadState(state: RegistrationTdvlState, side: DocumentSide): ImageUploadState? = when (side) {
        DocumentSide.Front -> state.frontImageUploadState
        DocumentSide.Back -> state.backImageUploadState
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(side: DocumentSide, image: ImageSource?) = updateState {
        // Only the chosen side's slot changes. The other side keeps its image.
        when (side) {
            DocumentSide.Front -> copy(frontImageUploadState = frontImageUploadState?.copy(imageState = ImageCollection.Single(image)))
            DocumentSide.Back -> copy(backImageUploadState = backImageUploadState?.copy(imageState = ImageCollection.Single(image)))
        }
    }

    /**
     * A failed load is ignored, which leaves both slots null and the save button hidden.
     */
    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        val editable = document.isEditable(field)
        val guideType = document.region.toDocumentGuideType()
        // The section is the guide or the contact by notice type. Any other type, or a failed
        // request, falls back to None.
        val description = when (document.toDescType(documentField)) {
            ApplicationNotice.Guide -> (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
            ) as? Resource.ResourceSuccess)?.dataModel?.let { guide ->
                val sample = (guide.documentSampleImages as? DocumentSampleImage.Tdvl)?.tdvl
                    ?.let { guideType.toDocumentSampleType(it, TitleType.Tdvl) }
                // The sample is kept only if the guide's samples are of the TDVL kind. The
                // descriptions are used either way.
                RegistrationSection.Guide(guide.documentDescriptions, sample)
            }
            ApplicationNotice.Contact -> (getDriverApplicationContactUseCase(
                GetDriverApplicationContactUseCase.Param(guideType),
            ) as? Resource.ResourceSuccess)?.dataModel?.let { RegistrationSection.Contact(it) }
            else -> null
        } ?: RegistrationSection.None
        // Both slots are rebuilt with no sample and with the uploaded urls, so any file picked
        // before this update is replaced.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                description = description,
                frontImageUploadState = ImageUploadState(
                    titleType = TitleType.TdvlFront,
                    sampleType = null,
                    imageState = ImageCollection.Single(document.tdvl_front?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                backImageUploadState = ImageUploadState(
                    titleType = TitleType.TdvlBack,
                    sampleType = null,
                    imageState = ImageCollection.Single(document.tdvl_back?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                isSaveVisible = editable,
            )
        }
    }

    /** Only newly picked photos are sent; a slot still showing the uploaded url sends nothing. */
    private fun upload() = launchOnLoading(viewModelScope) {
        val current = state.value
        // Pairs each slot with its part name and keeps only the slots holding a picked file. For
        // example, a new front and an untouched back give one part, tdvlFront.
        val fileParts = listOf(
            current.frontImageUploadState to "tdvlFront",
            current.backImageUploadState to "tdvlBack",
        ).mapNotNull { (uploadState, name) ->
            (uploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
                ?.let { FilePartFactory.toMultipartBodyPart(it, name) }
        }
        // Sent as a plain registration with an empty field set. If neither slot has a new file,
        // the request carries no parts at all.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = false,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(),
                fileParts = fileParts,
            ),
        )
        // On any non-success result, no effect is sent and the screen stays open.
        if (result is Resource.ResourceSuccess) sendEffect { GoToNext }
    }
}
