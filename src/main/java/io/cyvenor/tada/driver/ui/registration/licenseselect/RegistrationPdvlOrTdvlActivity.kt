/*
 * Drives a licence-upload form in which the spinner's choice sets licenseType. That type decides
 * which picture buttons and sample images show, what the save button needs and which multipart
 * names are sent. On create the view model is given the PDVL field and the driver document is
 * loaded again, and a successful response is bound into the form through bindDocument. The picture
 * buttons report loaded files through refreshSaveState, which pushes the enabled flag into the
 * view model, and the view model's saveButtonEnabled flow is collected back into the button while
 * the activity is started. Any upload response then moves on through next.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.driver.api.Resource
import app.ui.binding.RegistrationFormBinding3
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.show
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationViewModel
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Registration of the PDVL or TDVL document for regions without a document guide: the driver picks
 * the licence type, then uploads the PDVL front or the TDVL front and back.
 */
class RegistrationPdvlOrTdvlActivity : RegistrationPdvlOrTdvlActivityBase() {

    /**
     * Created through the activity's default view-model factory, which the Hilt base class wraps.
     */
    internal val viewModel: RegistrationViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate; the NONE mode does no
     * locking.
     */
    internal val binding: RegistrationFormBinding3 by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationFormBinding3.inflate(layoutInflater)
    }

    /**
     * The array order is the spinner's item order, so spinner positions index straight into it and
     * indexOf maps a type back to a position.
     */
    private val licenseTypes: Array<RegistrationType> = RegistrationType.values()

    /**
     * Stays PDVL until the spinner or a loaded document changes it; save and refreshSaveState both
     * read it.
     */
    private var licenseType: RegistrationType = RegistrationType.PDVL

    /**
     * Read from the view model on each access rather than cached.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        // Set before getDriverDocument is called below.
        viewModel.setDocumentField(DocumentField.PDVL)
        setUpViews()
        // Each change of the loading counter is passed to showProgress.
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        // Any emitted upload response moves on through next, whatever it holds.
        viewModel.uploadDocumentResponse.observe(this) { next() }
        // While started, the enabled flag is handed to SaveButtonCollector; stopping the activity
        // cancels this collection and starting it again subscribes anew.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveButtonEnabled.collect(SaveButtonCollector<Boolean>(this@RegistrationPdvlOrTdvlActivity))
            }
        }
        lifecycleScope.launch {
            // Only successful document responses are bound; loading and error values are ignored
            // here.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getRequestDocumentResponse.collect { resource ->
                    if (resource is Resource.ResourceSuccess) bindDocument(resource.dataModel)
                }
            }
        }
        // The result reaches bindDocument through the collector above, and only when it succeeds.
        viewModel.getDriverDocument(forceReload = true, shouldEmitNotFoundError = false)
    }

    private fun setUpViews() = with(binding) {
        licenseSpinner.setTitle(R.string.registration_driving_licence_type)
        // The spinner row and its drop-down both use item_spinner, and each item shows
        // RegistrationType's string form.
        val adapter = ArrayAdapter(this@RegistrationPdvlOrTdvlActivity, R.layout.item_spinner, licenseTypes)
        adapter.setDropDownViewResource(R.layout.item_spinner)
        licenseSpinner.adapter = adapter
        // Each selection goes to onLicenseTypeSelected, which updates labels, sample images and
        // the save state.
        licenseSpinner.onItemSelections { onLicenseTypeSelected(it) }
        setUploadButtons(arrayListOf(frontPictureButton, backPictureButton))
        listOf(frontPictureButton, backPictureButton).forEach {
            // A loaded file on either button works out again whether save may be enabled.
            it.loadFileCallback(::refreshSaveState)
            setDocumentUploadButtonEvent(it)
        }
        // The label is next when hasSteps is true and save otherwise.
        saveButton.text = getString(if (hasSteps) R.string.next else R.string.save)
        saveButton.setOnSafeClickListener { save() }
    }

    /** Only an explicit false selects TDVL; the images of the chosen type are shown. */
    private fun bindDocument(document: DriverDocumentModel) = with(binding) {
        // The screen goes into approved mode whenever the PDVL field can no longer be edited.
        setDocumentApprovedMode(!document.isEditable(DocumentField.PDVL.value))
        setDocumentRemarksView(document)
        licenseType = if (document.pdvl == false) RegistrationType.TDVL else RegistrationType.PDVL
        if (licenseType == RegistrationType.PDVL) {
            frontPictureButton.fileUrl = document.pdvl_front
        } else {
            frontPictureButton.fileUrl = document.tdvl_front
            backPictureButton.fileUrl = document.tdvl_back
        }
        // Moving the spinner keeps its shown choice in line with licenseType.
        licenseSpinner.setSelection(licenseTypes.indexOf(licenseType))
    }

    private fun onLicenseTypeSelected(position: Int) {
        // A negative position, meaning nothing is selected, leaves the current type unchanged.
        if (position < 0) return
        licenseType = licenseTypes[position]
        // Exactly one sample layout is visible, the one that matches the type.
        binding.pdvlSampleImageLayout.visibility = if (licenseType == RegistrationType.PDVL) View.VISIBLE else View.GONE
        binding.tdvlSampleImageLayout.visibility = if (licenseType == RegistrationType.TDVL) View.VISIBLE else View.GONE
        when (licenseType) {
            RegistrationType.TDVL -> {
                binding.frontPictureButton.setLabel(getString(R.string.photo_pattern_3) + " (${getString(R.string.registration_front)})")
                binding.backPictureButton.setLabel(getString(R.string.photo_pattern_3) + " (${getString(R.string.registration_back)})")
                binding.backPictureButton.show()
            }
            RegistrationType.PDVL -> {
                binding.frontPictureButton.setLabel(getString(R.string.photo_pattern_2) + " (${getString(R.string.registration_front)})")
                // PDVL has no back side, so its button is hidden; a back file already picked stays
                // on the button but is neither required nor sent.
                binding.backPictureButton.hide()
            }
        }
        // Switching type changes what the save button needs, so the state is computed again.
        refreshSaveState()
    }

    /** PDVL needs its front; TDVL needs front and back. */
    private fun refreshSaveState() {
        val front = binding.frontPictureButton.hasFile
        // For TDVL with only a front picked this gives false; adding the back turns it true.
        viewModel.updateSaveButtonEnabled(
            if (licenseType == RegistrationType.PDVL) front else front && binding.backPictureButton.hasFile,
        )
    }

    private fun save() {
        val fileParts = ArrayList<MultipartBody.Part>()
        // PDVL sends one part named pdvlFront, and TDVL sends tdvlFront and tdvlBack.
        val (frontName, backName) = when (licenseType) {
            RegistrationType.PDVL -> "pdvlFront" to null
            RegistrationType.TDVL -> "tdvlFront" to "tdvlBack"
        }
        // A button with no file to prepare yields null and adds no part, so the list can be
        // shorter than the names.
        binding.frontPictureButton.prepareFilePart(frontName)?.let { fileParts.add(it) }
        if (backName != null) {
            binding.backPictureButton.prepareFilePart(backName)?.let { fileParts.add(it) }
        }
        // The pdvl flag in the body tells the two types apart; the reply comes back through
        // uploadDocumentResponse, which calls next.
        viewModel.uploadDocument(UploadDriverDocumentParam(pdvl = licenseType == RegistrationType.PDVL), fileParts)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // The remarks shown are those of the PDVL field, whichever type is selected.
        showRemarksView(document, DocumentField.PDVL.value, binding.remarksView)
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            driverType: DriverType? = null,
        ): Intent = Intent(activity, RegistrationPdvlOrTdvlActivity::class.java).apply {
            // With no driver type the extra is 0.
            putExtra(BaseRegistrationActivity.EXTRA_DRIVER_TYPE, driverType?.enum ?: 0)
        }
    }
}
