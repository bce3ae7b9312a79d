/*
 * Drives the licence screen with front and back photos and region-dependent number, expiry date
 * and type fields. The init block sets the button title, starts collecting contactDataFlow and
 * loads the document. showDocument fills the whole state, then may fetch a contact card and emit
 * it on contactDataFlow, and the collector swaps it in as the description. Events edit the state
 * in place. Upload sends only the fields whose rows are visible and only newly picked photos,
 * moving on only after a success result. applicationUuid is set by showDocument and read by
 * upload.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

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
import app.registration.content.ContactDescription
import app.registration.content.toDocumentGuideType
import app.registration.content.toDocumentSampleType
import app.ui.DateUtils
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.UploadDriverDocumentUseCase3
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DrivingLicenseType
import io.cyvenor.tada.driver.model.getLabel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The driving licence document: front and back photos, and by region the licence number, expiry
 * date and licence type. Loads the driver's document with the field's guide (or the contact card
 * once it is in review) and uploads the form, as a change request when opened to update it.
 */
class RegistrationDrivingLicenseViewModel(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    val useCase: GetDriverApplicationContactUseCase,
    private val uploadDocumentUseCase: UploadDriverDocumentUseCase3,
    private val resourceProvider: AppResources,
) : BaseMviViewModel<RegistrationDrivingLicenseState, DrivingLicenseEvent, DrivingLicenseEffect>(DrivingLicenseEvent::class) {

    /**
     * Read as a DocumentActionType stored directly under its own key. A missing extra falls back
     * to Register.
     */
    private val documentActionType: DocumentActionType =
        savedStateHandle.get<DocumentActionType>("EXTRA_DOCUMENT_ACTION_TYPE") ?: DocumentActionType.Register

    private val documentField = DocumentField.DriverLicense

    /**
     * Written by showDocument, as empty when there is no application id, and sent with every
     * upload.
     */
    private var applicationUuid: String = ""

    /**
     * Fixed from the repository's region at construction, or empty when none is set.
     */
    val regionCode: StateFlow<String> = MutableStateFlow(driverRepository.region?.code.orEmpty())

    /** The contact card loaded by [getContact]. */
    val contactDataFlow = MutableSharedFlow<ContactDescription>(replay = 1)

    /** initializeState runs inside the base constructor, before the constructor values are set. */
    init {
        // Resolved to a string here because the state built by initializeState cannot see
        // documentActionType yet.
        updateState { copy(saveTitle = resourceProvider.getString(documentActionType.buttonTextRes)) }
        // Starts before getDocument and keeps collecting for the view model's lifetime. Because
        // showDocument emits only after its own state update, the contact card replaces the Guide
        // or None description rather than being overwritten by it.
        viewModelScope.launch {
            contactDataFlow.collect { contact ->
                updateState { copy(description = RegistrationDrivingLicenseState.DescriptionContent.Contact(contact)) }
            }
        }
        // Called after the collector has started, so a contact emitted by showDocument is not
        // missed.
        getDocument()
    }

    /**
     * The calendar type starts as ISO and the image slots start as null until the region and
     * document are loaded.
     */
    override fun initializeState(): RegistrationDrivingLicenseState = RegistrationDrivingLicenseState(
        loading = false,
        title = "",
        description = RegistrationDrivingLicenseState.DescriptionContent.None,
        licenseNumberTitleRes = null,
        licenseNumber = "",
        expiryDate = "",
        expiryDateCalendarType = CalendarType.ISO,
        licenseTypeTitle = null,
        licenseTypeList = emptyList(),
        licenseType = null,
        isEditable = false,
        frontImageUploadState = null,
        backImageUploadState = null,
        oblaVoUiModel = null,
        rejectedReason = "",
        saveTitle = "",
        isSaveVisible = false,
        addressState = "",
        region = null,
    )

    /**
     * Maps each event to a state change, a one-shot effect, or the upload job.
     */
    override fun handleActions(action: DrivingLicenseEvent) {
        when (action) {
            DrivingLicenseEvent.BackClickedEvent -> sendEffect { DrivingLicenseEffect.FinishEffect }
            DrivingLicenseEvent.SaveClickedEvent -> upload()
            is DrivingLicenseEvent.LicenseNumberChangedEvent -> updateState { copy(licenseNumber = action.number) }
            is DrivingLicenseEvent.LicenseTypeSelectedEvent -> updateState { copy(licenseType = licenseTypeList.getOrNull(action.index)) }
            is DrivingLicenseEvent.ExpiryDateSelectedEvent -> updateState {
                // Formats the numbers exactly as passed: year 2027, monthOfYear 3, dayOfMonth 9
                // becomes "2027-03-09". The event's locale is not used here.
                copy(expiryDate = String.format(Locale.US, "%04d-%02d-%02d", action.year, action.monthOfYear, action.dayOfMonth))
            }
            is DrivingLicenseEvent.SampleClickedEvent -> sendEffect {
                // A sample preview carries no licence side and is never rotatable.
                DrivingLicenseEffect.ShowPreviewImageEffect(null, ImageSource.UrlType(action.url), isSampleImage = true, isRotatable = false)
            }
            is DrivingLicenseEvent.UploadImageClickedEvent -> sendEffect { DrivingLicenseEffect.UploadImageEffect(action.type) }
            is DrivingLicenseEvent.ImageUploadedEvent -> setImage(action.type, ImageSource.FileType(action.file))
            is DrivingLicenseEvent.ImageClickedEvent -> sendEffect {
                // The preview keeps the side so the screen can tell which photo it shows. Rotation
                // is allowed only while editable.
                DrivingLicenseEffect.ShowPreviewImageEffect(action.type, action.imageType, isSampleImage = false, isRotatable = state.value.isEditable)
            }
            is DrivingLicenseEvent.ImageDeleteClickedEvent -> setImage(action.type, null)
        }
    }

    /** Before the document has loaded there is no slot, so a picked or deleted image is dropped. */
    private fun setImage(side: DrivingLicenseSide, image: ImageSource?) {
        updateState {
            // Changes only the slot for the given side. A null image leaves an empty Single, which
            // upload treats as no new photo.
            when (side) {
                DrivingLicenseSide.Front -> copy(frontImageUploadState = frontImageUploadState?.copy(imageState = ImageCollection.Single(image)))
                DrivingLicenseSide.Back -> copy(backImageUploadState = backImageUploadState?.copy(imageState = ImageCollection.Single(image)))
            }
        }
    }

    private fun getDocument() = launchOnLoading(viewModelScope) {
        // Asks the use case to fetch the document rather than rely only on what it already holds.
        val result = getDocumentUseCase(GetDriverDocumentUseCase.Param(shouldFetch = true))
        // Any non-success result leaves the initial state, with no slots and Save hidden.
        if (result is Resource.ResourceSuccess) showDocument(result.dataModel)
    }

    private suspend fun showDocument(document: DriverDocumentModel) {
        applicationUuid = document.applicationId.orEmpty()
        val field = documentField.value
        // This flag drives the description kind, field enablement, both image slots, Save
        // visibility and preview rotation.
        val editable = document.isEditable(field)
        val region = document.region
        // Used both to map the guide's sample and as the parameter for the contact request.
        val guideType = region.toDocumentGuideType()
        // A failed guide request gives null, so an editable document still gets a Guide
        // description, just with an empty list and no sample.
        val guide = (getDocumentGuideUseCase(
            GetDocumentGuideUseCase.DocumentGuideParam(documentType = field, region = region),
        ) as? Resource.ResourceSuccess)?.dataModel
        val sample = (guide?.documentSampleImages as? DocumentSampleImage.DrivingLicense)?.drivingLicenseSample
            ?.let { guideType.toDocumentSampleType(it, TitleType.DrivingLicense) }
        // Makes one option per DrivingLicenseType entry, in entry order, which is the order the
        // selection index refers to. Labels depend on the region and driver type.
        val typeList = DrivingLicenseType.entries.map {
            RegistrationDrivingLicenseState.LicenseTypeUiModel(it.getLabel(resourceProvider, region, document.driverType), it)
        }
        // The selected type is the option that matches the document's stored type. When there is
        // no match, no radio button is checked and no type is sent.
        updateState {
            copy(
                title = DateUtils.mapToStringRes(field, document.optional_fields.contains(field), document.driverType, region, resourceProvider),
                description = if (editable) {
                    RegistrationDrivingLicenseState.DescriptionContent.Guide(guide?.documentDescriptions.orEmpty(), sample)
                } else {
                    RegistrationDrivingLicenseState.DescriptionContent.None
                },
                licenseNumber = document.drivingLicenseNumber.orEmpty(),
                expiryDate = document.drivingLicenseExpiryDate.orEmpty(),
                expiryDateCalendarType = region.calendarType(),
                licenseTypeTitle = RegistrationDrivingLicenseState.DrivingLicenseKind.DrivingLicense,
                licenseTypeList = typeList,
                licenseType = typeList.firstOrNull { it.type == document.drivingLicenseType },
                isEditable = editable,
                frontImageUploadState = ImageUploadState(
                    titleType = TitleType.DrivingLicenseFront,
                    sampleType = null,
                    imageState = ImageCollection.Single(document.driving_license_front?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                backImageUploadState = ImageUploadState(
                    titleType = TitleType.DrivingLicenseBack,
                    sampleType = null,
                    imageState = ImageCollection.Single(document.driving_license_back?.let { ImageSource.UrlType(it) }),
                    isEditable = editable,
                ),
                rejectedReason = document.getRemarksReason(field).orEmpty(),
                isSaveVisible = editable,
                region = region,
            )
        }
        // A contact card is requested only when the document's notice type for this field is
        // Contact.
        if (document.toDescType(documentField) == ApplicationNotice.Contact) {
            val contact = useCase(GetDriverApplicationContactUseCase.Param(guideType))
            // A failed contact request keeps the Guide or None description set just above.
            if (contact is Resource.ResourceSuccess) contactDataFlow.emit(contact.dataModel)
        }
    }

    /** Only newly picked photos are sent; a slot still showing the uploaded url sends the fields alone. */
    private fun upload() = launchOnLoading(viewModelScope) {
        // Reads the state once so the photos and fields all come from the same moment.
        val current = state.value
        // Gives up to two parts, one per side that holds a newly picked file, or an empty list
        // when neither does.
        val fileParts = listOfNotNull(
            current.frontImageUploadState.newFile()?.let { filePart("drivingLicenseFront", it) },
            current.backImageUploadState.newFile()?.let { filePart("drivingLicenseBack", it) },
        )
        // Each field goes out as null when its row is hidden, even if a value is held. For
        // example, a stored number is not sent in a region that hides the number row.
        val result = uploadDocumentUseCase(
            UploadDriverDocumentUseCase3.Param(
                isChangeCarModel = documentActionType is DocumentActionType.Update,
                applicationUuid = applicationUuid,
                uploadDriverDocumentParam = UploadDriverDocumentParam(
                    drivingLicenseExpiryDate = current.expiryDate.takeIf { current.isExpiryDateVisible() },
                    drivingLicenseNumber = current.licenseNumber.takeIf { current.isLicenseNumberVisible() },
                    drivingLicenseType = current.licenseType?.type?.value.takeIf { current.isLicenseTypeVisible() },
                ),
                fileParts = fileParts,
            ),
        )
        // Any other result keeps the user on this screen.
        if (result is Resource.ResourceSuccess) sendEffect { NavigateNextEffect }
    }

    /**
     * Returns null for a missing slot, an empty slot, or a slot still showing the stored url.
     */
    private fun ImageUploadState?.newFile() = (this?.imageState?.imageList?.firstOrNull() as? ImageSource.FileType)?.file

    /**
     * Sends the file under the given form name with its own file name and an image/jpeg media
     * type.
     */
    private fun filePart(name: String, file: java.io.File) =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
}
