/*
 * Runs the national ID step of driver registration, where the driver enters an ID number, picks an
 * expiry date, uploads images and saves. onCreate builds a guide processor for the region, wires
 * listeners and flow collectors, then asks the view model to load the document. The document flow
 * fills remarks and the ID number and sets editability, while the guide flow adds descriptions,
 * upload buttons and sample images. Buttons are kept in the inherited uploadButtons list, and each
 * file load rechecks whether every button has a file. Saving passes the processor and buttons to
 * the view model, and a finished upload moves to the next step.
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dn.RegistrationNationalIdBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.Region
import io.cyvenor.tada.driver.model.UploadButtonsMetadata
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationInfo
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationStatusHelper
import app.ui.hide
import app.ui.setOnSafeClickListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.registration.content.DocumentGuideProcessor
import app.registration.content.DefaultDocumentGuideProcessor
import io.cyvenor.tada.driver.ui.registration.InsuranceDocumentGuide
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import app.util2.isNotNullNorBlank

class RegistrationNationalIdActivity : RegistrationBaseActivity() {
    private val viewModel: RegistrationNationalIdViewModel by viewModels()
    /**
     * Created on first access, which is setContentView in onCreate; NONE skips locking, so only
     * touch it from the main thread.
     */
    private val binding: RegistrationNationalIdBinding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationNationalIdBinding.inflate(layoutInflater)
    }
    /**
     * Read from the view model's current value; initDocumentGuideProcessor uses it to pick the
     * region's processor.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * Assigned in initDocumentGuideProcessor, which onCreate calls before any listener or
     * collector that reads it.
     */
    private lateinit var documentGuideProcessor: DocumentGuideProcessor
    /**
     * Reset on each non-null document; written into the edit field only when not blank.
     */
    private var nationalIdNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before observeViewModel and setupListeners, whose callbacks use the processor;
        // getDocument comes last so collectors are ready for its results.
        initDocumentGuideProcessor()
        setUploadTypeText()
        showActionBar()
        observeViewModel()
        setupListeners()
        viewModel.getDocument(isChangeCarModel)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied on each focus change, so the header follows the current hasSteps, step and
        // totalSteps.
        if (!hasSteps) binding.progressBarHeader.hide()
        else binding.progressBarHeader.showProgress(step, totalSteps)
    }

    override fun performFirstUploadClick() {
        uploadButtons[firstUploadIndex()].performClick()
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    private fun resolveSampleImageLayout(
        uploadButtonWithGuideLabelView: UploadSampleView
    ): LinearLayout {
        // A DefaultDocumentGuideProcessor processor puts samples in the one shared layout; any other
        // puts each sample beside its own button.
        return if (documentGuideProcessor is DefaultDocumentGuideProcessor)
            binding.sampleImageLayout
        else
            uploadButtonWithGuideLabelView.getSampleLabelLayout()
    }

    /**
     * The first component of each entry becomes the button label and the second its file URL; the
     * metadata's two flags apply to every button.
     */
    private fun createUploadButtons(metaData: UploadButtonsMetadata): List<UploadImageButton> {
        return metaData.buttonInfos.map { (hideLabel, isEditable) ->
            createUploadButton(metaData.hideImageBtnLabels, metaData.uploaded, hideLabel, isEditable)
        }
    }

    private fun createUploadButton(hideImageBtnLabel : Boolean, uploaded: Boolean, label: String, fileUrl: String?): UploadImageButton {
        return UploadImageButton(this).also { uploadImageButton: UploadImageButton ->
            uploadButtons.add(uploadImageButton)
            uploadImageButton.loadFileCallback {
                // True only when every button in uploadButtons has a file; with two buttons and
                // one loaded, it reports false.
                viewModel.setHasFile(uploadButtons.all { it.hasFile })
            }

            setDocumentUploadButtonEvent(uploadImageButton)
            uploadImageButton.apply {
                // An empty label when labels are hidden; the URL is passed only if the document is
                // already uploaded, otherwise null.
                setLabel(if (hideImageBtnLabel) "" else label)
                setFileUrl(if (uploaded) fileUrl else null)
            }
        }
    }

    private fun setUploadTypeText() {
        binding.uploadTypeTV.setText(mapToStringRes(fieldName, false))
    }

    private fun initDocumentGuideProcessor() {
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            Region.fromCode(regionCode), context
        )
    }

    private fun setupListeners() {
        // skipInitialValue means only later edits reach the view model, not the text present when
        // subscribing.
        binding.nationalIdNumberEditText.textChanges().skipInitialValue().subscribe {
            viewModel.setNationalIdNumber(it.toString())
        }

        binding.expiryDateBtn.setOnSafeClickListener {
            // Opens the picker seeded with the current expiry state.
            binding.expiryDateBtn.setDatePicker(viewModel.expiryDateUiState.value)
        }

        binding.saveBtn.setOnSafeClickListener {
            viewModel.uploadDocument(UploadRequest(documentGuideProcessor, uploadButtons))
        }
    }

    private fun showUploadButtons(
        driverDocumentModel: DriverDocumentModel,
        applicationInfoType : ApplicationInfo,
        documentUiModel: InsuranceDocumentGuide
    ) {
        // Each guide emission appends new wrappers to uploadBtnsLayout; nothing here removes
        // earlier ones.
        createUploadButtons(
            registrationUI.registrationUploadButton.getNRICUploadBtn(
                this,
                driverDocumentModel
            )
        ).forEach { uploadImageButton ->
            uploadImageButton.setEditable(ApplicationStatusHelper.isContentEditable(applicationInfoType))

            // Null unless the guide's sample images are the Nric variant, in which case no sample
            // is attached.
            val sampleImage = (documentUiModel.guideInfo.documentSampleImages as? DocumentSampleImage.Nric)?.nric

            val uploadButtonWithSampleLabelLayout = UploadSampleView(this)
            uploadButtonWithSampleLabelLayout.addUploadButton(uploadImageButton)

            sampleImage?.let {
                val sampleImageLayout = resolveSampleImageLayout(uploadButtonWithSampleLabelLayout)

                documentGuideProcessor.addSampleImageLayout(
                    applicationInfoType,
                    R.string.driver_document_national_id,
                    sampleImage,
                    sampleImageLayout,
                    ::showPreviewSampleImage
                )
            }

            binding.uploadBtnsLayout.addView(uploadButtonWithSampleLabelLayout)
        }
    }

    private fun applyUploadStatus(statusType: ApplicationInfo) {
        // Read-only mode and save visibility both follow isContentEditable: non-editable hides the
        // save button.
        setReadOnly(!ApplicationStatusHelper.isContentEditable(statusType))

        binding.saveBtn.visibility = if (ApplicationStatusHelper.isContentEditable(statusType)) View.VISIBLE else View.GONE

        // A blank or null number leaves the field untouched and editable state unchanged.
        if (nationalIdNumber.isNotNullNorBlank()) {
            binding.nationalIdNumberEditText.setText(nationalIdNumber.orEmpty())
            binding.nationalIdNumberEditText.setOff(true)
        }

        if (ApplicationStatusHelper.isContactVisible(statusType)) {
            // The result arrives through showContactDescription, collected in observeViewModel.
            viewModel.getContact(documentGuideProcessor)
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { loading ->
            showProgress(loading)
        }

        lifecycleScope.launch {
            // CREATED keeps this collector active from creation until destroy, even while stopped;
            // the STARTED ones below pause when the screen is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { document ->
                    if (document == null) return@collectLatest
                    setDocumentRemarksView(document)

                    // The view model's number wins, then the document's; if both are null the
                    // empty string makes applyUploadStatus skip the field.
                    nationalIdNumber = viewModel.driverNric ?: document.nric ?: ""
                    val statusType = document.getDocumentStatusType(viewModel.documentField.value)
                    applyUploadStatus(statusType)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each upload emission advances the flow with next().
                viewModel.uploadDocument.collect {
                    next()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.showContactDescription.collectLatest { contactInfo ->
                    if (contactInfo == null) return@collectLatest
                    documentGuideProcessor.addContactDescriptionLayout(contactInfo, binding.uploadDescLayout)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a slower previous handler when a new guide arrives; null
                // values are ignored.
                viewModel.getDocumentGuide.collectLatest { documentUiModel ->
                    if (documentUiModel == null) return@collectLatest

                    val statusType = documentUiModel.statusType
                    // Descriptions are added only when editable, but upload buttons are shown in
                    // either case.
                    if (ApplicationStatusHelper.isContentEditable(statusType)) {
                        documentGuideProcessor.addDescriptionLayout(
                            statusType,
                            documentUiModel.guideInfo.documentDescriptions,
                            binding.uploadDescLayout)
                    }
                    showUploadButtons(documentUiModel.driverDocumentModel, statusType, documentUiModel)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaveButtonEnabled.collect {
                    binding.saveBtn.isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.expiryDateUiState.collect {
                    binding.expiryDateBtn.updateUiState(it)
                }
            }
        }
    }

    companion object {
        /**
         * Packs the step's setup into extras read by the base activity; a null driverType is
         * stored as 0.
         */
        fun createIntent(activity: BaseRegistrationActivity, fieldList: ArrayList<String>,
                         driverType: DriverType? = null, taxiCompany: String? = null, hasSteps: Boolean = true,
                         isChangeCarModel: Boolean = false): Intent {
            val intent = Intent(activity, RegistrationNationalIdActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            // STEP is set only for stepped flows, one past the caller's step, so a caller at step
            // 2 opens this screen as step 3.
            if (hasSteps)
                intent.putExtra("_Register/STEP", activity.step + 1)
            return intent
        }
    }
}
