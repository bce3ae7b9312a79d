/*
 * State begins blank and read-only until the init block's load reaches showDocument. That call
 * fills the photo slot, guide text, remarks and expiry date, and keeps the application id for
 * upload. handleActions turns each UI event into either a one-off effect or a state edit. upload
 * pulls the current photo and date from state when save is pressed. So a photo chosen before
 * loading completes is discarded, and an early save carries the initial application id.
 */
package io.cyvenor.tada.driver.ui.registration.insurance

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
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import webview.Optional

/**
 * The proof-of-insurance document: loads the driver's document and the field's guide, keeps one
 * photo and the expiry date, and uploads both, as a change request when the screen was opened to
 * update an approved document.
 */
class RegistrationProofOfInsuranceViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<InsuranceState, InsuranceEvent, InsuranceEffect>(InsuranceEvent::class) {

    /**
     * Taken from the saved-state entry point once. Without one it is Register, which sets the
     * button text and means upload never asks for a change request.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<EntryPoints>(EXTRA_ENTRY_POINTS)?.documentActionType ?: DocumentActionType.Register

    private val documentField = DocumentField.Insurance

    /**
     * Filled by showDocument and read by upload; it never appears in State.
     */
    private var applicationUuid: String = ""

    /**
     * Recomputed from the repository each time it is read, so it follows the repository's current
     * region. It may wrap a null code.
     */
    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    init {
        // Loading begins with construction, before any UI event can arrive.
        getDocument()
    }

    override fun initializeState(): InsuranceState = InsuranceState(
        loading = false,
        title = "",
        imageUploadState = null,
        descriptionList = emptyList(),
        rejectedReason = "",
        expiryDate = "",
        isSaveVisible = false,
        editable = false,
        saveTextRes = documentActionType.buttonTextRes,
    )

    override fun handleActions(action: InsuranceEvent) {
        when (action) {
            InsuranceEvent.UploadImageClicked -> sendEffect { InsuranceEffect.UploadImage }
            InsuranceEvent.BackClicked -> sendEffect { InsuranceEffect.Finish }
            InsuranceEvent.SaveClicked -> upload()
            InsuranceEvent.ImageDeleteClicked -> setImage(null)
            is InsuranceEvent.ImageUploaded -> setImage(ImageSource.FileType(action.file))
            is InsuranceEvent.DateSelected -> updateState {
                // Formatting with Locale.US gives ASCII digits on any device. Values are
                // zero-padded without adjustment, so year 7, month 3, day 5 become 0007-03-05.
                copy(expiryDate = String.format(Locale.US, "%04d-%02d-%02d", action.year, action.monthOfYear, action.dayOfMonth))
            }
            is InsuranceEvent.ImageClicked -> sendEffect {
                // Rotation in preview follows the editable flag, while samples at the next branch
                // are always fixed.
                InsuranceEffect.ShowPreviewImage(action.type, isSampleImage = false, isRotatable = state.value.editable)
            }
            is InsuranceEvent.SampleClicked -> sendEffect {
                InsuranceEffect.ShowPreviewImage(ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(image: ImageSource?) {
        updateState { copy(imageUploadState = imageUploadState?.copy(imageState = ImageCollection.Single(image))) }
    }

    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // Any non-success result is ignored, leaving the form hidden and read-only.
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        val editable = document.isEditable(field)
        val guideType = document.region.toDocumentGuideType()
        // The document is shown even when this request fails. In that case there is no sample and
        // no description list.
        val guide = (getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        ) as? Resource.ResourceSuccess)?.dataModel
        // Takes the first sample for this region and driver type, and only when the guide's
        // samples are the Insurance kind.
        val sample = (guide?.documentSampleImages as? DocumentSampleImage.Insurance)
            ?.getSampleImageList(document.region, document.driverType)?.firstOrNull()
            ?.let { guideType.toDocumentSampleType(it, TitleType.ProofOfInsurance) }
        // The save button, the slot and preview rotation all follow the same editable value. Only
        // the first insurance url fills the slot, and an empty list leaves it empty.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                imageUploadState = ImageUploadState(
                    titleType = TitleType.ProofOfInsurance,
                    sampleType = sample,
                    imageState = ImageCollection.Single(document.insurance_docs.firstOrNull()?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                descriptionList = guide?.documentDescriptions.orEmpty(),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                expiryDate = document.insurance_expire_date.orEmpty(),
                isSaveVisible = editable,
                editable = editable,
            )
        }
    }

    /** Only a newly picked photo is sent; a slot still showing the uploaded url sends the date alone. */
    private fun upload() = launchOnLoading(viewModelScope) {
        // The image is read from state when save runs. Deleting it stores Single(null), which
        // yields no file part.
        val file = (state.value.imageUploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
        val fileParts = listOfNotNull(
            file?.let { MultipartBody.Part.createFormData("insuranceDocs", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull())) },
        )
        // A change request is flagged only for the Update entry point. The expiry date sent is
        // whatever state holds, loaded or picked.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(insuranceExpireDate = state.value.expiryDate),
                fileParts = fileParts,
            ),
        )
        // A failed upload posts no effect, so the screen stays open.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }

    companion object {
        const val EXTRA_ENTRY_POINTS = "EXTRA_ENTRY_POINTS"
    }
}
