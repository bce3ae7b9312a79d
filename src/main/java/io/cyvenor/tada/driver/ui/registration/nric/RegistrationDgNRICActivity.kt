/*
 * Runs the registration screen where a driver supplies front and back NRIC photos and a
 * residential address. On creation it builds a region-specific guide processor, wires up views and
 * listeners, and asks the view model to load the document. After that, view model streams drive
 * the screen: populating fields, adding guide and contact content, enabling the save button,
 * showing messages and navigating. User edits (loaded images and address text) are pushed back
 * into the view model, and the save button calls `uploadDocument`. The processor must be created
 * before `getDocument` runs and before the guide and contact streams are collected, because both
 * paths use it.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RegistrationFormBinding2
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class RegistrationDgNRICActivity : BaseDgNricActivity() {

    internal val viewModel by viewModels<RegistrationDgNRICViewModel>()
    /**
     * Inflated on first access, which is the `setContentView` call in `onCreate`; the
     * unsynchronized lazy assumes access only from the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationFormBinding2.inflate(layoutInflater)
    }
    /**
     * Assigned in `initDocumentGuideProcessor`; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    internal lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Read from the view model's current region value each time, so the processor uses whatever
     * region is set when `onCreate` runs.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must come before `observeViewModel` and `getDocument`, since the guide and contact
        // collectors and the load call all use the processor.
        initDocumentGuideProcessor()
        showActionBar()
        observeViewModel()
        setupViews()
        setupListeners()
        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    private fun setupViews() {
        with(binding) {
            selectNricFrontPictureBtn.setLabel(
                "${getString(R.string.nric_photo)} " +
                    "(${getString(R.string.nric_front_photo_subtitle)})"
            )
            selectNricBackPictureBtn.setLabel(
                "${getString(R.string.nric_photo)} " +
                    "(${getString(R.string.nric_back_photo_subtitle)})"
            )

            setUploadButtons(arrayListOf(selectNricFrontPictureBtn, selectNricBackPictureBtn))
            // The label is Save for a car-model change or a standalone screen, and Next step only
            // inside a multi-step flow. For example, `hasSteps = true` with `isChangeCarModel =
            // false` gives Next step.
            saveBtn.text = getString(
                if (isChangeCarModel || !hasSteps) {
                    R.string.save
                } else {
                    R.string.next_step
                }
            )
        }
    }

    private fun initDocumentGuideProcessor() {
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    private fun setupListeners() {
        setDocumentUploadButtonEvent(binding.selectNricFrontPictureBtn)
        setDocumentUploadButtonEvent(binding.selectNricBackPictureBtn)

        with(binding) {
            // Runs after a file has loaded into the button, and reports that button's file URL
            // info to the view model as the front image.
            selectNricFrontPictureBtn.loadFileCallback {
                viewModel.setFrontImageUploaded(selectNricFrontPictureBtn.toFileUrlInfo())
            }

            selectNricBackPictureBtn.loadFileCallback {
                viewModel.setBackImageUploaded(selectNricBackPictureBtn.toFileUrlInfo())
            }

            // Every text edit is forwarded as the new address; the `address` collector in
            // `observeViewModel` then re-runs validation.
            residentialAddressEdit.textChanges().subscribe {
                viewModel.setAddress(it.toString())
            }

            saveBtn.setOnSafeClickListener {
                viewModel.uploadDocument()
            }
        }
    }

    internal fun populateDocument(document: DriverDocumentModel) {
        with(document) {
            // The title string depends on whether the NRIC field is listed in `optional_fields`,
            // so an optional NRIC gets a differently worded title.
            binding.nricTitleTV.text = mapToStringRes(
                DocumentField.NRIC.value,
                optional_fields.contains(DocumentField.NRIC.value),
            )

            with(binding) {
                residentialAddressEdit.text = residential_address.orEmpty()

                // A picture is set only when the document has one, so a null side leaves that
                // button's current content untouched.
                nric_front?.let { selectNricFrontPictureBtn.setFileUrl(it) }
                nric_back?.let { selectNricBackPictureBtn.setFileUrl(it) }

                // The NRIC status type decides editability. When not editable, approved mode is
                // switched on and the address field and both upload buttons are locked.
                val editable = isContentEditable(
                    document.getDocumentStatusType(DocumentField.NRIC.value)
                )
                setDocumentApprovedMode(!editable)
                residentialAddressEdit.setRegistrationOff(!editable)
                selectNricBackPictureBtn.setEditable(editable)
                selectNricFrontPictureBtn.setEditable(editable)
            }
        }
    }

    private fun observeViewModel() {
        // The counter value is passed straight to `showProgress` on each change.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // Document, contact and guide content is collected from CREATED, so it is applied even
        // while the screen is not visible. One-off events such as messages, navigation and finish
        // are collected only while STARTED, and collection is cancelled and restarted each time
        // the screen leaves and re-enters that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // If a new document arrives, `collectLatest` drops any unfinished handling of the
                // previous one.
                viewModel.document.collectLatest { document -> populateDocument(document) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uploadDocumentResult.collect { onDocumentUploaded(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.contactDescription.collect { showContactDescription(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.documentGuide.collect { showDocumentGuide(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveButtonEnabled.collect { binding.saveBtn.isEnabled = it }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collect { showErrorMessage(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toastMessage.collect { showToast(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.moveToNextStep.collect { moveToNextStep() }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finishEvent.collect { finish() }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted address value is ignored; each emission only triggers
                // `validateDocument` in the view model.
                viewModel.address.collect { viewModel.validateDocument() }
            }
        }
    }

    private fun onDocumentUploaded(document: DriverDocumentModel?) {
        // Remarks are refreshed only for a non-null result, but `RESULT_OK` is set in both cases.
        document?.let { setDocumentRemarksView(it) }
        setResult(RESULT_OK)
    }

    private fun showContactDescription(contact: ContactDescription) {
        // Contact content is appended to `descLayout`, the same container the guide descriptions
        // use.
        documentGuideProcessor.addContactDescriptionLayout(contact, binding.descLayout)
    }

    /** Descriptions and the NRIC sample image are added only while the content is editable. */
    private fun showDocumentGuide(guide: RegistrationNRICGuide) {
        // The sample image is added only when the guide's sample images are the `Nric` variant and
        // its `nric` value is non-null.
        if (!isContentEditable(guide.statusType)) return
        documentGuideProcessor.addDescriptionLayout(guide.statusType, guide.guideInfo.documentDescriptions, binding.descLayout)
        (guide.guideInfo.documentSampleImages as? DocumentSampleImage.Nric)?.nric?.let { sampleImage ->
            documentGuideProcessor.addSampleImageLayout(
                guide.statusType, R.string.driver_image_title_nric, sampleImage, binding.sampleImageLayout, ::showPreviewSampleImage,
            )
        }
    }

    private fun showErrorMessage(message: String) {
        // Errors stay visible longer than the short toasts used by `showToast`.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun moveToNextStep() {
        next()
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // `fieldName` comes from the base activity and selects which field's remarks are shown.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    companion object {
        /**
         * Builds the launch intent under the `_Register/` extra keys. A null `driverType` is
         * stored as 0. The step extra is written only when `hasSteps` is true and is set one past
         * the caller's step; for example, a caller at step 2 launches this screen with step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            isChangeCarModel: Boolean = false
        ): Intent {
            return Intent(activity, RegistrationDgNRICActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)

                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }
}
