/*
 * Runs the transport business licence screen as an MVI view model. The base class routes events to
 * handleActions. Screen state changes go through updateState, and one-off navigation goes through
 * sendEffect. Construction loads the document once, and showDocument then builds the whole screen
 * state, including the image slot that setImage later edits. Saving reads the current state, turns
 * a newly picked file into a multipart part, and calls the upload use case with the typed
 * certificate number and expiry date. It sends ToNext only when the result is a success.
 */
package io.cyvenor.tada.driver.ui.registration.tbl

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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import webview.Optional

/**
 * The transport business licence document: its photo, certificate number and expiry date. Loads the
 * driver's document with the field's guide (or the contact card once it is in review or approved)
 * and uploads the three, as a change request when the screen was opened to update the document.
 */
class RegistrationTransportBusinessLicenseViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<TransportBusinessLicenseState, RegistrationTransportBusinessLicenseEvent, RegistrationTransportBusinessLicenseEffect>(
    RegistrationTransportBusinessLicenseEvent::class,
) {

    /**
     * Read once from the saved state. When the entry points extra is absent, the screen acts as a
     * registration: saving is not sent as a change request, and the button keeps the register
     * text.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<EntryPoints>(EXTRA_ENTRY_POINTS)?.documentActionType ?: DocumentActionType.Register

    private val documentField = DocumentField.TransportBusinessLicense

    /**
     * Filled from the loaded document and sent with every upload. It stays empty if saving happens
     * before a successful load, and also when the document has no application id.
     */
    private var applicationUuid: String = ""

    /**
     * Re-read from the repository on every access rather than cached. It wraps null when no region
     * is set.
     */
    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    init {
        // initializeState runs inside the base constructor, before documentActionType is set.
        updateState { copy(saveTextRes = documentActionType.buttonTextRes) }
        // The seeded state hides the save button and has no image slot, so nothing can be picked
        // or saved until this load fills them in.
        getDocument()
    }

    /**
     * Seed values only. The button text placed here is replaced in init once documentActionType is
     * known.
     */
    override fun initializeState(): TransportBusinessLicenseState = TransportBusinessLicenseState(
        loading = false,
        title = "",
        isEditable = false,
        calendarType = CalendarType.ISO,
        tblImageUploadState = null,
        expiryDate = "",
        certificateNumber = "",
        descriptionList = mutableListOf(),
        contactDescription = null,
        rejectedReason = "",
        isSaveVisible = false,
        saveTextRes = DocumentActionType.Register.buttonTextRes,
    )

    override fun handleActions(action: RegistrationTransportBusinessLicenseEvent) {
        when (action) {
            RegistrationTransportBusinessLicenseEvent.OnUploadTblImageClicked ->
                sendEffect { RegistrationTransportBusinessLicenseEffect.UploadTblImage }
            RegistrationTransportBusinessLicenseEvent.OnBackClicked -> sendEffect { RegistrationTransportBusinessLicenseEffect.Finish }
            RegistrationTransportBusinessLicenseEvent.OnSaveClicked -> upload()
            RegistrationTransportBusinessLicenseEvent.OnTblImageDeleteClicked -> setImage(null)
            is RegistrationTransportBusinessLicenseEvent.OnTblImageUploaded -> setImage(ImageSource.FileType(action.file))
            is RegistrationTransportBusinessLicenseEvent.OnCertificateNumberChanged -> updateState { copy(certificateNumber = action.number) }
            is RegistrationTransportBusinessLicenseEvent.OnExpiryDateSelected -> updateState {
                // Builds a fixed-width year-month-day string with Locale.US so the digits stay
                // ASCII whatever the device locale. Single digits are zero-padded, so month 3 and
                // day 9 become 03 and 09. monthOfYear is written as given, with no offset added.
                copy(expiryDate = String.format(Locale.US, "%04d-%02d-%02d", action.year, action.monthOfYear, action.dayOfMonth))
            }
            is RegistrationTransportBusinessLicenseEvent.OnTblImageClicked -> sendEffect {
                // Rotation in the preview is offered only while the document is editable, read
                // from the state at the moment of the click.
                RegistrationTransportBusinessLicenseEffect.ShowPreviewImage(action.type, isSampleImage = false, isRotatable = state.value.isEditable)
            }
            is RegistrationTransportBusinessLicenseEvent.OnTblSampleClicked -> sendEffect {
                // Sample previews are never rotatable and do not depend on editability.
                RegistrationTransportBusinessLicenseEffect.ShowPreviewImage(ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(image: ImageSource?) {
        // Replaces the slot's collection with Single(image). A delete therefore leaves a slot
        // holding null rather than removing the slot, and the title, sample and editability are
        // kept.
        updateState { copy(tblImageUploadState = tblImageUploadState?.copy(imageState = ImageCollection.Single(image))) }
    }

    /**
     * A failed load is ignored, which leaves the seeded state with no slot and a hidden save
     * button.
     */
    private fun getDocument() = launchOnLoading(viewModelScope) {
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        // This one flag drives the image slot, the description list and the save button together.
        val editable = document.isEditable(field)
        val guideType = document.region.toDocumentGuideType()
        // The guide is requested whatever the notice type. A failed request makes guide null, so
        // the sample and descriptions are simply empty.
        val guide = (getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = document.region),
        ) as? Resource.ResourceSuccess)?.dataModel
        // A sample is set only when the guide's sample images are of the transport business
        // licence kind. Any other kind gives no sample.
        val sample = (guide?.documentSampleImages as? DocumentSampleImage.TransportBusinessLicense)?.tblImage
            ?.let { guideType.toDocumentSampleType(it, TitleType.TransportBusinessLicenseImage) }
        // The contact is fetched only when the notice type is Contact. Because the guide is always
        // requested, both can end up in the state together.
        val contact = if (document.toDescType(documentField) == ApplicationNotice.Contact) {
            (getDriverApplicationContactUseCase(GetDriverApplicationContactUseCase.Param(guideType)) as? Resource.ResourceSuccess)?.dataModel
        } else {
            null
        }
        // Every loaded field is written in one update. The slot starts with the uploaded url when
        // there is one, so upload sends no photo until a new file is picked. Descriptions are left
        // empty when the document is not editable.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, document.region, resourceProvider),
                isEditable = editable,
                calendarType = document.region.calendarType(),
                tblImageUploadState = ImageUploadState(
                    titleType = TitleType.TransportBusinessLicenseImage,
                    sampleType = sample,
                    imageState = ImageCollection.Single(document.tblImageFileUrl?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                expiryDate = document.tblExpiryDate.orEmpty(),
                certificateNumber = document.tblCertificateNumber.orEmpty(),
                descriptionList = if (editable) guide?.documentDescriptions.orEmpty().toMutableList() else mutableListOf(),
                contactDescription = contact,
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                isSaveVisible = editable,
            )
        }
    }

    /** Only a newly picked photo is sent; a slot still showing the uploaded url sends the fields alone. */
    private fun upload() = launchOnLoading(viewModelScope) {
        val current = state.value
        val file = (current.tblImageUploadState?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file
        // The part is named tblImage and always typed image/jpeg, whatever the picked file is.
        // With no picked file, the list is empty.
        val fileParts = listOfNotNull(
            file?.let { MultipartBody.Part.createFormData("tblImage", it.name, it.asRequestBody("image/jpeg".toMediaTypeOrNull())) },
        )
        // isChangeCarModel is true only for the Update action type. The typed number and date are
        // sent even if they are unchanged or empty.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    tblExpiryDate = current.expiryDate,
                    tblCertificateNumber = current.certificateNumber,
                ),
                fileParts = fileParts,
            ),
        )
        // On any non-success result, no effect is sent and the screen stays where it is.
        if (result is Resource.ResourceSuccess) sendEffect { ToNext }
    }

    companion object {
        /**
         * The key under which documentActionType's initializer looks up the entry points.
         */
        const val EXTRA_ENTRY_POINTS = "EXTRA_ENTRY_POINTS"
    }
}
