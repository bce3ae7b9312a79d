/*
 * Builds a generic upload screen for whichever document field the intent names. onCreate asks the
 * view model to load the driver's document, and lifecycle blocks started alongside the load handle
 * the results. bindDocument lays out the remarks and descriptions, and bindDocumentImages rebuilds
 * one upload button per image slot. Every file a button loads re-evaluates refreshSaveState. On
 * save, each picked image becomes a multipart part whose name comes from partNames by button
 * position. The parts go to uploadDocument or, for a car model change, to updateRequestDocument,
 * and a response moves on via next().
 */
package io.cyvenor.tada.driver.ui.registration

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.bank.display.BulletListBuilder
import app.bank.display.FilePartFactory
import app.compose.util.LocalizedStringFormatter
import app.driver.docdesc.UploadDescTextView
import app.ui.binding.DocumentUploadBinding
import app.ui.setOnSafeClickListener
import app.ui.setViewId
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.UploadButtonsMetadata
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.component.fileUrl
import kotlinx.coroutines.launch
import okhttp3.MultipartBody

/**
 * The plain upload screen for a document field that has no screen of its own: the field's
 * descriptions, one upload button per image the region asks for, and a save button. Each image
 * goes up as a file part named after the document's JSON key. A changed car model is sent as a
 * change request instead of an upload.
 */
class RegistrationDocumentUploadActivity : RegistrationDocumentUploadActivityBase() {

    lateinit var dateTimeLocalizeFormatter: LocalizedStringFormatter

    /**
     * Scoped to this activity, so the lifecycle blocks reach the same instance through
     * getViewModel.
     */
    internal val viewModel: RegistrationViewModel by viewModels()

    /**
     * Inflated on first access, which happens at setContentView in onCreate; the NONE mode means
     * no locking, so it is only touched from the main thread.
     */
    internal val binding: DocumentUploadBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentUploadBinding.inflate(layoutInflater)
    }

    private var document: DriverDocumentModel? = null

    /**
     * Re-derived from fieldName on every read, so the when-branches below always follow the
     * current intent field.
     */
    private val documentField: DocumentField get() = DocumentField.fromValue(fieldName)

    /**
     * Read live from the view model instead of being cached.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set first because later steps write into binding views.
        setContentView(binding.root)
        showActionBar()
        // The field is handed over before getDriverDocument below, so the load applies to this
        // field.
        viewModel.setDocumentField(documentField)
        binding.uploadTypeTV.text = mapToStringRes(fieldName, false, driverType)
        // The later button only appears inside a multi-step flow, and it skips this step without
        // saving.
        binding.laterBtn.isVisible = hasSteps
        binding.laterBtn.setOnSafeClickListener { next() }
        binding.saveAndNextBtn.setOnSafeClickListener { saveDocument() }
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        // Every upload response advances the flow; the callback ignores the value it receives.
        viewModel.uploadDocumentResponse.observe(this) { next() }
        // Each block receives this activity as both owner and screen, with STARTED as its state,
        // and all three start before the document is requested.
        lifecycleScope.launch { RequestDocumentLifecycleBlock(this@RegistrationDocumentUploadActivity, Lifecycle.State.STARTED, this@RegistrationDocumentUploadActivity).invoke() }
        lifecycleScope.launch { SaveButtonLifecycleBlock(this@RegistrationDocumentUploadActivity, Lifecycle.State.STARTED, this@RegistrationDocumentUploadActivity).invoke() }
        lifecycleScope.launch { UpdateDocumentLifecycleBlock(this@RegistrationDocumentUploadActivity, Lifecycle.State.STARTED, this@RegistrationDocumentUploadActivity).invoke() }
        // forceReload skips any cached document. Not-found errors are emitted only when changing
        // the car model.
        viewModel.getDriverDocument(forceReload = true, shouldEmitNotFoundError = isChangeCarModel)
    }

    fun getViewModel() = viewModel

    /** Keeps the loaded document and shows its remarks and the field's descriptions. */
    fun bindDocument(document: DriverDocumentModel) {
        // Also used to choose the descriptions and the remarks shown for this document.
        this.document = document
        // The screen goes read-only when the loaded document marks this field as not editable.
        setDocumentApprovedMode(!document.isEditable(fieldName))
        setDocumentRemarksView(document)
        // The layout is cleared first so a repeated bind does not stack another copy of the
        // bullets.
        binding.uploadDescLayout.removeAllViews()
        descriptions(document).forEach {
            BulletListBuilder.addBulletSpanItemsWithResIds(this, binding.uploadDescLayout, it.descriptionResIds, it.withBullet)
        }
    }

    /** Rebuilds the upload buttons from the images the document already holds. */
    fun bindDocumentImages(document: DriverDocumentModel) {
        // The field decides how many buttons there are, their labels and their existing image
        // URLs.
        val metadata = uploadButtons(document)
        // Old buttons are removed so a repeated bind replaces them instead of adding to them.
        binding.uploadBtnsLayout.removeAllViews()
        val buttons = metadata.buttonInfos.map { (label, url) ->
            UploadImageButton(this).apply {
                setViewId(this)
                // An empty string stands in for the label when the metadata asks to hide it.
                this.label = if (metadata.hideImageBtnLabels) "" else label
                // A stored image is shown only when the metadata says the document was uploaded;
                // otherwise the button starts empty.
                fileUrl = if (metadata.uploaded) url else null
                // Whenever a button loads a file, the save button's state is recomputed.
                loadFileCallback { refreshSaveState() }
                setDocumentUploadButtonEvent(this)
                this@RegistrationDocumentUploadActivity.binding.uploadBtnsLayout.addView(this)
            }
        }
        // The buttons are registered in build order, and saveDocument and partNames rely on that
        // order.
        setUploadButtons(ArrayList(buttons))
    }

    /** Saving needs every upload button to hold an image. */
    fun refreshSaveState() {
        // For example, with two buttons where only one holds a file, save stays disabled; with no
        // buttons it is disabled as well.
        viewModel.updateSaveButtonEnabled(uploadButtons.isNotEmpty() && uploadButtons.all { it.hasFile })
    }

    private fun saveDocument() {
        // Names are fixed by button position, so a button without a file still uses up its name.
        // For driving licence with only the back picked, the one part is named
        // "drivingLicenseBack".
        val partNames = partNames(uploadButtons.size)
        val fileParts = ArrayList<MultipartBody.Part>()
        uploadButtons.forEachIndexed { index, button ->
            button.file?.let { fileParts.add(FilePartFactory.toMultipartBodyPart(it, partNames[index])) }
        }
        // The parameter carries no fields, so only the images go up. A car model change sends them
        // as a change request instead.
        if (isChangeCarModel) {
            viewModel.updateRequestDocument(true, UploadDriverDocumentParam(), fileParts)
        } else {
            viewModel.uploadDocument(UploadDriverDocumentParam(), fileParts)
        }
    }

    /**
     * Picks the builder that matches the field, and any field not listed uses the common builder.
     * Vehicle register also takes the driver type, and the profile picture builder is given only
     * the document's profile picture.
     */
    private fun uploadButtons(document: DriverDocumentModel): UploadButtonsMetadata {
        val buttons = registrationUI.registrationUploadButton
        return when (documentField) {
            DocumentField.DriverLicense -> buttons.getDriverLicenseUploadBtn(this, document)
            DocumentField.PDVL -> buttons.getPDVLUploadBtn(this, document)
            DocumentField.TDVL -> buttons.getTDVLUploadBtn(this, document)
            DocumentField.NRIC -> buttons.getNRICUploadBtn(this, document)
            DocumentField.Insurance -> buttons.getCommercialInsuranceUploadBtn(this, document)
            DocumentField.VtiDocs -> buttons.getCommercialVtiDocsUploadBtn(this, document)
            DocumentField.VehicleOwnership -> buttons.getVehicleOwnershipUploadBtn(this, document)
            DocumentField.JudicialRecord -> buttons.getJudicialRecordUploadBtn(this, document)
            DocumentField.VehicleRegister -> buttons.getVehicleRegisterUploadBtn(this, document, driverType)
            DocumentField.Decal -> buttons.getDecalUploadBtn(this, document)
            DocumentField.PoliceClearanceCertificate -> buttons.getDriverPoliceClearanceCertificateUploadBtn(this, document)
            DocumentField.ProfilePicture -> buttons.getProfilePictureUploadBtn(this, document.profile_picture)
            else -> buttons.getCommonUploadBtn(this, document)
        }
    }

    /**
     * Insurance and vehicle register descriptions depend on the document's driver type, and VTI
     * docs depend on the region. Any field not listed, police clearance included, shows no
     * descriptions.
     */
    private fun descriptions(document: DriverDocumentModel): List<UploadDescTextView> {
        val desc = registrationUI.registrationDesc
        return when (documentField) {
            DocumentField.DriverLicense -> desc.getDriverLicenseDesc()
            DocumentField.PDVL -> desc.getPDVLDesc()
            DocumentField.TDVL -> desc.getTDVLDesc()
            DocumentField.NRIC -> desc.getNRICDesc()
            DocumentField.Insurance -> desc.getInsuranceDocDesc(document.driverType)
            DocumentField.VtiDocs -> desc.getVtiDocsDesc(regionCode)
            DocumentField.VehicleOwnership -> desc.getVehicleOwnershipDesc()
            DocumentField.JudicialRecord -> desc.getJudicialRecordDesc()
            DocumentField.VehicleRegister -> desc.getVehicleRegisterDesc(document.driverType)
            DocumentField.Decal -> desc.getDecalDesc()
            DocumentField.TaxiHiringAgreement -> desc.getTaxiHiringAgreementDecs()
            DocumentField.ProfilePicture -> desc.getProfilePictureDesc()
            else -> emptyList()
        }
    }

    /**
     * The part name of each button: the JSON key of the document field its image fills, in the
     * order the buttons are built. Document lists repeat their one key.
     */
    private fun partNames(count: Int): List<String> {
        // Every list holds at least one key, so keys.last() below always has a value.
        val keys = when (documentField) {
            DocumentField.DriverLicense -> listOf("drivingLicenseFront", "drivingLicenseBack")
            DocumentField.PDVL -> listOf("pdvlFront", "decal")
            DocumentField.TDVL -> listOf("tdvlFront", "tdvlBack")
            DocumentField.NRIC -> listOf("nricFront", "nricBack")
            DocumentField.Insurance -> listOf("insuranceDocs")
            DocumentField.VtiDocs -> listOf("vtiDocs")
            DocumentField.VehicleOwnership -> listOf("vehicleOwnershipDocs")
            DocumentField.TaxiHiringAgreement -> listOf("taxiHiringAgreementDocs")
            DocumentField.JudicialRecord -> listOf("judicialRecord")
            DocumentField.VehicleRegister -> listOf("vehicleRegisterBack")
            DocumentField.Decal -> listOf("decal")
            DocumentField.PoliceClearanceCertificate -> listOf("driverPoliceClearanceCertificate")
            DocumentField.ProfilePicture -> listOf("profilePicture")
            else -> listOf(fieldName)
        }
        // Extra buttons repeat the last key. For example, Insurance with three buttons gives
        // "insuranceDocs" three times, and PDVL with two gives "pdvlFront" then "decal"; a count
        // of zero gives an empty list.
        return List(count) { keys.getOrElse(it) { keys.last() } }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // The remarks shown are the ones for this screen's field.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean = false,
        ): Intent = Intent(activity, RegistrationDocumentUploadActivity::class.java).apply {
            putExtra(BaseRegistrationActivity.EXTRA_FIELD_LIST, fieldList)
            // A missing driver type is sent as 0.
            putExtra(BaseRegistrationActivity.EXTRA_DRIVER_TYPE, driverType?.enum ?: 0)
            putExtra(BaseRegistrationActivity.EXTRA_TAXI_COMPANY, taxiCompany)
            putExtra(BaseRegistrationActivity.EXTRA_HAS_STEPS, hasSteps)
            putExtra(BaseRegistrationActivity.EXTRA_CHANGE_CAR_MODEL, isChangeCarModel)
            // The step only advances inside a multi-step flow; otherwise no step extra is set.
            if (hasSteps) putExtra(BaseRegistrationActivity.EXTRA_STEP, activity.step + 1)
        }
    }
}
