/*
 * Holds the national ID screen as one MVI state, and handleActions turns each event into a state
 * update, an effect or a coroutine. Construction starts getDocument, which loads the driver's
 * document and writes the title, editability, guide or contact, photo slot, number, expiry date
 * and rejection reason in a single update. Image events replace the single photo in the slot, text
 * and date events write their fields, and save builds a multipart request from the current state.
 * On success the ToNext effect is sent. documentActionType comes from the saved state and
 * applicationUuid from the loaded document, and together they decide how the upload is addressed.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.CalendarType
import app.bank.display.calendarType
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
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The national ID document: its photo, number and expiry date (the NRIC field). Loads the driver's
 * document with the field's guide (or the contact card once it is in review or approved) and
 * uploads the three, as a change request when the screen was opened to update the document.
 */
class RegistrationNationalIdViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<NationalIdState, NationalIdEvent, NationalIdEffect>(NationalIdEvent::class) {

    /**
     * Read once from the saved state; a missing extra means Register.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<DocumentActionType>("EXTRA_DOCUMENT_ACTION_TYPE") ?: DocumentActionType.Register

    /**
     * Every load, guide, title and remark here uses this one field.
     */
    private val documentField = DocumentField.NRIC

    /**
     * Empty until a document loads, and upload sends it as it is.
     */
    private var applicationUuid: String = ""

    /**
     * Taken once at construction and never written again here; it is empty when the repository has
     * no region.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    init {
        // The load starts as soon as the view model exists, before any screen event.
        getDocument()
    }

    /**
     * Starts not editable, with no guide and no image slot; the number input starts enabled until
     * the loaded document says otherwise.
     */
    override fun initializeState(): NationalIdState = NationalIdState(
        loading = false,
        title = "",
        isEditable = false,
        description = DocumentGuideState.None,
        nationalIdImageUploadState = null,
        expiryDate = "",
        nationalIdNumber = "",
        isNationalIdNumberEnabled = true,
        rejectedReason = "",
        calendarType = CalendarType.ISO,
    )

    override fun handleActions(action: NationalIdEvent) {
        when (action) {
            NationalIdEvent.OnBackClicked -> sendEffect { NationalIdEffect.Finish }
            NationalIdEvent.OnUploadNationalIdImageClicked -> sendEffect { NationalIdEffect.UploadNationalIdImage }
            NationalIdEvent.OnSaveClicked -> upload()
            // Deleting sets the slot's single image to null; the slot itself stays.
            NationalIdEvent.OnNationalIdImageDeleteClicked -> setImage(null)
            is NationalIdEvent.OnNationalIdImageUploaded -> setImage(ImageSource.FileType(action.file))
            is NationalIdEvent.OnNationalIdNumberChanged -> updateState { copy(nationalIdNumber = action.nationalIdNumber) }
            is NationalIdEvent.OnExpiryDateSelected -> updateState {
                // Locale.US keeps the digits Western whatever the device locale; each part is
                // zero-padded, so month 3 and day 7 become 03 and 07.
                copy(expiryDate = String.format(Locale.US, "%04d-%02d-%02d", action.year, action.monthOfYear, action.dayOfMonth))
            }
            is NationalIdEvent.OnNationalIdImageClicked -> sendEffect {
                // The driver's own image can be rotated only while the document is editable.
                NationalIdEffect.ShowPreviewImage(action.type, isSampleImage = false, isRotatable = state.value.isEditable)
            }
            is NationalIdEvent.OnNationalIdSampleClicked -> sendEffect {
                // Sample images are given as urls and can never be rotated.
                NationalIdEffect.ShowPreviewImage(ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(image: ImageSource?) {
        updateState {
            copy(nationalIdImageUploadState = nationalIdImageUploadState?.copy(imageState = ImageCollection.Single(image)))
        }
    }

    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // A failed load is ignored and the initial state stays in place.
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        // Whether the NRIC field can be edited decides the image slot, the number input and
        // whether guide descriptions are kept.
        val editable = document.isEditable(field)
        val guideType = document.region.toDocumentGuideType()
        // When the document's notice type is Contact, the contact card takes the place of the
        // guide; a failed call in either branch leaves description null, which is shown as None.
        val description = if (document.toDescType(documentField) == ApplicationNotice.Contact) {
            (getDriverApplicationContactUseCase(GetDriverApplicationContactUseCase.Param(guideType)) as? Resource.ResourceSuccess)
                ?.dataModel?.let { DocumentGuideState.Contact(it) }
        } else {
            (getDocumentGuideUseCase(
                GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
            ) as? Resource.ResourceSuccess)?.dataModel?.let { guide ->
                val sample = (guide.documentSampleImages as? DocumentSampleImage.Nric)?.nric
                    ?.let { guideType.toDocumentSampleType(it, TitleType.NationalIdFront) }
                // Descriptions are dropped when the field is locked, which leaves only the sample.
                DocumentGuideState.Guide(sample, if (editable) guide.documentDescriptions else emptyList())
            }
        }
        // Every field is written in one update, so observers see the whole loaded document at
        // once. The slot's sample comes from the guide, so with a contact card or no guide it has
        // none.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                isEditable = editable,
                calendarType = document.region.calendarType(),
                description = description ?: DocumentGuideState.None,
                nationalIdImageUploadState = ImageUploadState(
                    titleType = TitleType.NationalIdFront,
                    sampleType = (description as? DocumentGuideState.Guide)?.sampleImage,
                    imageState = ImageCollection.Single(document.nric_front?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                expiryDate = document.nricExpiryDate.orEmpty(),
                nationalIdNumber = document.nric.orEmpty(),
                isNationalIdNumberEnabled = editable,
                rejectedReason = document.getRemarksReason(field).orEmpty(),
            )
        }
    }

    /** Only a newly picked photo is sent; a slot still showing the uploaded url sends the fields alone. */
    private fun upload() = launchOnLoading(viewModelScope) {
        // The state is read once, so every field sent comes from the same snapshot.
        val current = state.value
        val file = (current.nationalIdImageUploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
        // The list holds at most one part, named nricFront and sent as image/jpeg; an empty slot
        // also gives an empty list.
        val fileParts = listOfNotNull(
            file?.let { MultipartBody.Part.createFormData("nricFront", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull())) },
        )
        // isChangeCarModel is true whenever the screen was opened with an Update action. Number
        // and expiry date are always sent, even when blank.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    nric = current.nationalIdNumber,
                    nricExpiryDate = current.expiryDate,
                ),
                fileParts = fileParts,
            ),
        )
        // On failure no effect is sent and the state stays as it was.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }
}
