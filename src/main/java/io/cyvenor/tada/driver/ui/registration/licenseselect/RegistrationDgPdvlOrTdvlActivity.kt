/*
 * Runs the screen where a driver registers a PDVL or TDVL licence: it shows a form with a
 * licence-type spinner, front and back upload buttons and a save button, and routes user actions
 * into the view model. onCreate sets the content view, builds the region's guide processor, wires
 * the buttons, starts the flow collectors and only then asks the view model for the document. The
 * view model's results come back through the collectors: the loaded document fills the spinner and
 * images, the guide fills descriptions and sample images, and a register event closes the screen
 * or moves on. The spinner selection is the shared state that decides which sample image and which
 * upload buttons are visible.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RegistrationFormBinding3
import app.registration.content.DocumentGuideProcessor
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.toFileUrlInfo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.isContactVisible
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Registration of the PDVL or TDVL document.
 */
class RegistrationDgPdvlOrTdvlActivity :
    DgPdvlOrTdvlBaseActivity() {
    companion object {
        /**
         * Builds the launch intent; the driver type is stored as its enum value under
         * "_Register/DRIVER_TYPE", and 0 is stored when driverType is null.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            driverType: DriverType? = null
        ): Intent {
            val intent = Intent(activity, RegistrationDgPdvlOrTdvlActivity::class.java)
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            return intent
        }
    }

    /**
     * Assigned in initDocumentGuideProcessor during onCreate, so the guide collectors and
     * loadDocument, which read it, only work once that step has run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Every RegistrationType value in declaration order; the spinner adapter and both position
     * lookups use this same array, so a spinner position is directly an index into it.
     */
    private val licenseTypes: Array<RegistrationType> by lazy(::createLicenseTypes)
    /**
     * Starts as PDVL and is replaced by the type derived from the loaded document and by each
     * valid spinner selection.
     */
    private var licenseType: RegistrationType = RegistrationType.PDVL

    internal val viewModel: ChangeProfilePictureEvent by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later binding access
     * reaches the views that are on screen.
     */
    internal val binding: RegistrationFormBinding3 by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationFormBinding3.inflate(layoutInflater)
    }

    private fun applyLabels() {
        binding.licenseSpinner.setTitle(R.string.registration_driving_licence_type)
        binding.frontPictureButton.setLabel(getString(R.string.registration_front))
        binding.backPictureButton.setLabel(getString(R.string.registration_back))
        // The button reads Save when hasSteps is false and Next when it is true.
        binding.saveButton.setText(getString(if (!hasSteps) R.string.save else R.string.next))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before observeViewModel and getDocument because their handlers call
        // documentGuideProcessor; regionCode is read from the view model's value at this moment.
        initDocumentGuideProcessor()
        setUploadButtons(
            arrayListOf(binding.frontPictureButton, binding.backPictureButton)
        )
        applyLabels()
        setupUploadButtons()
        showActionBar()
        observeViewModel()
        // Starts the load; the result arrives through the document flow collected in
        // observeViewModel.
        viewModel.getDocument()
    }

    /**
     * Passes the guide's status type and description list to the processor, which builds them into
     * uploadDescLayout.
     */
    internal fun showDescriptions(documentGuide: RegistrationPdvlOrTdvlGuide) = with(documentGuide) {
        documentGuideProcessor.addDescriptionLayout(
            statusType,
            guideInfo.documentDescriptions,
            binding.uploadDescLayout
        )
    }

    /**
     * A sample is added only when the guide's images are the PdvlOrTdvl kind and pdvlFront is
     * non-null; otherwise the layout is left untouched, and tapping an added sample opens
     * previewPdvlImage.
     */
    internal fun showPdvlSampleImage(documentGuide: RegistrationPdvlOrTdvlGuide) {
        with(documentGuide) {
            (guideInfo.documentSampleImages as? DocumentSampleImage.PdvlOrTdvl)?.pdvlFront
                ?.let { front ->
                    documentGuideProcessor.addSampleImageLayout(
                        statusType,
                        R.string.photo_pattern_2,
                        front,
                        binding.pdvlSampleImageLayout,
                        ::previewPdvlImage
                    )
                }
        }
    }

    private fun previewPdvlImage(imageUrl: String) {
        showPreviewSampleImage(imageUrl)
    }

    /**
     * Same as the PDVL sample but uses the tdvl image, photo_pattern_3 as its title and
     * tdvlSampleImageLayout.
     */
    internal fun showTdvlSampleImage(documentGuide: RegistrationPdvlOrTdvlGuide) {
        with(documentGuide) {
            (guideInfo.documentSampleImages as? DocumentSampleImage.PdvlOrTdvl)?.tdvl
                ?.let { tdvl ->
                    documentGuideProcessor.addSampleImageLayout(
                        statusType,
                        R.string.photo_pattern_3,
                        tdvl,
                        binding.tdvlSampleImageLayout,
                        ::previewTdvlImage
                    )
                }
        }
    }

    private fun previewTdvlImage(imageUrl: String) {
        showPreviewSampleImage(imageUrl)
    }

    private fun createLicenseTypes(): Array<RegistrationType> = RegistrationType.values()
    /**
     * Read fresh from the view model's current value on every access rather than cached.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    private fun showLoadingProgress(integer: Int) {
        showProgress(integer)
    }

    private fun initDocumentGuideProcessor() {
        documentGuideProcessor =
            DocumentGuideProcessor.getDocumentGuideProcessor(
                RegionConfiguration.fromCode(regionCode),
                context
            )
    }

    private fun setupUploadButtons() {
        // Each upload button's event clears its image in the view model by setting it to null,
        // while loadFileCallback below sends the button's file info once a file is loaded.
        setDocumentUploadButtonEvent(binding.frontPictureButton) {
            clearFrontImage()
        }

        setDocumentUploadButtonEvent(binding.backPictureButton) {
            clearBackImage()
        }

        binding.frontPictureButton.loadFileCallback(::captureFrontImage)
        binding.backPictureButton.loadFileCallback(::captureBackImage)

        binding.saveButton.setOnSafeClickListener(::onSaveClicked)
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this, ::showLoadingProgress)
        lifecycleScope.launch {
            // Collectors tied to CREATED keep receiving while the activity is stopped and end only
            // on destroy; collectLatest cancels a handler still running when a newer value
            // arrives, and null values are skipped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { document ->
                    document ?: return@collectLatest
                    loadDocument(document)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.upLoadDocument.collectLatest { register ->
                    register ?: return@collectLatest
                    documentRegister(register)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.documentGuide.collectLatest { guide ->
                    guide ?: return@collectLatest
                    // All three run for each non-null guide, so descriptions and both sample
                    // images are rebuilt from the same value.
                    showDescriptions(guide)
                    showPdvlSampleImage(guide)
                    showTdvlSampleImage(guide)
                }
            }
        }
        lifecycleScope.launch {
            LifecycleWatchCollector(this@RegistrationDgPdvlOrTdvlActivity, Lifecycle.State.CREATED, this@RegistrationDgPdvlOrTdvlActivity)()
        }
        lifecycleScope.launch {
            // The save button's state and the UI-state flows are collected only while STARTED and
            // resume when the screen returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaveEnabled.collectLatest {
                    binding.saveButton.isEnabled = it
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.firstUiState.collectLatest {
                    // A new collector is built for each emitted value and receives that value
                    // through emit.
                    LicenseEditableCollector(this@RegistrationDgPdvlOrTdvlActivity).emit(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.secondUiState.collectLatest {
                    InputVisibilityCollector(this@RegistrationDgPdvlOrTdvlActivity).emit(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.thirdUiState.collectLatest {
                    OblaVoViewCollector(this@RegistrationDgPdvlOrTdvlActivity).emit(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.fourthUiState.collectLatest {
                    showOrHideRegisterButton(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.register.collectLatest {
                    // Null means no event yet; handleLifecycleEvent then finishes on true and
                    // calls next on false.
                    if (it != null) {
                        handleLifecycleEvent(
                            registerEvent = it
                        )
                    }
                }
            }
        }
    }
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Uses the documentField value current at call time to show remarks in remarksView.
        val documentField = viewModel.documentField.value
        showRemarksView(document, documentField, binding.remarksView)
    }

    /** Shows the remarks of the document the server took. */
    private fun documentRegister(document: DriverDocumentModel) {
        setDocumentRemarksView(document)
    }

    private fun showOrHideRegisterButton(visible: Boolean) {
        binding.saveButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A finished change request closes the screen; a plain upload moves to the next step. */
    private fun handleLifecycleEvent(registerEvent: Boolean) {
        if (registerEvent) finish() else next()
    }

    private fun onSaveClicked(view: View) {
        viewModel.uploadDocument()
    }

    private fun clearFrontImage() {
        viewModel.setFrontImageUploaded(null)
    }

    private fun clearBackImage() {
        viewModel.setBackImageUploaded(null)
    }

    private fun captureFrontImage() {
        viewModel.setFrontImageUploaded(binding.frontPictureButton.toFileUrlInfo())
    }

    private fun captureBackImage() {
        viewModel.setBackImageUploaded(binding.backPictureButton.toFileUrlInfo())
    }

    private fun populateDocument(document: DriverDocumentModel) {
        // The spinner items come from licenseTypes, shown with item_spinner for both the closed
        // and drop-down views.
        val adapter = ArrayAdapter(
            this,
            R.layout.item_spinner,
            licenseTypes
        )
        adapter.setDropDownViewResource(R.layout.item_spinner)
        binding.licenseSpinner.adapter = adapter
        // Each selection position the spinner reports is passed to onLicenseTypeSelected.
        binding.licenseSpinner.itemSelections.subscribe { onLicenseTypeSelected(it) }

        // Only an explicit false gives TDVL; true and null both give PDVL.
        licenseType = if (document.pdvl == false) RegistrationType.TDVL else RegistrationType.PDVL

        // Only true loads pdvl_front into the front button; false and null take the TDVL branch,
        // which sets the front and back images each only if present.
        if (document.pdvl == true) {
            document.pdvl_front?.also {
                binding.frontPictureButton.setFileUrl(it)
            }
        } else {
            document.tdvl_front?.also {
                binding.frontPictureButton.setFileUrl(it)
            }
            document.tdvl_back?.also {
                binding.backPictureButton.setFileUrl(it)
            }
        }
        // indexOf always finds the type because licenseTypes holds every enum value, so the
        // spinner shows the derived type.
        binding.licenseSpinner.setSelection(licenseTypes.indexOf(licenseType))
    }

    private fun onLicenseTypeSelected(integer: Int) {
        // A negative position means nothing is selected
        if (integer > -1) {
            licenseType = licenseTypes[integer]
            // The chosen type is sent to the view model before the layouts change, so the view
            // model holds the selection the screen shows.
            viewModel.setLicenseType(licenseType)
            with(binding.pdvlSampleImageLayout) {
                visibility = if (licenseType == RegistrationType.PDVL) View.VISIBLE else View.GONE
            }
            with(binding.tdvlSampleImageLayout) {
                visibility = if (licenseType == RegistrationType.TDVL) View.VISIBLE else View.GONE
            }
            // TDVL shows the back button and gives both buttons photo_pattern_3 labels with Front
            // or Back added; PDVL hides the back button and relabels only the front one.
            when (licenseType) {
                RegistrationType.TDVL -> {
                    binding.frontPictureButton.setLabel(getString(R.string.photo_pattern_3) + " (${getString(R.string.registration_front)})")
                    binding.backPictureButton.setLabel(getString(R.string.photo_pattern_3) + " (${getString(R.string.registration_back)})")
                    binding.backPictureButton.show()
                }
                RegistrationType.PDVL -> {
                    binding.frontPictureButton.setLabel(getString(R.string.photo_pattern_2) + " (${getString(R.string.registration_front)})")
                    binding.backPictureButton.hide()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    internal fun loadDocument(document: DriverDocumentModel) {
        populateDocument(document)
        // The status type comes from the document and the current documentField; the contact is
        // requested, with the guide processor, only when isContactVisible returns true.
        document.getDocumentStatusType(viewModel.documentField.value)
            .isContactVisible().takeIf { it }?.also { viewModel.getContact(documentGuideProcessor) }
    }

}
