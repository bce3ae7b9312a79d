/*
 * Hosts the vaccination status form. onCreate inflates the layout, wires the views, starts the
 * observers and only then requests the document, so listeners are in place before results arrive.
 * Spinner picks go to selectStatus, the proof button reports whether it holds a file, and the save
 * button builds the upload from the current status. Four helper objects, each given the STARTED
 * state, are launched in lifecycleScope. A loaded document sets the approved mode, the spinner's
 * enabled state, the proof image and the remarks.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bank.display.FilePartFactory
import app.driver.api.Resource
import app.ui.binding.VaccinationRecordBinding
import app.ui.setOnSafeClickListener
import com.jakewharton.rxbinding2.widget.itemSelections
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.fileUrl
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * Vaccination status screen for the regions without a document guide. The driver picks a status;
 * VACCINATED asks for the proof image and the vaccination date, EXEMPTED for the proof image only.
 * A successful upload closes the screen.
 */
class RegistrationVaccinatedStatusActivity : VaccinatedStatusActivityBase() {

    /**
     * Scoped to this activity, so the view model and its state survive configuration changes.
     */
    private val viewModel: RegistrationVaccinatedStatusViewModel by viewModels()

    /**
     * Created lazily without locking; its first read is setContentView in onCreate.
     */
    internal val binding: VaccinationRecordBinding by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflaterProvider(this)()
    }

    /**
     * Read on every access from the view model's region code, which is empty when no region is
     * known.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    /**
     * Exposes the private view model to helpers in this package, such as ObserveViewModelBlock.
     */
    internal fun viewModel(): RegistrationVaccinatedStatusViewModel = viewModel

    internal fun binding(): VaccinationRecordBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        initViews()
        observeViewModel()
        // Comes after observeViewModel, so every observer is already subscribed when the response
        // arrives.
        viewModel.getDocument()
    }

    private fun initViews() {
        // Registers the proof button as the screen's only upload button and attaches its pick
        // event.
        setUploadButtons(arrayListOf(binding.vaccinatedProofImageButton))
        setDocumentUploadButtonEvent(binding.vaccinatedProofImageButton)
        // Called after the button loads a file; it passes whether the button now holds a file.
        binding.vaccinatedProofImageButton.loadFileCallback = {
            viewModel.loadImageFile(binding.vaccinatedProofImageButton.hasFile)
        }
        setExternalRecordLink(this, binding.externalRecordUrlText)
        binding.vaccinationDatePicker.initDatePickerComposeView(
            viewModel.expiryDateUiState.value,
            binding.composeView,
        )
        // The first emission is the current position, which the view model already knows.
        binding.statusSpinner.itemSelections()
            .skipInitialValue()
            .subscribe { position -> viewModel.selectStatus(position) }
        binding.saveButton.setOnSafeClickListener { uploadDocument() }
    }

    /** Index 0 is the "pick an item" entry, the statuses follow. */
    fun setStatusOptions(messages: List<String>) {
        // Sets a new adapter on each call, so the spinner always lists exactly the latest
        // messages.
        binding.statusSpinner.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            messages,
        )
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        viewModel.saveButtonEnabled.observe(this) { binding.saveButton.isEnabled = it }
        // Only success results update the views; loading and error responses are ignored here.
        viewModel.getDocumentResponse.observe(this) { response ->
            if (response is Resource.ResourceSuccess) showDocument(response.dataModel)
        }
        // Each helper gets this activity both as its host and as its lifecycle owner.
        lifecycleScope.launch { ObserveViewModelLifecycle(this@RegistrationVaccinatedStatusActivity, Lifecycle.State.STARTED, this@RegistrationVaccinatedStatusActivity).observe() }
        lifecycleScope.launch { ExpiryDateLifecycle(this@RegistrationVaccinatedStatusActivity, Lifecycle.State.STARTED, this@RegistrationVaccinatedStatusActivity).observe() }
        lifecycleScope.launch { SpinnerSelectionLifecycle(this@RegistrationVaccinatedStatusActivity, Lifecycle.State.STARTED, this@RegistrationVaccinatedStatusActivity).observe() }
        lifecycleScope.launch { UploadDocumentLifecycle(this@RegistrationVaccinatedStatusActivity, Lifecycle.State.STARTED, this@RegistrationVaccinatedStatusActivity).observe() }
    }

    private fun showDocument(document: DriverDocumentModel) {
        // Editability is read for this page's field, and approved mode is its inverse, so an
        // approved document also locks the spinner.
        val editable = document.isEditable(viewModel.documentField.value)
        setDocumentApprovedMode(!editable)
        binding.statusSpinner.isEnabled = editable
        binding.vaccinatedProofImageButton.fileUrl = document.vaccinatedProofImageFileUrl
        setDocumentRemarksView(document)
    }

    private fun uploadDocument() {
        // With no status picked, the click sends nothing.
        val status = viewModel.vaccinationStatus.value ?: return
        // Only VACCINATED sends a date, and UNVACCINATED sends no proof image.
        val params = UploadDriverDocumentParam(
            vaccinatedStatus = status.name,
            lastVaccinatedDate = viewModel.vaccinatedDate.takeIf { status == VaccinationStatus.VACCINATED },
        )
        val fileParts = ArrayList<MultipartBody.Part>()
        val proofFile = binding.vaccinatedProofImageButton.file
        // An EXEMPTED or VACCINATED status with no file attached sends no part at all.
        if (status != VaccinationStatus.UNVACCINATED && proofFile != null) {
            fileParts.add(FilePartFactory.toMultipartBodyPart(proofFile, "vaccinatedProof"))
        }
        viewModel.uploadDocument(params, fileParts)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, viewModel.documentField.value, binding.remarksView)
    }

    companion object {
        /**
         * Carries no extras.
         */
        fun createIntent(context: Context): Intent =
            Intent(context, RegistrationVaccinatedStatusActivity::class.java)
    }
}
