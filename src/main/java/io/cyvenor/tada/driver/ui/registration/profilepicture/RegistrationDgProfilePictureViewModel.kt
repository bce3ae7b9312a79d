/*
 * Drives a profile-picture registration screen by turning loaded document data into one
 * ProfilePictureState: title, a single image slot, description, rejection text and Save
 * visibility. On creation, a saved-state flag picks which loader runs: the change-picture loader
 * or the general driver-document loader. UI events come in through handleActions, which either
 * sends one-off effects (navigation, image picker, preview) or edits the image held in state.
 * Saving reads that image back out of state and passes it to the upload use case as a file or a
 * url. Both loaders and the upload run inside launchOnLoading on viewModelScope, and both loaders
 * share getProfileDescription.
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.bank.display.AppResources
import app.mvi.BaseMviViewModel
import app.registration.content.DocumentGuideType
import app.registration.content.toDocumentGuideType
import app.registration.content.toDocumentSampleType
import app.document.ImageCollection
import app.document.ImageSource
import app.document.ImageUploadState
import app.document.TitleType
import app.ui.DateUtils
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import driver.usecase.GetDriverDocumentUseCase
import driver.usecase.GetProfilePictureDocumentUseCase
import driver.usecase.UploadProfilePictureDocumentUseCase
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationNotice
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import webview.Optional

/**
 * The repository is used only to read the current region code, through regionCode.
 */
class RegistrationDgProfilePictureViewModel(
    savedStateHandle: SavedStateHandle,
    private val getDocumentGuideUseCase: GetDocumentGuideUseCase,
    private val getDriverApplicationContactUseCase: GetDriverApplicationContactUseCase,
    private val driverRepository: DriverRepositoryImpl,
    private val getProfilePictureDocumentUseCase: GetProfilePictureDocumentUseCase,
    private val getDocumentUseCase: GetDriverDocumentUseCase,
    private val uploadProfilePictureUseCase: UploadProfilePictureDocumentUseCase,
    private val resourceProvider: AppResources
) :
    BaseMviViewModel<ProfilePictureState, ProfilePictureEvent, ProfilePictureEffect>(ProfilePictureEvent::class) {

    /**
     * A missing key gives null, and every check compares with true, so null behaves exactly like
     * false in init and in uploadProfilePicture.
     */
    private val changeProfilePicture =
        savedStateHandle.get<Boolean>(EXTRA_CHANGE_PROFILE_PICTURE)
    /**
     * Fixed document key; its value drives the title, status lookup, optional-field check, remarks
     * lookup and guide request.
     */
    private val documentField = DocumentField.ProfilePicture

    init {
        // The flag set means the change-picture flow, which loads its own document and status;
        // otherwise the general registration document is read without forcing a fetch.
        if (changeProfilePicture == true) {
            getProfilePictureDocument()
        } else {
            getDocument()
        }
    }

    /**
     * Maps the notice kind to a DescriptionState, calling a use case only for Contact and Guide;
     * any result other than Resource.Success falls back to NoneDescription, so a failed lookup
     * shows no description and no error.
     */
    private suspend fun getProfileDescription(
        descType: ApplicationNotice,
        documentGuideType: DocumentGuideType
    ): DescriptionState =
        when (descType) {
            ApplicationNotice.TabHere -> DescriptionState.TabHereDescription
            ApplicationNotice.Contact -> {
                val documentContactResult = getDriverApplicationContactUseCase(
                    GetDriverApplicationContactUseCase.Param(
                        guideType = documentGuideType
                    )
                )
                if (documentContactResult is Resource.Success) {
                    DescriptionState.ContactDescription(documentContactResult.dataModel)
                } else {
                    DescriptionState.NoneDescription
                }
            }
            ApplicationNotice.Guide -> {
                val documentResult =
                    getDocumentGuideUseCase(
                        GetDocumentGuideUseCase.DocumentGuideParam(
                            documentType = documentField.value
                        )
                    )
                val guideDescriptionModel = (documentResult as? Resource.Success)?.dataModel
                if (guideDescriptionModel != null) {
                    val uriSource = guideDescriptionModel.documentDescriptions
                    // Sample images are used only when they are the ProfilePicture variant;
                    // otherwise sampleType stays null while the guide descriptions are still
                    // shown.
                    val uriSample = guideDescriptionModel.documentSampleImages as? DocumentSampleImage.ProfilePicture
                    val sampleType = uriSample?.profilePicture?.let {
                        documentGuideType.toDocumentSampleType(it, TitleType.ProfilePicture)
                    }
                    DescriptionState.GuideDescription(uriSource, sampleType)
                } else {
                    DescriptionState.NoneDescription
                }
            }
            ApplicationNotice.None -> DescriptionState.NoneDescription
        }

    // An approved status is handled like an idle one.
    private fun getStatusType(statusType: DocumentStatus2): DocumentStatus2 {
        // Since getProfilePictureDocument locks editing only for InReview, an approved picture
        // becomes editable again, and getUrl then drops its url.
        return if (statusType is DocumentStatus2.Approved) DocumentStatus2.Idle else statusType
    }

    // The url is dropped for idle, not registered and no-status states.
    private fun getUrl(
        url: String?,
        statusType: DocumentStatus2
    ): String? {
        // Example: Rejected keeps the url so the current picture is shown, while Idle (which also
        // covers a mapped Approved) returns null and the slot starts empty.
        return if (listOf(
                DocumentStatus2.Idle,
                DocumentStatus2.NotRegistered,
                DocumentStatus2.NoStatus
            ).contains(statusType)
        ) {
            null
        } else {
            url
        }
    }

    /**
     * Until a loader succeeds, profileImageUploadState is null, so the delete and upload events
     * leave it null and nothing changes.
     */
    override fun initializeState(): ProfilePictureState =
        ProfilePictureState(
            loading = false,
            rejectedReason = "",
            profileImageUploadState = null,
            description = DescriptionState.NoneDescription,
            title = "",
            isSaveVisible = false
        )

    override fun handleActions(action: ProfilePictureEvent) {
        when (action) {
            ProfilePictureEvent.OnUploadProfileImageClicked ->{
                sendEffect { ProfilePictureEffect.UploadProfileImage }
            }
            ProfilePictureEvent.OnBackClicked -> {
                sendEffect { ProfilePictureEffect.Finish }
            }
            is ProfilePictureEvent.OnProfileImageClicked ->{
                // Rotation in the preview is allowed only when the slot is editable; with no slot
                // loaded it is false.
                val state = state.value.profileImageUploadState?.isEditable ?: false
                sendEffect {
                    ProfilePictureEffect.ShowPreviewImage(
                        action.type,
                        isSampleImage = false,
                        isRotatable = state
                    )
                }
            }
            ProfilePictureEvent.OnProfileImageDeleteClicked ->{
                // Only the image is cleared; title, sample type and editability are copied over
                // unchanged.
                val state = state.value.profileImageUploadState?.copy(
                    imageState = ImageCollection.Single(image = null)
                )
                updateState { copy(profileImageUploadState = state) }
            }
            is ProfilePictureEvent.OnProfileImageUploaded ->{
                // Replaces whatever image was there, url or file, with the picked local file,
                // which the save step then sends as a file.
                val state = state.value.profileImageUploadState?.copy(
                    imageState = ImageCollection.Single(
                        ImageSource.FileType(
                            action.file
                        )
                    )
                )
                updateState { copy(profileImageUploadState = state) }
            }
            is ProfilePictureEvent.OnProfileSampleClicked ->{
                sendEffect {
                    ProfilePictureEffect.ShowPreviewImage(
                        ImageSource.UrlType(action.url),
                        isSampleImage = true,
                        isRotatable = false
                    )
                }
            }
            ProfilePictureEvent.OnSaveClicked -> uploadProfilePicture()
            ProfilePictureEvent.OnTabHereClicked ->{
                sendEffect { GoToChangeProfilePicture }
            }
        }
    }

    /**
     * Sends whatever image the slot currently holds; it does not check Save visibility or
     * editability itself.
     */
    private fun uploadProfilePicture() = launchOnLoading(
        scope = viewModelScope,
    ) {
        val isChangeProfile = changeProfilePicture == true
        // ImageCollection.Single holds one image, so the first entry is the only one; it is null
        // after a delete or when nothing was loaded.
        val imageSource =
            state.value.profileImageUploadState?.imageState?.imageList?.firstOrNull()
        // At most one of file and url is non-null; after a delete both are null and the use case
        // receives neither.
        val file = imageSource as? ImageSource.FileType
        val url = imageSource as? ImageSource.UrlType
        val resultUpload = uploadProfilePictureUseCase(
            UploadProfilePictureDocumentUseCase.Param(
                file = file?.file,
                url = url?.url,
                isChange = isChangeProfile
            )
        )
        // A failure or a not-ok body sends no effect, so loading ends and the user stays on the
        // screen.
        if (resultUpload is Resource.Success && resultUpload.dataModel.isOk()) {
            sendEffect { ToNext }
        }
    }

    /**
     * shouldFetch is passed straight to the use case and defaults to false; this method is public,
     * so the screen can call it again to reload.
     */
    fun getDocument(shouldFetch: Boolean = false) = launchOnLoading(
        scope = viewModelScope
    ) {
        val result = getDocumentUseCase(
            GetDriverDocumentUseCase.Param(shouldFetch)
        )
        if (result is Resource.Success) {
            val documentRegistrationModel = result.dataModel
            // The title depends on the field, whether the field is in optional_fields, the driver
            // type and the region.
            val title = DateUtils.mapToStringRes(
                documentField.value,
                documentRegistrationModel.optional_fields.contains(documentField.value),
                documentRegistrationModel.driverType,
                documentRegistrationModel.region,
                resourceProvider
            )
            val registrationDocumentStatus =
                documentRegistrationModel.getDocumentStatusType(documentField.value)
            // One flag sets both image editability and Save visibility, so a locked document hides
            // Save.
            val isContentEditable = isContentEditable(registrationDocumentStatus)
            val descType = documentRegistrationModel.toDescType(documentField)
            // A null profile_picture gives Single(null), which is an empty slot.
            val uriSource =
                documentRegistrationModel.profile_picture?.let { ImageSource.UrlType(it) }
            val descriptionState =
                getProfileDescription(descType, documentRegistrationModel.region.toDocumentGuideType())
            // Only a guide description carries a sample type; Contact, TabHere and None leave the
            // sample empty.
            val documentSampleType =
                if (descriptionState is DescriptionState.GuideDescription)
                    descriptionState.sampleImageType
                else null
            // No remark for this field gives an empty string, not null.
            val rejectedReason =
                documentRegistrationModel.getRemarksReason(documentField.value) ?: ""

            updateState {
                copy(
                    title = title,
                    profileImageUploadState = ImageUploadState(
                        titleType = TitleType.ProfilePicture,
                        sampleType = documentSampleType,
                        imageState = ImageCollection.Single(uriSource),
                        isEditable = isContentEditable
                    ),
                    description = descriptionState,
                    rejectedReason = rejectedReason,
                    isSaveVisible = isContentEditable
                )
            }
        }
    }

    /**
     * Loads the picture-change request instead of the registration document, so its status and
     * image come from the change request.
     */
    fun getProfilePictureDocument() =
        launchOnLoading(viewModelScope) {
            val resultUC = getProfilePictureDocumentUseCase(Unit)
            val resultModel = resultUC
            if (resultModel is Resource.Success
            ) {
                val profilePictureModel = resultModel.dataModel
                // Unlike getDocument, no optional flag, driver type or region is given, so the
                // title does not depend on them.
                val title = DateUtils.mapToStringRes(
                    documentField.value,
                    false,
                    null,
                    null,
                    resourceProvider
                )
                val descType = profilePictureModel.toDescType()
                val statusType =
                    getStatusType(DocumentStatus2.getDocumentStatus(profilePictureModel.status))
                // Only InReview locks the slot; Idle, Rejected and the other statuses stay
                // editable.
                val isContentEditable: Boolean =
                    statusType != DocumentStatus2.InReview

                val url = getUrl(profilePictureModel.newProfilePicture, statusType)
                val uriSource = url?.let { ImageSource.UrlType(it) }
                // The region comes from the repository at load time rather than from the loaded
                // model.
                val regionConfiguration = RegionConfiguration.fromCode(regionCode.value)
                val descriptionState =
                    getProfileDescription(descType, regionConfiguration.toDocumentGuideType())
                val documentSampleType =
                    if (descriptionState is DescriptionState.GuideDescription)
                        descriptionState.sampleImageType else null

                updateState {
                    copy(
                        title = title,
                        profileImageUploadState = ImageUploadState(
                            titleType = TitleType.ProfilePicture,
                            sampleType = documentSampleType,
                            imageState = ImageCollection.Single(uriSource),
                            isEditable = isContentEditable
                        ),
                        description = descriptionState,
                        rejectedReason = this.rejectedReason,
                        isSaveVisible = isContentEditable
                    )
                }
            }
        }

    /**
     * Reads the repository on every access; a null region is wrapped in Optional rather than
     * thrown.
     */
    val regionCode: Optional<String?>
        get() = Optional(driverRepository.region?.code)

    companion object {
        // SavedStateHandle key read once at construction to pick the loader and the upload's
        // isChange value.
        const val EXTRA_CHANGE_PROFILE_PICTURE = "EXTRA_CHANGE_PROFILE_PICTURE"
    }
}
