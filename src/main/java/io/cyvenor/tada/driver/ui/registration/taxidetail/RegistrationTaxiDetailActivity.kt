/*
 * A view-based taxi detail form built on RegistrationViewModel. onCreate inflates the binding,
 * sets the document field from fieldName and wires the views. It then starts three watchers bound
 * to the STARTED state before requesting the driver's document. Each edit to the company, plate,
 * maker, model or MDT picture goes through refreshSaveState, which recomputes the save button's
 * enabled flag in the view model. bindDocumentModel fills the form from a loaded document the same
 * way. save builds the upload from the trimmed fields and picks one of two view-model calls
 * according to isChangeCarModel.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TaxiRegistrationBinding
import app.ui.setOnSafeClickListener
import driver.table.taxiTable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.RegistrationViewModel
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The taxi details screen of regions without a document guide: taxi company, licence plate, car
 * maker and model, and the MDT photo for the companies that fit one. Saved as one document upload,
 * or as a change request when the car model is being changed.
 */
class RegistrationTaxiDetailActivity : TaxiDetailActivityBase() {

    internal val viewModel: RegistrationViewModel by viewModels()

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    internal val binding: TaxiRegistrationBinding by lazy(LazyThreadSafetyMode.NONE) {
        TaxiRegistrationBinding.inflate(layoutInflater)
    }

    /** The document last handed to the screen. */
    internal var documentModel: DriverDocumentModel? = null

    /**
     * Built lazily from the region code held by the view model. An unknown region or a missing
     * table gives an empty list, which leaves the spinner empty and save disabled.
     */
    private val companies: Array<TaxiCompany> by lazy {
        RegionConfiguration.fromCode(regionCode)?.taxiTable() ?: emptyArray()
    }

    /**
     * Resolved from the spinner position each time it is read. getOrNull turns an out-of-range
     * position, including -1 for no selection, into null.
     */
    private val selectedCompany: TaxiCompany?
        get() = companies.getOrNull(binding.taxiCompanySpinner.selectedItemPosition)

    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        viewModel.setDocumentField(DocumentField.fromValue(fieldName))
        setUpViews()
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        // Any upload response moves to the next screen.
        viewModel.uploadDocumentResponse.observe(this) { next() }
        lifecycleScope.launch { requestDocumentWatcher(this@RegistrationTaxiDetailActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { saveButtonWatcher(this@RegistrationTaxiDetailActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { updateDocumentWatcher(this@RegistrationTaxiDetailActivity, Lifecycle.State.STARTED) }
        // Runs last, after the observers and watchers are attached. The not-found error is
        // requested only in change-car-model mode.
        viewModel.getDriverDocument(forceReload = true, shouldEmitNotFoundError = isChangeCarModel)
    }

    private fun setUpViews() = with(binding) {
        taxiCompanySpinner.setTitle(R.string.register_taxi_sg)
        taxiCompanySpinner.setAdapter(
            ArrayAdapter(this@RegistrationTaxiDetailActivity, R.layout.spinner_item, android.R.id.text1, companies.map { it.rawName }),
        )
        // A company passed in the launching extras preselects the spinner; a value missing from
        // the table keeps the default selection.
        companies.indexOfFirst { it.value == taxiCompany }.takeIf { it >= 0 }?.let { taxiCompanySpinner.setSelection(it) }
        taxiCompanySpinner.onItemSelections { refreshSaveState() }
        // The engine type spinner and the car maker search are part of the shared layout but
        // hidden on this screen.
        engineTypeSpinner.isVisible = false
        carMakerSearchView.isVisible = false
        // Text watchers on all three fields keep the save state current while typing.
        listOf(taxiLicensePlateEdit, carMakerET, carModelET).forEach { it.editText.doAfterTextChanged { refreshSaveState() } }
        selectTaxiMdtPictureBtn.loadFileCallback { refreshSaveState() }
        setDocumentUploadButtonEvent(selectTaxiMdtPictureBtn)
        setUploadButtons(arrayListOf(selectTaxiMdtPictureBtn))
        // Shows Next when the screen is part of a step sequence, and Save otherwise.
        saveBtn.text = getString(if (hasSteps) R.string.next else R.string.save)
        saveBtn.setOnSafeClickListener { save() }
    }

    /** Fills the form with what the document already holds. */
    fun bindDocumentModel(document: DriverDocumentModel) = with(binding) {
        // A document that is not editable for this field puts the screen in approved mode.
        setDocumentApprovedMode(!document.isEditable(fieldName))
        // The company is matched by value; an unknown value leaves the selection unchanged.
        companies.indexOfFirst { it.value == document.taxi_company }.takeIf { it >= 0 }?.let { taxiCompanySpinner.setSelection(it) }
        taxiLicensePlateEdit.editText.setText(document.taxi_license_plate_number.orEmpty())
        carMakerET.editText.setText(document.car_maker.orEmpty())
        carModelET.editText.setText(document.car_model.orEmpty())
        selectTaxiMdtPictureBtn.fileUrl = document.taxi_mdt
        // setText fires the text watchers while the form is only partly filled, so one last call
        // recomputes from the complete form.
        refreshSaveState()
    }

    /** Saving needs a company, the plate, maker and model, and the MDT photo where the company fits one. */
    private fun refreshSaveState() = with(binding) {
        val company = selectedCompany
        // With no company, or one that needs no MDT, the picture button is hidden rather than just
        // optional.
        selectTaxiMdtPictureBtn.isVisible = company?.needMDT == true
        // For example, a company without MDT plus a filled plate, maker and model enables save
        // with no picture. Clearing any field, or switching to an MDT company with no file,
        // disables it.
        viewModel.updateSaveButtonEnabled(
            company != null &&
                taxiLicensePlateEdit.editText.text.isNotBlank() &&
                carMakerET.editText.text.isNotBlank() &&
                carModelET.editText.text.isNotBlank() &&
                (!company.needMDT || selectTaxiMdtPictureBtn.hasFile),
        )
    }

    private fun save() = with(binding) {
        val company = selectedCompany
        val params = UploadDriverDocumentParam(
            taxiCompany = company?.value,
            taxiLicensePlateNumber = taxiLicensePlateEdit.editText.text.toString().trim(),
            carMaker = carMakerET.editText.text.toString().trim(),
            carModel = carModelET.editText.text.toString().trim(),
        )
        val fileParts = ArrayList<MultipartBody.Part>()
        // The MDT part is attached only for MDT companies, so a picture left from an earlier
        // choice is not sent. A null part from prepareFilePart adds nothing.
        if (company?.needMDT == true) {
            selectTaxiMdtPictureBtn.prepareFilePart("taxiMdt")?.let { fileParts.add(it) }
        }
        // Change-car-model mode sends a change request; otherwise a regular upload is sent, and
        // its response triggers next() through the observer set in onCreate.
        if (isChangeCarModel) {
            viewModel.updateRequestDocument(true, params, fileParts)
        } else {
            viewModel.uploadDocument(params, fileParts)
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>?,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean,
        ): Intent = Intent(activity, RegistrationTaxiDetailActivity::class.java).apply {
            putExtra(BaseRegistrationActivity.EXTRA_FIELD_LIST, fieldList)
            // A missing driver type is stored as 0.
            putExtra(BaseRegistrationActivity.EXTRA_DRIVER_TYPE, driverType?.enum ?: 0)
            putExtra(BaseRegistrationActivity.EXTRA_TAXI_COMPANY, taxiCompany)
            putExtra(BaseRegistrationActivity.EXTRA_HAS_STEPS, hasSteps)
            putExtra(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL, isChangeCarModel)
            // In stepped flows the next screen gets this step plus one; otherwise no step extra is
            // set.
            if (hasSteps) putExtra(BaseRegistrationActivity.EXTRA_STEP, activity.step + 1)
        }
    }
}
