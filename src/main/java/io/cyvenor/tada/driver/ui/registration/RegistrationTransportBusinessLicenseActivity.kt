/*
 * Runs the registration screen where a driver enters a transport business license: a certificate
 * number, an expiry date and one license image. onCreate builds the guide processor, starts the
 * observers, wires the inputs and then asks the view model for the document, so the rest of the
 * screen is filled in as the view model's flows emit. The document flow fills the text field and
 * sets editability, and the guide flow adds the description and upload layouts. A finished upload
 * moves on with next(). Upload buttons are collected in uploadButtons, which both the has-file
 * check and the save request read.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.ui.component.fileUrl
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dn.RegistrationTransportBusinessLicenseBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.Region
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registrationApplication.ApplicationInfo
import io.cyvenor.tada.driver.ui.registrationApplication.isContactVisible
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import app.ui.hide
import app.ui.setOnSafeClickListener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.ui.registration.InsuranceDocumentGuide
import io.cyvenor.tada.driver.ui.registration.UploadSampleView

class RegistrationTransportBusinessLicenseActivity : RegistrationBaseActivity() {

    companion object {
        /**
         * The field list is stored under the "_Register/FIELD_LIST" extra, so anything reading it
         * must use that exact key.
         */
        fun createIntent(
            context: Context,
            fieldList: ArrayList<String>
        ): Intent {
            return Intent(context, RegistrationTransportBusinessLicenseActivity::class.java)
                .apply {
                    putExtra("_Register/FIELD_LIST", fieldList)
                }
        }
    }

    private val viewModel: RegistrationTransportBusinessLicenseViewModel by viewModels()
    /**
     * Built on first access, which is setContentView in onCreate on the main thread, so no lock is
     * needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationTransportBusinessLicenseBinding.inflate(layoutInflater)
    }

    /**
     * Assigned at the start of onCreate, before observeViewModel and bindInputs, whose callbacks
     * read it; any earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Read from the view model's current value, and initDocumentGuideProcessor turns it into a
     * Region.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * The button joins uploadButtons before its callback is wired, so the has-file check counts it
     * too. For example, with two buttons where only one holds a file, setHasFile receives false.
     */
    private fun createUploadButton(label: String, fileUrl: String?): UploadImageButton {
        val button = UploadImageButton(this)
        uploadButtons.add(button)
        // The document counts as having a file only when every upload button holds one
        button.loadFileCallback {
            viewModel.setHasFile(uploadButtons.all { it.hasFile })
        }
        setDocumentUploadButtonEvent(button)
        button.setLabel(label)
        button.setFileUrl(fileUrl)
        return button
    }

    /**
     * Each call creates a new button and appends it to uploadButtons, so a second guide emission
     * leaves two buttons in that list.
     */
    private fun createUploadButtons(driverDocumentModel: DriverDocumentModel): List<UploadImageButton> {
        val uploadButton1 = createUploadButton(
            label = context.getString(R.string.label_transport_buisness_license_image),
            fileUrl = driverDocumentModel.tblImageFileUrl
        )
        return listOf(uploadButton1)
    }

    private fun initDocumentGuideProcessor() {
        documentGuideProcessor =
            DocumentGuideProcessor.getDocumentGuideProcessor(Region.fromCode(regionCode), context)
    }

    private fun bindInputs() {
        // The initial value is skipped, but the later setText in bindDocumentState is a text
        // change and so still reaches setCertificateNumber.
        binding.certificateNumberEditText.textChanges().skipInitialValue().subscribe {
            viewModel.setCertificateNumber(it.toString())
        }

        setOnSafeClickListener(binding.expiryDateBtn) {
            // The picker opens on whatever expiry state the view model currently holds.
            binding.expiryDateBtn.setDatePicker(viewModel.expiryDateUiState.value)
        }

        setOnSafeClickListener(binding.saveBtn) {
            // The request carries every button in uploadButtons together with the guide processor.
            viewModel.uploadDocument(UploadRequest(documentGuideProcessor, uploadButtons))
        }
    }

    private fun showUploadButtons(
        model: DriverDocumentModel,
        statusType: ApplicationInfo,
        documentGuide: InsuranceDocumentGuide
    ) {
        createUploadButtons(model).forEach { uploadButton ->
            uploadButton.setEditable(isContentEditable(statusType))
            // The safe cast yields null when the guide's samples are of another type, which leaves
            // tblImage null.
            val sample = documentGuide.guideInfo.documentSampleImages as? DocumentSampleImage.TransportBusinessLicense
            val tblImage = sample?.tblImage

            val uploadButtonLayout = UploadSampleView(context)
            uploadButtonLayout.addUploadButton(uploadButton)

            // The layout is only shown when a sample image exists for this document
            tblImage?.let {
                documentGuideProcessor.addSampleImageLayout(
                    statusType = statusType,
                    titleRes = R.string.title_type_driver_license,
                    imageUrl = it,
                    targetLayout = uploadButtonLayout.getSampleLabelLayout(),
                    onClick = { url -> showPreviewSampleImage(url) }
                )

                binding.uploadBtnsLayout.addView(
                    uploadButtonLayout
                )
            }
        }
    }

    /**
     * The label resource depends on whether the current document field appears in optional_fields.
     * A null certificate number shows as an empty field.
     */
    private fun bindDocumentState(statusType: ApplicationInfo, model: DriverDocumentModel) {
        val field = viewModel.documentField.value
        binding.uploadTypeTV.setText(
            mapToStringRes(field, model.optional_fields.contains(field))
        )

        binding.certificateNumberEditText.setText(
            model.tblCertificateNumber ?: ""
        )

        val isEditable = isContentEditable(statusType)
        binding.certificateNumberEditText.setRegistrationOff(!isEditable)
        binding.saveBtn.isVisible = isEditable
        // The editable flag is inverted for the read-only setters, so one status check drives the
        // field, the save button and the other inputs together.
        setFieldsReadOnly(!isEditable)

        if (isContactVisible(statusType)) {
            // The contact text comes back through showContactDescription, which adds it to
            // descLayout.
            viewModel.getContact(documentGuideProcessor)
        }

    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // The document and guide flows are collected from CREATED, so they keep rendering while
        // the activity is stopped. The upload result, the save-button state and the expiry state
        // are collected only while the activity is STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { uiState ->
                    uiState?.run {
                        setDocumentRemarksView(this)
                        // The status is looked up by the TransportBusinessLicense field value, and
                        // null states are ignored.
                        bindDocumentState(
                            statusType = getDocumentStatusType(DocumentField.TransportBusinessLicense.value),
                            model = this
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each upload emission advances the registration flow by calling next().
                viewModel.uploadDocument.collectLatest {
                    next()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.showContactDescription.collectLatest {
                    it?.run {
                        documentGuideProcessor.addContactDescriptionLayout(this, binding.descLayout)
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getDocumentGuide.collectLatest {
                    it?.run {
                        // Descriptions are added only for editable statuses. Upload buttons are
                        // shown for every status, with editing turned on or off per button.
                        statusType.let { status ->
                            if (isContentEditable(status)) {
                                documentGuideProcessor.addDescriptionLayout(
                                    statusType = status,
                                    descriptionList = guideInfo.documentDescriptions,
                                    targetLayout = binding.descLayout
                                )
                            }
                        }

                        showUploadButtons(this.driverDocumentModel, statusType, this)
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mirrors the view model's enabled flag directly onto the save button.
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

    /**
     * The processor must exist before the observers and inputs are set up, and the document
     * request comes last so that its result has collectors waiting for it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initDocumentGuideProcessor()
        showActionBar()
        observeViewModel()
        bindInputs()
        viewModel.getDocument(isChangeCarModel)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus change: the header is hidden when there are no steps, and otherwise
        // shows, for example, step 3 of 7 when step is 3 and totalSteps is 7.
        if (hasSteps.not()) {
            binding.progressBarHeader.hide()
        } else {
            binding.progressBarHeader.showProgress(step, totalSteps)
        }
    }

    override fun performUploadClick() {
        // currentIndex must be a valid index into uploadButtons, or the lookup throws.
        uploadButtons[currentIndex].performClick()
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Remarks for this screen's fieldName are drawn into remarksView.
        showRemarksView(document, fieldName, binding.remarksView)
    }
}
