/*
 * Shows a screen where a driver uploads a profile picture, either during registration or when
 * changing an existing picture. onCreate inflates the layout and hides the sections this screen
 * does not use. It then starts observing RegistrationViewModel and asks it to load either the
 * profile-picture document (change mode) or the full driver document. The loaded status decides
 * whether upload buttons carry the existing image, whether save or the contact text is shown, and
 * whether description bullets appear. Camera and picker results go to the button at currentIndex
 * through DocumentPhotoHandler, and a successful upload calls next().
 */
package io.cyvenor.tada.driver.ui.registration.profilepicture

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.ui.binding.DocumentUploadBinding
import app.bank.display.BulletListBuilder
import app.bank.display.setDocumentUpdateText
import app.bank.display.showSnackBar
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.reactivex.disposables.CompositeDisposable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.UploadButtonsMetadata
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.CropImageActivity
import io.cyvenor.tada.driver.ui.registration.CustomCameraActivity
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationViewModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.setting.changeProfilePicture.ChangeProfilePictureActivity
import app.util2.isNotNullNorEmpty

class RegistrationProfilePictureActivity : ProfilePictureActivityBase() {

    companion object {
        /**
         * Builds the intent for the stepped registration flow. The step extra is written only when
         * hasSteps is true and is the caller's step plus one, so a caller on step 2 opens this
         * screen as step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            hasSteps: Boolean,
            isChangeProfilePicture: Boolean
        ): Intent {
            return Intent(activity, RegistrationProfilePictureActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_PROFILE_PICTURE", isChangeProfilePicture)
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }

        /**
         * Lighter entry point that passes only the field list and puts neither the steps nor the
         * change-picture extras.
         */
        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>,
        ): Intent {
            return Intent(context, RegistrationProfilePictureActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
            }
        }
    }

    /**
     * Inflated on first access in onCreate. LazyThreadSafetyMode.NONE skips locking, so every
     * access must stay on the main thread.
     */
    private val binding: DocumentUploadBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentUploadBinding.inflate(layoutInflater)
    }
    private val viewModel: RegistrationViewModel by viewModels()
    /**
     * Disposed in onDestroy. After that, a CompositeDisposable disposes anything added to it
     * immediately.
     */
    private val disposables = CompositeDisposable()

    /**
     * Current value of the view model's LiveData, which stays null until the view model sets it.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initViews()
        showActionBar()

        // Observers attach before loading starts. The load call chosen decides whether
        // profilePictureDocument or document drives the screen.
        observeViewModel()
        if(isChangeProfilePicture) {
            viewModel.loadProfilePictureDocument()
        }else {
            viewModel.getDocumentAsSuspend()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Re-triggers capture by clicking the current upload button, so that button's own handler
     * picks the photo source.
     */
    override fun launchCameraCapture() {
        uploadButtons[currentIndex].performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are dropped without touching any button.
        if (resultCode != Activity.RESULT_OK)
            return

        val uploadBtn = uploadButtons[currentIndex]
        // The handler returns false for request codes it does not own, and only those reach the
        // base class.
        if (!DocumentPhotoHandler.onGetDocumentPhotoResult(
                this,
                requestCode,
                data,
                uploadBtn,
                uploadBtn.id,
                currentPhotoFile,
                CropImageActivity.PhotoType.Face
            )
        ) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns the handler's result so the caller knows whether the picked uri was consumed.
     */
    override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
        val uploadBtn = uploadButtons[currentIndex]
        return DocumentPhotoHandler.onPhotoPickerResult(
            this,
            uri,
            uploadBtn,
            uploadBtn.id
        )
    }

    private fun addUploadButtons(metaData: UploadButtonsMetadata) {
        // Each metadata entry is destructured into a label and a URL, and one button is created
        // per entry.
        metaData.buttonInfos.forEach { (label, fileUrl) ->
            val uploadBtn = UploadImageButton(this)
            uploadBtn.setLabel(if (metaData.hideImageBtnLabels) "" else label)

            // An existing image URL is preloaded only when the metadata marks the document as
            // uploaded.
            if (metaData.uploaded) {
                uploadBtn.setFileUrl(fileUrl)
            }

            uploadButtons.add(uploadBtn)
            // Once a file finishes loading, save is enabled only if that button holds a file. With
            // several buttons, the last one to load decides.
            uploadBtn.loadFileCallback { syncSaveButtonWithFile(uploadBtn) }
            // Starting a new selection disables save until the replacement file loads.
            setDocumentUploadButtonEvent(uploadBtn) {
                disableSaveButton()
            }
            binding.uploadBtnsLayout.addView(uploadBtn)
        }
    }

    private fun syncSaveButtonWithFile(uploadBtn: UploadImageButton) {
        binding.saveAndNextBtn.isEnabled = uploadBtn.hasFile
    }

    private fun disableSaveButton() {
        binding.saveAndNextBtn.isEnabled = false
    }

    private fun addDescriptionBullets(
        descResIds: List<Int>,
        hasBullet: Boolean
    ) {
        val layout = binding.uploadDescLayout
        BulletListBuilder.addBulletSpanItemsWithResIds(
            this,
            layout,
            descResIds,
            hasBullet,
        )
    }

    private fun initViews() {
        binding.uploadTypeTV.setText(
            mapToStringRes(
                fieldName, false
            )
        )

        // These views start hidden, including save, until a status branch shows what applies.
        arrayOf(
            binding.middleFrame,
            binding.vehicleOwnershipGroup,
            binding.descContactTV,
            binding.expiryDateBtn,
            binding.saveAndNextBtn
        ).hide()

        // In stepped registration without change mode the label is save_and_next, and every other
        // case gets save. The status branches later overwrite this label with save whenever they
        // show the button.
        binding.saveAndNextBtn.text = getString(
            if (isChangeProfilePicture || !hasSteps) {
                R.string.save
            } else R.string.save_and_next
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            loadingCounter.observe(this@RegistrationProfilePictureActivity) {
                showProgress(it)
            }

            // Every emission reapplies the status and remarks and sets the click listeners again.
            document.observe(this@RegistrationProfilePictureActivity) { res ->
                applyDocumentStatus(
                    res.getDocumentStatusType(DocumentField.ProfilePicture.value),
                    res.profile_picture
                )
                setDocumentRemarksView(res)
                setClickListeners()
            }

            profilePictureDocument.observe(this@RegistrationProfilePictureActivity) { res ->
                applyProfilePictureStatus(
                    DocumentStatus2.getDocumentStatus(res.status),
                    res.newProfilePicture
                )
                setClickListeners()
            }

            descContact.observe(this@RegistrationProfilePictureActivity) { res ->
                binding.descContactTV.text = res
            }

            // Any emission advances. Unlike the profile-picture response, its content is not
            // checked.
            uploadDocumentResponse.observe(this@RegistrationProfilePictureActivity) {
                next()
            }

            uploadProfilePictureResponse.observe(this@RegistrationProfilePictureActivity) { res ->
                if (res.isOk()) {
                    next()
                } else {
                    showSnackBar(R.string.upload_all_documents)
                }
            }
        }
    }

    private fun setClickListeners() {
        // Two passes: the first aborts on the first button without a file, so no upload starts
        // unless every button is filled, and the second uploads each button.
        binding.saveAndNextBtn.setOnSafeClickListener {
            for (btn in uploadButtons) {
                if (!btn.hasFile) {
                    showSnackBar(R.string.upload_all_documents)
                    return@setOnSafeClickListener
                }
            }

            for (btn in uploadButtons) {
                viewModel.uploadProfilePicture(btn, isChangeProfilePicture)
            }
        }

        binding.laterBtn.setOnSafeClickListener {
            next()
        }

        // The capture result returns through onActivityResult and is applied to the button at
        // currentIndex.
        binding.takePhotoBtn.setOnSafeClickListener {
            // 401 is the request code for the front camera capture
            startActivityForResult(
                CustomCameraActivity.createIntent(this, CustomCameraActivity.CameraFacing.Front),
                401
            )
        }
    }

    private fun setupProfilePictureUploadButtons(newProfilePicture: String?) {
        // Save starts enabled only for a non-null, non-empty URL. Branches that pass null leave it
        // disabled until a file loads.
        binding.saveAndNextBtn.isEnabled = newProfilePicture.isNotNullNorEmpty()
        val profilePictureUploadBtnMetaData =
            registrationUI.registrationUploadButton.getProfilePictureUploadBtn(
                this, newProfilePicture
            )
        addUploadButtons(profilePictureUploadBtnMetaData)

        // Bullets are skipped in approved mode. The InReview and Approved branches call
        // setDocumentApprovedMode before this method, and that order matters for this check.
        if (isDocumentApprovatedMode.not()) {
            for (desc in registrationUI.registrationDesc.getProfilePictureDesc()) {
                addDescriptionBullets(
                    desc.descriptionResIds,
                    desc.withBullet
                )
            }
        }
    }

    /**
     * Handles the profile-picture document in change mode. Registered keeps the current picture.
     * InReview shows it read-only with contact text. The other listed statuses start with empty
     * buttons and a save action, and any unlisted status leaves the screen as initViews set it.
     */
    private fun applyProfilePictureStatus(
        status: DocumentStatus2,
        newProfilePicture: String?
    ) {
        when (status) {
            DocumentStatus2.Registered -> {
                setupProfilePictureUploadButtons(newProfilePicture)
                binding.saveAndNextBtn.show()
                binding.saveAndNextBtn.text = resources.getString(R.string.save)
                binding.laterBtn.hide()
            }

            DocumentStatus2.InReview -> {
                setDocumentApprovedMode()
                setupProfilePictureUploadButtons(newProfilePicture)

                viewModel.loadDescContact()
                binding.run {
                    arrayOf(middleFrame, descContactTV).show()
                    arrayOf(saveAndNextBtn, laterBtn).hide()
                }
            }

            // Approved is grouped here, so in change mode an approved picture is replaced starting
            // from empty buttons.
            DocumentStatus2.Idle,
            DocumentStatus2.Rejected,
            DocumentStatus2.NotRegistered,
            DocumentStatus2.Approved,
            DocumentStatus2.NoStatus -> {
                setupProfilePictureUploadButtons(newProfilePicture = null)
                binding.saveAndNextBtn.show()
                binding.saveAndNextBtn.text = resources.getString(R.string.save)
                binding.laterBtn.hide()
            }
            else -> {}
        }
    }

    /**
     * Handles the full driver document. Compared with applyProfilePictureStatus, Approved gets its
     * own read-only branch here instead of an empty upload form.
     */
    private fun applyDocumentStatus(
        status: DocumentStatus2,
        newProfilePicture: String?
    ) {
        when (status) {
            DocumentStatus2.Idle,
            DocumentStatus2.Rejected,
            DocumentStatus2.NotRegistered,
            DocumentStatus2.NoStatus -> {
                setupProfilePictureUploadButtons(newProfilePicture = null)

                binding.saveAndNextBtn.show()
                binding.saveAndNextBtn.text = resources.getString(R.string.save)
                binding.laterBtn.hide()
            }

            DocumentStatus2.Registered -> {
                setupProfilePictureUploadButtons(newProfilePicture)

                binding.saveAndNextBtn.show()
                binding.saveAndNextBtn.text = resources.getString(R.string.save)
                binding.laterBtn.hide()
            }

            DocumentStatus2.InReview -> {
                setDocumentApprovedMode()
                setupProfilePictureUploadButtons(newProfilePicture)

                viewModel.loadDescContact()
                binding.run {
                    arrayOf(middleFrame, descContactTV).show()
                    arrayOf(saveAndNextBtn, laterBtn).hide()
                }
            }

            // Unlike InReview, this branch does not load the contact description. It fills
            // descContactTV with update text instead.
            DocumentStatus2.Approved -> {
                setDocumentApprovedMode()
                setupProfilePictureUploadButtons(newProfilePicture)

                binding.run {
                    arrayOf(middleFrame, descContactTV).show()
                    arrayOf(saveAndNextBtn, laterBtn).hide()
                }

                // Tapping the update text opens ChangeProfilePictureActivity.
                setDocumentUpdateText(this, binding.descContactTV) {
                    openChangeProfilePicture()
                }
            }
            else -> {}
        }
    }

    private fun openChangeProfilePicture() {
        startActivity(ChangeProfilePictureActivity.createIntent(this))
    }

    /**
     * Remarks are labelled with this screen's fieldName and shown in the binding's remarksView.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        binding.run {
            val documentName = fieldName
            showRemarksView(document, documentName, remarksView)
        }
    }
}
