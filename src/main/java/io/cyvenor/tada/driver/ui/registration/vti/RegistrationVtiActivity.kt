/*
 * Shows an upload form for one document field and saves its images through
 * RegistrationVtiViewModel. onCreate builds the guide processor first, then observes the view
 * model, wires the save button and asks the view model to load the document. The processor is
 * lateinit, so every observer and the save click depend on initDocumentGuideProcessor having run.
 * The guide flow builds upload buttons into uploadBtnsLayout and the shared uploadButtons list,
 * and each button's file callback recomputes viewModel.hasFile from that list. A successful
 * capture result can append an empty slot, and an upload response moves on through next().
 */
package io.cyvenor.tada.driver.ui.registration.vti

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.DocumentUploadFormBinding
import app.registration.content.BankContentRenderer
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.UploadButtonsMetadata
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.setOnSafeClickListener

class RegistrationVtiActivity : RegistrationVtiActivityBase() {

    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    private val viewModel: RegistrationVtiViewModel by viewModels()

    /**
     * Inflated on first access on the main thread, which is why no synchronization is needed;
     * setContentView in onCreate is that first access.
     */
    private val binding: DocumentUploadFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentUploadFormBinding.inflate(layoutInflater)
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = false,
            isChangeCarModel: Boolean = false
        ): Intent {
            // A null driverType is stored as 0. The step extra is written only when hasSteps is
            // true, as the caller's step plus one, so step 2 becomes 3.
            return Intent(activity, RegistrationVtiActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
                if (hasSteps) putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }

    // Appends an empty upload slot once the last one holds a file.
    private fun addUploadButtonIfFilled() {
        // Requires uploadButtons to be non-empty, because last() throws on an empty list.
        // Returning early keeps at most one trailing empty slot.
        val lastUploadButton = uploadButtons.last()
        if (!lastUploadButton.hasFile) return
        val uploadButton = UploadImageButton(this)
        uploadButtons.add(uploadButton)
        uploadButton.loadFileCallback {
            // hasFile is true while at least one slot in the list holds a file, so removing or
            // clearing slots can turn it back to false.
            viewModel.hasFile = uploadButtons.any { it.hasFile }
        }
        // The appended slot gets the same upload event as the others, and its removal handler
        // takes it out of both the layout and the list.
        this.setDocumentUploadButtonEvent(uploadButton) { removeUploadButton(uploadButton) }
        binding.uploadBtnsLayout.addView(uploadButton)
    }

    private fun createUploadButton(
        hideImageBtnLabel: Boolean,
        uploaded: Boolean,
        label: String,
        fileUrl: String?
    ): UploadImageButton {
        val uploadButton = UploadImageButton(this)
        uploadButtons.add(uploadButton)
        uploadButton.loadFileCallback {
            viewModel.hasFile = uploadButtons.any { it.hasFile }
        }
        // A hidden label is written as an empty string.
        uploadButton.label = if (hideImageBtnLabel) "" else label
        // The URL is shown only when the metadata marks the document as uploaded; otherwise the
        // slot starts empty even if fileUrl is set.
        uploadButton.setFileUrl(if (uploaded) fileUrl else null)
        return uploadButton
    }

    private fun createUploadButtons(uploadButtonsMetadata: UploadButtonsMetadata): List<UploadImageButton> {
        val hideImageLabels = uploadButtonsMetadata.hideImageBtnLabels
        val uploaded = uploadButtonsMetadata.uploaded
        // Creates one button per buttonInfos entry, destructured as label and fileUrl. Every
        // button shares the two metadata flags, and each is already added to uploadButtons, but
        // none is attached to a layout yet.
        return uploadButtonsMetadata.buttonInfos.map { (label, fileUrl) ->
            createUploadButton(hideImageLabels, uploaded, label, fileUrl)
        }
    }

    private fun removeUploadButton(btn: UploadImageButton) {
        // Removal happens only if the view is currently a child of the layout, so a second call
        // for the same button, or a call for a button never attached, does nothing.
        if (!uploadButtons.isEmpty() && binding.uploadBtnsLayout.indexOfChild(btn) != -1) {
            binding.uploadBtnsLayout.removeView(btn)
            uploadButtons.remove(btn)
        }
    }

    private fun initDocumentGuideProcessor() {
        // The region code comes from the view model's state. The same processor instance is handed
        // to the view model so both use one renderer.
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        documentGuideProcessor =
            DocumentGuideProcessor.getDocumentGuideProcessor(regionConfiguration, context)
        viewModel.documentProcessor = documentGuideProcessor
    }

    private fun setupSaveButton() {
        binding.saveBtn.setOnSafeClickListener {
            // Each click builds the parameter from the live uploadButtons list, so slots added or
            // removed up to that moment are included.
            viewModel.uploadDocument(
                UploadVtiDocumentParam(
                    documentGuideProcessor,
                    uploadButtons
                )
            )
        }
    }

    private fun showDocumentGuide(
        driverDocumentModel: DriverDocumentModel,
        statusType: DocumentStatusType,
        documentGuide: VtiDocumentGuide
    ) {
        with(binding) {
            imageLabelLayout.setVisibility(View.VISIBLE)
            val editable = statusType.isContentEditable

            // If the sample images are not VtiDocs, the safe cast gives null and no sample layout
            // is added.
            val docs = documentGuide.guideInfo.documentSampleImages as? DocumentSampleImage.VtiDocs
            val sampleImages = docs?.vtiDocs
            if (editable && sampleImages != null) {
                documentGuideProcessor.addSampleImageLayout(
                    statusType,
                    2131888842,
                    sampleImages,
                    sampleImageLayout
                ) { originImage ->
                    showPreviewSampleImage(originImage)
                }
            }
            val uploadBtnMeta =
                registrationUI.registrationUploadButton.getCommercialVtiDocsUploadBtn(
                    this@RegistrationVtiActivity,
                    driverDocumentModel
                )
            val uploadButtons: List<UploadImageButton> = createUploadButtons(uploadBtnMeta)

            // Buttons get the same editability as the status type, and only then are they attached
            // to the layout.
            uploadButtons.forEach { btn ->
                btn.setEditable(statusType.isContentEditable)
                setDocumentUploadButtonEvent(btn) { removeUploadButton(btn) }
                uploadBtnsLayout.addView(btn)
            }

            // An empty slot is offered only when editing is allowed and the last existing button
            // already holds a file.
            if (editable) {
                addUploadButtonIfFilled()
            }
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        val fieldName = this.fieldName
        binding.run { showRemarksView(document, fieldName, binding.remarksView) }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { count ->
            showProgress(count)
        }

        lifecycleScope.launch {
            // The collection runs while the lifecycle is at least CREATED. collectLatest cancels
            // handling of an older document when a newer one arrives.
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { document ->
                    document?.let {
                        setDocumentRemarksView(it)
                        // The status type depends on the document field value at the moment of
                        // emission.
                        updateDocumentStatus(
                            it.getDocumentStatusType(viewModel.documentField.value),
                            it
                        )
                    }
                }
            }
        }

        // Any emission advances the flow, whatever its payload.
        viewModel.uploadDocumentResponse.observe(this) {
            next()
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModel.showContactDescription.collectLatest { contactDescription ->
                    contactDescription?.let {
                        documentGuideProcessor.addContactDescriptionLayout(
                            it,
                            binding.descContactLayout
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.CREATED) {
                viewModel.getDocumentGuide.collectLatest { documentGuide ->
                    documentGuide?.let { guide ->
                        val statusType = guide.statusType
                        documentGuideProcessor.addDescriptionLayout(
                            statusType,
                            guide.guideInfo.documentDescriptions,
                            binding.uploadDescLayout
                        )
                        // The description layout is always added, but upload buttons and samples
                        // are built only when the processor is a BankContentRenderer.
                        if (documentGuideProcessor is BankContentRenderer) {
                            showDocumentGuide(guide.driverDocumentModel, statusType, guide)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // The save button and the expiry date state are collected only while STARTED, so
            // updates made while the screen is stopped are applied on return.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaveButtonEnabled.collect {
                    binding.saveBtn.isEnabled = it
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.expiryDateUiState.collect { uiState ->
                    binding.expiryDateBtn.updateUiState(uiState)
                }
            }
        }
    }

    private fun updateDocumentStatus(
        documentStatusType: DocumentStatusType,
        driverDocumentModel: DriverDocumentModel
    ) {
        binding.uploadTypeTV.setText(
            mapToStringRes(
                fieldName,
                false,
                driverDocumentModel.driverType
            )
        )

        val isContentEditable = documentStatusType.isContentEditable

        with(binding) {
            // When content is not editable, the save button is hidden and approved mode is
            // switched on, so the two always move in opposite directions.
            saveBtn.isVisible = isContentEditable
        }

        setDocumentApprovedMode(isApproved = !isContentEditable)
    }

    /**
     * Read on each access from the view model's current state value.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun launchCameraCapture() {
        (uploadButtons[currentIndex] as UploadImageButton).performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            200, 201 -> {
                // After request codes 200 or 201, a new slot is appended only if the last slot now
                // holds a file.
                val uploadImage = uploadButtons.lastOrNull()
                if (uploadImage?.hasFile == true) {
                    addUploadButtonIfFilled()
                }
            }

            401 -> {
                data?.let {
                    // Request code 401 closes the screen with RESULT_OK only when the returned
                    // EXTRA_GET_DOC flag is true; a missing flag defaults to false.
                    val getDoc = it.getBooleanExtra("EXTRA_GET_DOC", false)
                    if (getDoc) {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before observeViewModel, setupSaveButton and getDocument, since all of them
        // read documentGuideProcessor.
        initDocumentGuideProcessor()
        showActionBar()
        observeViewModel()
        setupSaveButton()

        viewModel.getDocument(isChangeCarModel, documentGuideProcessor)
        // The picker is seeded with the current expiry state; later changes arrive through the
        // STARTED collector.
        binding.expiryDateBtn.initDatePickerComposeView(viewModel.expiryDateUiState.value, binding.composeView)
    }
}
