/*
 * Backs the licence photo and expiry date screen. The init block loads the driver's document once,
 * and showDocument fills the state with the stored photo, the guide's descriptions and sample, any
 * rejection remarks and the stored date. User events then edit that state in place. Save reads the
 * current state and passes the date and any newly picked photo to the upload use case, sending
 * ToNext only on a success result. Image edits rely on the slot that showDocument creates, and
 * applicationUuid stays empty until the document has loaded.
 */
package io.cyvenor.tada.driver.ui.registration.dmv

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
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The driving licence (DMV) document: its photo and expiry date. Loads the driver's document with
 * the field's guide and uploads both, as a change request when the screen was opened to update it.
 */
class RegistrationDmvViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<RegistrationDmvState, RegistrationDmvEvent, RegistrationDmvEffect>(RegistrationDmvEvent::class) {

    /**
     * Read from the EntryPoints stored under EXTRA_ENTRY_POINTS. When the extra is missing the
     * screen counts as a registration, which sets both the button text and whether upload sends a
     * change request.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<EntryPoints>(EXTRA_ENTRY_POINTS)?.documentActionType ?: DocumentActionType.Register

    private val documentField = DocumentField.DriverLicense

    /**
     * Written by showDocument, as empty when the document has no application id. Upload sends
     * whatever value is here when Save is pressed.
     */
    private var applicationUuid: String = ""

    /**
     * Fixed at construction from the repository's region, or empty when no region is set. This
     * class never writes to it afterwards.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /** initializeState runs inside the base constructor, before the entry point is read. */
    init {
        // The button text is applied here because the state built by initializeState cannot see
        // documentActionType yet.
        updateState { copy(saveTextRes = documentActionType.buttonTextRes) }
        // Runs once per view model instance. A failed load leaves the initial state in place, with
        // no image slot and Save hidden.
        getDocument()
    }

    override fun initializeState(): RegistrationDmvState = RegistrationDmvState(
        loading = false,
        title = "",
        imageUploadState = null,
        descriptionList = emptyList(),
        rejectedReason = "",
        expiryDate = "",
        isSaveVisible = false,
        editable = false,
        saveTextRes = null,
    )

    /**
     * Maps each screen event to a state change, a one-shot effect, or the upload job.
     */
    override fun handleActions(action: RegistrationDmvEvent) {
        when (action) {
            RegistrationDmvEvent.OnBackClicked -> sendEffect { RegistrationDmvEffect.Finish }
            RegistrationDmvEvent.OnSaveClicked -> upload()
            RegistrationDmvEvent.OnUploadImageClicked -> sendEffect { RegistrationDmvEffect.UploadImage }
            RegistrationDmvEvent.OnImageDeleteClicked -> setImage(null)
            is RegistrationDmvEvent.OnImageUploaded -> setImage(ImageSource.FileType(action.file))
            is RegistrationDmvEvent.OnImageClicked -> sendEffect {
                // The preview allows rotation only while the document is editable.
                RegistrationDmvEffect.ShowPreviewImage(action.type, isSampleImage = false, isRotatable = state.value.editable)
            }
            is RegistrationDmvEvent.OnSampleClicked -> sendEffect {
                // Sample pictures are previewed from their url and are never rotatable.
                RegistrationDmvEffect.ShowPreviewImage(ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
            is RegistrationDmvEvent.OnDateSelected -> updateState {
                // Formats the numbers exactly as passed: year 2027, monthOfYear 3, dayOfMonth 9
                // becomes "2027-03-09". Locale.US keeps the digits ASCII whatever the device
                // locale is.
                copy(expiryDate = String.format(Locale.US, "%04d-%02d-%02d", action.year, action.monthOfYear, action.dayOfMonth))
            }
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(image: ImageSource?) {
        // Replaces the slot's whole single-image collection. A null image leaves an empty Single,
        // which upload then treats as having no new photo.
        updateState { copy(imageUploadState = imageUploadState?.copy(imageState = ImageCollection.Single(image))) }
    }

    private fun getDocument() = launchOnLoading(viewModelScope) {
        // Asks the use case to fetch rather than rely only on what it already holds, so the screen
        // reflects the server's latest review status.
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // Any non-success result is dropped without a state change.
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        // This one flag drives the card's edit mode, Save visibility, the guide descriptions and
        // preview rotation.
        val editable = document.isEditable(field)
        // A failed guide request gives null, so the screen still shows, just without a sample or
        // descriptions.
        val guide = (getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        ) as? Resource.ResourceSuccess)?.dataModel
        // A sample exists only when the guide's sample images are the driving-licence kind and
        // carry a licence sample.
        val sample = (guide?.documentSampleImages as? DocumentSampleImage.DrivingLicense)?.drivingLicenseSample
            ?.let { document.region.toDocumentGuideType().toDocumentSampleType(it, TitleType.Dmv) }
        // The stored photo url becomes a UrlType source, so upload sees it as not new and skips
        // it. Descriptions appear only while the document is editable.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                imageUploadState = ImageUploadState(
                    titleType = TitleType.Dmv,
                    sampleType = sample,
                    imageState = ImageCollection.Single(document.driving_license_front?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                descriptionList = if (editable) guide?.documentDescriptions.orEmpty() else emptyList(),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                expiryDate = document.drivingLicenseExpiryDate.orEmpty(),
                isSaveVisible = editable,
                editable = editable,
            )
        }
    }

    /** Only a newly picked photo is sent; a slot still showing the uploaded url sends the date alone. */
    private fun upload() = launchOnLoading(viewModelScope) {
        // Reads the state once so the file and the date come from the same moment.
        val current = state.value
        // Checks only the first image of the slot, and only a FileType (a picked file) counts.
        val file = (current.imageUploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
        // Gives an empty list when no new photo was picked, so the request then carries only the
        // date.
        val fileParts = listOfNotNull(
            file?.let { MultipartBody.Part.createFormData("drivingLicenseFront", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull())) },
        )
        // isChangeCarModel is true only when the screen was opened with the Update action type.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(drivingLicenseExpiryDate = current.expiryDate),
                fileParts = fileParts,
            ),
        )
        // Any other result keeps the user on this screen.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }

    companion object {
        /**
         * Key under which the caller stores the EntryPoints that supply documentActionType.
         */
        const val EXTRA_ENTRY_POINTS = "EXTRA_ENTRY_POINTS"
    }
}
