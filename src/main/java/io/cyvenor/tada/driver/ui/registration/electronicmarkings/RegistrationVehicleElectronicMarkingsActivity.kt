/*
 * Screen where a driver enters a vehicle electronic marking: front and back photos, a text value
 * and an expiry date, which are then saved through the view model. onCreate inflates the binding,
 * sets up the views, wires the input listeners and starts the collectors, and only then asks the
 * view model to load the document. User input goes one way, from the upload buttons and the text
 * field into the view model's update methods. View-model flows come back the other way into the
 * views, collected only while the activity is at least CREATED or STARTED. Pressing save calls
 * uploadDocument, and a moveToNextStep emission advances the registration flow through next().
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import app.registration.content.ContactDescription
import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import databinding.RegistrationVehicleElectronicMarkingsBinding
import app.ui.setOnSafeClickListener
import app.ui.toBackDocumentUploadButtonText
import app.ui.toFileUrlInfo
import app.ui.toFrontDocumentUploadButtonText
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import kotlinx.coroutines.launch

class RegistrationVehicleElectronicMarkingsActivity : ElectronicMarkingsActivityComponentBase() {

    /**
     * The viewModels delegate scopes the view model to this activity, so its flows and state
     * survive configuration changes while views are rebuilt.
     */
    val viewModel by viewModels<RegistrationVehicleElectronicMarkingsViewModel>()

    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips locking, so this
     * must only be read from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationVehicleElectronicMarkingsBinding.inflate(layoutInflater)
    }

    /**
     * The region is read once, through regionCode, at first access (the getDocument call in
     * onCreate); a later region change in the view model does not rebuild this processor.
     */
    val documentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode), context
        )
    }

    /**
     * getDocument runs last so that the click listeners and collectors already exist when the
     * loaded data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        setupClickListeners()
        observeViewModel()

        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    private fun setupViews() {
        setUploadButtons(
            arrayListOf(
                binding.electronicMarkingsFrontPictureBtn,
                binding.electronicMarkingsBackPictureBtn
            )
        )

        binding.electronicMarkingsFrontPictureBtn.setLabel(context.toFrontDocumentUploadButtonText(R.string.lb_electronic_marking))
        binding.electronicMarkingsBackPictureBtn.setLabel(context.toBackDocumentUploadButtonText(R.string.lb_electronic_marking))

        // The date picker gets only the current uiState snapshot here; later changes reach it
        // through the expiryDate collector in observeViewModel.
        binding.expiryDatePicker.initDatePickerComposeView(viewModel.uiState.value.expiryDateUiState, binding.composeView)
    }

    /**
     * The annotation silences the lint check on the discarded result of subscribe on the
     * text-change stream below.
     */
    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        showActionBar()
        setDocumentUploadButtonEvent(binding.electronicMarkingsFrontPictureBtn)
        setDocumentUploadButtonEvent(binding.electronicMarkingsBackPictureBtn)

        // When a picked file finishes loading, the button's state is converted to a FileUrlInfo
        // and pushed to the view model, whose frontImage flow then writes it back through
        // setImage.
        binding.electronicMarkingsFrontPictureBtn.loadFileCallback {
            viewModel.updateFrontImage(binding.electronicMarkingsFrontPictureBtn.toFileUrlInfo())
        }

        binding.electronicMarkingsBackPictureBtn.loadFileCallback {
            viewModel.updateBackImage(binding.electronicMarkingsBackPictureBtn.toFileUrlInfo())
        }

        // skipInitialValue drops the emission of the text already present at subscribe time. Text
        // set programmatically by the electronicMarkings collector still emits here and is sent
        // back to updateElectronicMarkings.
        binding.electronicMarkingsEditText
            .textChanges()
            .skipInitialValue()
            .subscribe {
                viewModel.updateElectronicMarkings(it.toString())
            }

        binding.saveBtn
            .setOnSafeClickListener {
                viewModel.uploadDocument()
            }
    }

    private fun observeViewModel() {
        // The loading counter drives the progress indicator; the value is force-unwrapped before
        // being passed on.
        viewModel.loadingCounter.observe(this, { showProgress(it!!) })

        // CREATED collectors start once the activity is created and are cancelled only on destroy.
        // collectLatest cancels a still-running block when a newer value arrives. A null document
        // is ignored, so the remarks view keeps its previous content.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { document ->
                    if (document == null) return@collectLatest

                    setDocumentRemarksView(document)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The approved mode is the inverse of editability: isEditable false puts the
                // screen into approved mode.
                viewModel.isEditable.collectLatest { isEditable ->
                    setDocumentApprovedMode(!isEditable)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.documentGuide.collectLatest { documentGuide ->
                    showDocumentGuideView(documentGuide) { imageUrl ->
                        showPreviewSampleImage(imageUrl)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.contactDescription.collectLatest { showContactDescription(it) }
            }
        }
        lifecycleScope.launch {
            // STARTED collectors are cancelled on stop and relaunched on start, so each time the
            // screen returns to the foreground the current image is applied to the button again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.frontImage.collectLatest { binding.electronicMarkingsFrontPictureBtn.setImage(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.backImage.collectLatest { binding.electronicMarkingsBackPictureBtn.setImage(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.electronicMarkings.collectLatest { binding.electronicMarkingsEditText.text = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Visibility of the save button comes from reEditButtonState, while its enabled
                // state comes from isSaveEnabled further down; both writers act on the same view.
                viewModel.reEditButtonState.collectLatest { setReEditButtonState(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The remark text itself is not shown here; it only decides the remarks view's
                // visibility (see setRemarkState).
                viewModel.remarkState.collectLatest { setRemarkState(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.reviewCompleted.collectLatest { showReviewCompletedView(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isSaveEnabled.collectLatest { binding.saveBtn.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.previewUiState.collectLatest { updatePreviewUiState(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Success only sets RESULT_OK for the caller; finishing or moving on is left to
                // the moveToNextStep collector.
                viewModel.updateProfileSuccess.collectLatest { onUpdateProfileSuccess() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collectLatest { showErrorDialog(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.toastMessage.collectLatest { showToast(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.expiryDate.collectLatest { binding.expiryDatePicker.updateUiState(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.moveToNextStep.collectLatest {
                    next()
                }
            }
        }
    }

    /**
     * The public property viewModel already compiles to a JVM getter named getViewModel, so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    /**
     * Both the local file and the remote URL come from the same FileUrlInfo; a null value passes
     * null to both setters.
     */
    private fun UploadImageButton.setImage(fileUrlInfo: FileUrlInfo?) {
        setFile(fileUrlInfo?.file)
        setFileUrl(fileUrlInfo?.imageUrl)
    }

    /**
     * Descriptions are always added. The sample image is added only when the guide's samples are
     * the VehicleElectronicMarkings variant and the front image is non-null; no back sample is
     * shown.
     */
    private fun showDocumentGuideView(guide: VehicleElectronicMarkingsDocumentGuide, onPreview: (String) -> Unit) {
        documentGuideProcessor.addDescriptionLayout(guide.statusType, guide.guideInfo.documentDescriptions, binding.descLayout)
        (guide.guideInfo.documentSampleImages as? DocumentSampleImage.VehicleElectronicMarkings)?.vehicleElectronicMarkingsFront?.let {
            documentGuideProcessor.addSampleImageLayout(guide.statusType, R.string.lb_electronic_marking, it, binding.sampleImageLayout, onPreview)
        }
    }

    private fun showContactDescription(contact: ContactDescription) {
        // Contact text goes into the same descLayout as the guide descriptions.
        documentGuideProcessor.addContactDescriptionLayout(contact, binding.descLayout)
    }

    private fun setReEditButtonState(visible: Boolean) {
        binding.saveBtn.isVisible = visible
    }

    private fun setRemarkState(remark: String) {
        // A blank remark such as "   " hides the view just as an empty one does.
        binding.remarksView.isVisible = remark.isNotBlank()
    }

    private fun showReviewCompletedView(completed: Boolean) {
        binding.electronicMarkingsEditText.setRegistrationOff(completed)
    }

    private fun updatePreviewUiState(visible: Boolean) {
        binding.sampleImageLayout.isVisible = visible
    }

    private fun onUpdateProfileSuccess() {
        setResult(RESULT_OK)
    }

    private fun showErrorDialog(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * fieldName comes from the base class and selects which field's remarks are shown from the
     * document.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * Delegates to the view model's current region, which is the value the documentGuideProcessor
     * lazy reads on first use.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    companion object {
        /**
         * Builds the launch intent with the registration extras under string keys, which the
         * receiving side must read with the same keys.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean,
            documentActionType: DocumentActionType
        ): Intent {

            val intent = Intent(activity, RegistrationVehicleElectronicMarkingsActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            // A null driverType is stored as 0 rather than being left out.
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            intent.putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)

            // The step extra is written only for stepped flows, one past the caller's step: a
            // caller on step 2 launches this screen as step 3.
            if (hasSteps) {
                intent.putExtra("_Register/STEP", activity.step + 1)
            }

            return intent
        }
    }
    /**
     * Each watch function pairs with a collect function. repeatOnLifecycle starts the collection
     * whenever the owner reaches the given state (STARTED by default) and cancels it when the
     * owner drops below that state.
     */
    private suspend inline fun watchUiState(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectUiState(activity)
        }
    }
    private suspend inline fun collectUiState(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // Wraps the view model's uiState in SaveButtonTextFlow and collects it into a
        // SaveButtonTextSetter bound to the given activity.
        return SaveButtonTextFlow(activity.getViewModel().uiState).collect(SaveButtonTextSetter(activity))
    }
    private suspend inline fun watchUiStateB(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectUiStateB(activity)
        }
    }
    private suspend inline fun collectUiStateB(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // Same pattern as collectUiState, but wrapping uiState in IsSaveButtonEnabledFlow with a
        // SaveButtonStateCollector.
        return IsSaveButtonEnabledFlow(activity.getViewModel().uiState).collect(SaveButtonStateCollector(activity))
    }
    private suspend inline fun watchUploadDocument(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectUploadDocument(activity)
        }
    }
    private suspend inline fun collectUploadDocument(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // collectLatest cancels the NextStepCollector's handling of an earlier uploadDocument
        // emission when a newer one arrives.
        return activity.getViewModel().uploadDocument.collectLatest(NextStepCollector(activity))
    }
    private suspend inline fun watchEditable(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        return owner.lifecycle.repeatOnLifecycle(state) {
            collectEditable(activity)
        }
    }
    private suspend inline fun collectEditable(activity: RegistrationVehicleElectronicMarkingsActivity)
    {
        // Each editable emission is handed to a LoadingStateCollector for the activity, with the
        // same cancel-on-newer rule as collectUploadDocument.
        return activity.getViewModel().editable.collectLatest(LoadingStateCollector(activity))
    }
}
