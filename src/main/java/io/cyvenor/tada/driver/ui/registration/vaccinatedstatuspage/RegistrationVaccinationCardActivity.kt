/*
 * Shows a two-image vaccination-card upload form and sends both images to the view model for
 * saving. onCreate builds the guide processor from the view model's region, wires the save button,
 * starts the view-model collectors and then requests the document. Each document emission
 * refreshes the title, save-button visibility and remarks, and can trigger a contact request. Each
 * guide emission adds descriptions and builds one upload button per card side, appending it to the
 * shared uploadButtons list. Every file load rechecks whether all buttons hold a file, and a
 * finished upload moves on through next().
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.UploadFormBinding
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType
import io.cyvenor.tada.driver.ui.registrationApplication.isContactVisible
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ui.setOnSafeClickListener

@AndroidEntryPoint
class RegistrationVaccinationCardActivity : VaccinationCardActivityBase() {

    /**
     * Inflated on first access, from setContentView in onCreate; NONE skips locking, and every
     * shown access runs on the main thread, including those in lifecycleScope coroutines.
     */
    private val binding: UploadFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        UploadFormBinding.inflate(layoutInflater)
    }

    private val viewModel: RegistrationVaccinationCardViewModel by viewModels()
    /**
     * Assigned in initDocumentGuideProcessor, which onCreate calls first because the save click
     * handler and several collectors read this field, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Read from the view model's regionCode state on every access, so each reader gets the value
     * held at that moment.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, RegistrationVaccinationCardActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDocumentGuideProcessor()
        showActionBar()
        observeViewModel()

        setupSaveButton()
        // Called after observeViewModel has started the collectors, so the loaded document is
        // handled by updateDocument and setDocumentRemarksView.
        viewModel.getDocument(isChangeCarModel)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        val documentField = viewModel.documentField.value
        val view = binding.remarksView
        showRemarksView(document, documentField, view)
    }

    /**
     * Adds the new button to uploadButtons before any file is set, so updateSaveButtonEnabled, run
     * from the load callback, always counts it.
     */
    private fun createUploadButton(label: String, imageFileUrl: String?): UploadImageButton {
        return UploadImageButton(this).apply {
            uploadButtons.add(this)
            loadFileCallback {
                updateSaveButtonEnabled()
            }
            setDocumentUploadButtonEvent(this)
            setLabel(label)
            setFileUrl(imageFileUrl)
        }
    }

    /**
     * Saving is enabled only when every registered button holds a file: with two buttons and one
     * file the result is false. An empty list gives true, since all over no elements is true.
     */
    private fun updateSaveButtonEnabled() {
        val hasAllFiles = uploadButtons.all { uploadButton ->
            uploadButton.hasFile
        }
        viewModel.setSaveButtonEnabled(hasAllFiles)
    }

    /**
     * Returns the buttons in a fixed order, index 0 for the front proof and index 1 for the back
     * proof; addUploadButtons maps these indexes through VaccinatedProofType.fromIndex.
     */
    private fun createUploadButtons(document: DriverDocumentModel): List<UploadImageButton> {
        val vaccinatedProofTitle = context.getString(
            R.string.vaccination_proof,
            context.getString(R.string.front)
        )
        val vaccinatedProofBackTitle = context.getString(
            R.string.vaccination_proof_back,
            context.getString(R.string.front)
        )

        return listOf(
            createUploadButton(
                vaccinatedProofTitle,
                document.vaccinatedProofImageFileUrl
            ),
            createUploadButton(
                vaccinatedProofBackTitle,
                document.vaccinatedProofBackImageFileUrl
            )
        )
    }

    override fun launchCameraCapture() {
        // currentIndex must lie within uploadButtons, otherwise an IndexOutOfBoundsException is
        // thrown.
        uploadButtons[currentIndex].performClick()
    }

    private fun initDocumentGuideProcessor() {
        // The region code is read here, at the start of onCreate, and the processor keeps that
        // configuration for the rest of the activity.
        val regionConfiguration = RegionConfiguration.fromCode(regionCode)
        documentGuideProcessor =
            DocumentGuideProcessor.getDocumentGuideProcessor(regionConfiguration, context)
    }

    private fun setupSaveButton() {
        binding.saveBtn.setOnSafeClickListener {
            // Hands the processor and the whole button list, in creation order, to the view model,
            // which performs the upload.
            val uploadVaccinationCardParam = UploadVaccinationCardParam(
                documentGuideProcessor,
                uploadButtons
            )
            viewModel.uploadDocument(uploadVaccinationCardParam)
        }
    }

    private fun addUploadButtons(
        documentModel: DriverDocumentModel,
        documentStatus: DocumentStatusType,
        documentVaccinationCardGuide: VaccinationCardDocumentGuide
    ) {
        val uploadButtons = createUploadButtons(documentModel)
        for ((index, uploadButton) in uploadButtons.withIndex()) {
            uploadButton.setEditable(isContentEditable(documentStatus))
            // This lookup does not depend on index, so both buttons get the same sample value; a
            // guide of another sample type yields null.
            val documentSampleImage = documentVaccinationCardGuide.guideInfo.documentSampleImages
                    as? DocumentSampleImage.VaccinatedStatus
            val vaccinatedProofSampleImage = documentSampleImage?.vaccinatedProof

            val uploadSampleView = UploadSampleView(context).apply {
                addUploadButton(uploadButton)
            }
            // Only the button at index 0, the VaccinatedProof type, gets a sample image layout,
            // and only when the guide supplies one; the back button is added without a sample.
            if (VaccinatedProofType.fromIndex(index) == VaccinatedProofType.VaccinatedProof
                && vaccinatedProofSampleImage != null
            ) {
                documentGuideProcessor.addSampleImageLayout(
                    documentStatus,
                    R.string.front,
                    vaccinatedProofSampleImage,
                    uploadSampleView.getSampleLabelLayout()
                ) { imageUrl ->
                    showPreviewSampleImage(imageUrl)
                }
            }
            // Appends one wrapper view per button to uploadBtnsLayout without clearing the views
            // already there.
            binding.uploadBtnsLayout.addView(uploadSampleView)
        }
    }

    private fun updateDocument(document: DriverDocumentModel) {
        val documentField = viewModel.documentField.value
        // The title resource depends on the document field, on whether optional_fields contains
        // that field, and on driverType.
        binding.uploadTypeTV.setText(
            mapToStringRes(
                documentField,
                document.optional_fields.contains(documentField),
                driverType
            )
        )

        val status = document.getDocumentStatusType(documentField)
        val isEditable = isContentEditable(status)

        // A non-editable status hides the save button and switches the screen to approved mode.
        binding.saveBtn.visibility = if (isEditable) View.VISIBLE else View.GONE
        setDocumentApprovedMode(isEditable.not())

        if (status.isContactVisible()) {
            // The contact comes back through showContactDescription, which is collected below and
            // rendered into descLayout.
            viewModel.getContact(documentGuideProcessor)
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }
        lifecycleScope.launch {
            // CREATED keeps this collector running while the activity is stopped, so document
            // updates still reach the views; collectLatest drops unfinished handling when a newer
            // value arrives.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { document ->
                    document?.let {
                        updateDocument(document)
                        setDocumentRemarksView(document)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collected only while STARTED, so next() runs only while the screen is visible,
                // once for each emission.
                viewModel.uploadDocument.collect {
                    next()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.showContactDescription.collectLatest { contact ->
                    contact?.let {
                        documentGuideProcessor.addContactDescriptionLayout(
                            contact,
                            binding.descLayout
                        )
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // For each non-null guide, the descriptions go into descLayout before the upload
                // buttons are built from the guide's own document model and status.
                viewModel.getDocumentGuide.collectLatest { documentGuideVaccinationCard ->
                    documentGuideVaccinationCard?.let {
                        val documentStatus = it.statusType
                        val documentDescriptions = it.guideInfo.documentDescriptions
                        documentGuideProcessor.addDescriptionLayout(
                            documentStatus,
                            documentDescriptions,
                            binding.descLayout
                        )
                        addUploadButtons(
                            it.driverDocumentModel,
                            documentStatus,
                            it
                        )
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reflects onto the button the flag that updateSaveButtonEnabled sets in the view
                // model.
                viewModel.isSaveButtonEnabled.collect {
                    binding.saveBtn.isEnabled = it
                }
            }
        }
    }
}
