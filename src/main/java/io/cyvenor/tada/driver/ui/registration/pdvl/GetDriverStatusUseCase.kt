/*
 * Runs the PDVL screen as an MVI view model. Screen events arrive in handleActions, state changes
 * go through updateState, and one-off actions such as navigation and previews go out through
 * sendEffect. The document is fetched once at construction. showDocument then picks a guide or
 * contact description from the document's notice type, builds the single image slot from the
 * stored url, and shows save only while the field is editable. Saving sends a body built with
 * default values and at most one file part, and emits ToNext on success.
 */
package io.cyvenor.tada.driver.ui.registration.pdvl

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
import io.cyvenor.tada.driver.ui.registration.pdvl.RegistrationPdvlState.Description2
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The PDVL document screen's view model, under the name RegistrationPdvlActivity gives it: loads
 * the driver's document with the field's guide (or the contact card once it is in review or
 * approved), keeps the one PDVL photo and uploads a newly picked one.
 */
class GetDriverStatusUseCase(
    private val driverRepository: DriverRepositoryImpl,
    private val resourceProvider: AppResources,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
) : BaseMviViewModel<RegistrationPdvlState, RegistrationPdvlEvent, RegistrationPdvlEffect>(RegistrationPdvlEvent::class) {

    /**
     * Kept as the enum entry because toDescType takes it; its value is the key for every field
     * lookup in showDocument.
     */
    private val documentField = DocumentField.PDVL

    private var applicationUuid: String = ""

    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    init {
        getDocument()
    }

    /**
     * The image slot starts null, so setImage does nothing and upload finds no file until a
     * document has been shown.
     */
    override fun initializeState(): RegistrationPdvlState = RegistrationPdvlState(
        loading = false,
        title = "",
        description = Description2.NoDescription,
        imageUploadState = null,
        oblaVoUiModel = null,
        rejectedReason = "",
        isSaveVisible = false,
    )

    override fun handleActions(action: RegistrationPdvlEvent) {
        when (action) {
            RegistrationPdvlEvent.OnBackClicked -> sendEffect { RegistrationPdvlEffect.Finish }
            RegistrationPdvlEvent.OnSaveClicked -> upload()
            RegistrationPdvlEvent.OnUploadImageClicked -> sendEffect { RegistrationPdvlEffect.UploadImage }
            // Deleting keeps the slot but empties it, so a later save sends no file.
            RegistrationPdvlEvent.OnImageDeleteClicked -> setImage(null)
            is RegistrationPdvlEvent.OnImageUploaded -> setImage(ImageSource.FileType(action.file))
            is RegistrationPdvlEvent.OnImageClicked -> sendEffect {
                // Rotation is offered only while the slot is editable; a missing slot counts as
                // not editable.
                RegistrationPdvlEffect.ShowPreviewImage(action.type, isSampleImage = false, isRotatable = state.value.imageUploadState?.isEditable == true)
            }
            is RegistrationPdvlEvent.OnSampleClicked -> sendEffect {
                // A sample is always a url image and is never rotatable.
                RegistrationPdvlEffect.ShowPreviewImage(ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(image: ImageSource?) = updateState {
        copy(imageUploadState = imageUploadState?.copy(imageState = ImageCollection.Single(image)))
    }

    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // A failed fetch leaves the initial state in place: empty title, no image slot and no save
        // button.
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        val editable = document.isEditable(field)
        // Derived from the region and used both for the contact request and for mapping the sample
        // url into a sample type.
        val guideType = document.region.toDocumentGuideType()
        // Set only inside the guide branch, so a contact or any other notice type ends with no
        // sample.
        var sample: String? = null
        val description = when (document.toDescType(documentField)) {
            // A failed guide or contact fetch, or any other notice type, gives null and falls
            // through to NoDescription via the elvis operator.
            ApplicationNotice.Guide -> (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
            ) as? Resource.ResourceSuccess)?.dataModel?.let { guide ->
                sample = (guide.documentSampleImages as? DocumentSampleImage.Pdvl)?.pdvlFront
                Description2.GuideDescription(guide.documentDescriptions)
            }
            ApplicationNotice.Contact -> (getDriverApplicationContactUseCase(
                GetDriverApplicationContactUseCase.Param(guideType),
            ) as? Resource.ResourceSuccess)?.dataModel?.let { Description2.ContactDescription(it) }
            else -> null
        } ?: Description2.NoDescription
        // Save visibility and slot editability share one flag, and the rejection reason falls back
        // to an empty string.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                description = description,
                imageUploadState = ImageUploadState(
                    titleType = TitleType.PdvlFront,
                    sampleType = sample?.let { guideType.toDocumentSampleType(it, TitleType.Pdvl) },
                    imageState = ImageCollection.Single(document.pdvl_front?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                isSaveVisible = editable,
            )
        }
    }

    /** Only a newly picked photo is sent; a slot still showing the uploaded url sends nothing. */
    private fun upload() = launchOnLoading(viewModelScope) {
        // Takes the first image only when it is a picked file. A url entry or an empty slot gives
        // null, which leaves the part list empty.
        val file = (state.value.imageUploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
        // isChangeCarModel is fixed to false, so this screen always posts a normal upload, keyed
        // by applicationUuid, which stays empty if the load failed.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = false,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(),
                fileParts = listOfNotNull(file?.let { FilePartFactory.toMultipartBodyPart(it, "pdvlFront") }),
            ),
        )
        // Only a success emits ToNext; any other result ends with no effect once the loading
        // wrapper finishes.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }
}
