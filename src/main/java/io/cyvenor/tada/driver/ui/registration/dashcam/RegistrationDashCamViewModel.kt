/*
 * Drives the dash-cam document screen by turning each DashCamAction into a state change, a one-off
 * effect, or an upload. The document is loaded at construction, and the field's guide is fetched
 * in the same coroutine, so the single photo slot, the sample, the descriptions and the rejection
 * reason all arrive in one state update. The photo slot exists only after that load. Picks and
 * deletes replace its one image, and saving reads that image back to build the upload.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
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
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.model.type.DocumentActionType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import webview.Optional

/**
 * The dash-cam (IVRD) document: loads the driver's document and the field's guide, keeps the one
 * photo slot, and uploads the photo with the dash-cam flag, as a change request when the screen was
 * opened to update an approved document.
 */
class RegistrationDashCamViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<DashCamState, DashCamAction, DashCamEffect>(DashCamAction::class) {

    /**
     * Read once from the saved state under EXTRA_ENTRY_POINTS; when it is missing, the screen acts
     * as Register. It sets the save button's text and whether the upload is sent as a change
     * request.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<EntryPoints>(EXTRA_ENTRY_POINTS)?.documentActionType ?: DocumentActionType.Register

    /**
     * Its value is the key for editability, the guide request, the title and the remarks.
     */
    private val documentField = DocumentField.IvRd

    /**
     * Filled by showDocument; an upload before the document loads sends it empty.
     */
    private var applicationUuid: String = ""

    /**
     * Read from the repository on every access rather than from the document.
     */
    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    init {
        getDocument()
    }

    override fun initializeState(): DashCamState = DashCamState(
        loading = false,
        title = "",
        imageUploadState = null,
        descriptionList = emptyList(),
        rejectedReason = "",
        isSaveVisible = false,
        editable = false,
        saveTextRes = documentActionType.buttonTextRes,
    )

    /**
     * Clicks become effects for the screen. Delete passes null and a picked file is wrapped as
     * FileType; both only take effect once the slot exists.
     */
    override fun handleActions(action: DashCamAction) {
        when (action) {
            DashCamAction.OnUploadImageClicked -> sendEffect { DashCamEffect.UploadImage }
            DashCamAction.OnBackClicked -> sendEffect { DashCamEffect.Finish }
            DashCamAction.OnSaveClicked -> upload()
            DashCamAction.OnImageDeleteClicked -> setImage(null)
            is DashCamAction.OnImageUploaded -> setImage(ImageSource.FileType(action.file))
            is DashCamAction.OnImageClicked -> sendEffect {
                // The driver's own image can be rotated only while the document is editable;
                // samples never can.
                DashCamEffect.ShowPreviewImage(action.type, isSampleImage = false, isRotatable = state.value.editable)
            }
            is DashCamAction.OnSampleClicked -> sendEffect {
                DashCamEffect.ShowPreviewImage(ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(image: ImageSource?) {
        updateState { copy(imageUploadState = imageUploadState?.copy(imageState = ImageCollection.Single(image))) }
    }

    /**
     * When the fetch fails the initial state stays, so the save button is hidden and there is no
     * slot.
     */
    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    /**
     * Suspends because the guide is fetched here. If that fetch fails, the slot still appears,
     * without sample or descriptions.
     */
    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        val editable = document.isEditable(field)
        val guideType = document.region.toDocumentGuideType()
        val guide = (getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        ) as? Resource.ResourceSuccess)?.dataModel
        // A sample is shown only when the guide's sample images are of the dash-cam proof kind.
        val sample = (guide?.documentSampleImages as? DocumentSampleImage.ProofOfDashCam)?.image
            ?.let { guideType.toDocumentSampleType(it, TitleType.DashCam) }
        // The same editable flag controls the slot, the save button's visibility and image
        // rotation.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                imageUploadState = ImageUploadState(
                    titleType = TitleType.DashCam,
                    sampleType = sample,
                    imageState = ImageCollection.Single(document.carIvrdDoc?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                descriptionList = guide?.documentDescriptions.orEmpty(),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                isSaveVisible = editable,
                editable = editable,
            )
        }
    }

    /** Only a newly picked photo is sent; a slot still showing the uploaded url sends the flag alone. */
    private fun upload() = launchOnLoading(viewModelScope) {
        // Only a FileType image yields a file; a slot holding the uploaded url, or no image,
        // yields null.
        val file = (state.value.imageUploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
        // The photo goes under the "carIvrdDoc" part as JPEG, named after the file.
        val fileParts = listOfNotNull(
            file?.let { MultipartBody.Part.createFormData("carIvrdDoc", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull())) },
        )
        // The dash-cam flag is sent on every save, with or without a photo.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(carIvrd = true),
                fileParts = fileParts,
            ),
        )
        // Only success moves on, through ToNext; a failure sends no effect from here.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }

    /**
     * The key under which the entry point is read from the saved state.
     */
    companion object {
        const val EXTRA_ENTRY_POINTS = "EXTRA_ENTRY_POINTS"
    }
}
