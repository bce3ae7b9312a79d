/*
 * Shows a form for one Tdip document, with a plate number, issue and expiry dates and an image
 * upload button, and keeps the views in step with RegistrationTdipViewModel. onCreate builds the
 * views and a region-specific DocumentGuideProcessor, wires the input listeners and starts the
 * flow collectors before asking the view model to load the document. Data moves in two directions.
 * View model flows drive the remarks, the guide and contact text, the date pickers, the plate
 * field and the upload buttons. Plate edits, image picks and the save click go back through view
 * model calls. An upload success event sets RESULT_OK and finishes the activity.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RegistrationDetailsBinding
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.FlowCollector

class RegistrationTdipActivity : TdipActivityBase() {

    internal val viewModel: RegistrationTdipViewModel by viewModels()
    /**
     * The binding is created on first access, which is the setContentView call in onCreate.
     * LazyThreadSafetyMode.NONE adds no locking, so it must only be read from the main thread.
     */
    internal val binding: RegistrationDetailsBinding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationDetailsBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in onCreate before any collector starts. renderGuide and renderContact dereference
     * it, so calling them earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Reads the view model's current region value each time it is accessed. The guide processor is
     * therefore built for whatever region the view model holds at onCreate.
     */
    override val regionCode: String? get() = viewModel.regionCode.value

    /**
     * The processor is created before observeViewModel, because the guide and contact collectors
     * render through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDocumentGuideProcessor()
        showActionBar()
        initDatePickers()
        bindListeners()
        observeViewModel()

        viewModel.getDocumentInfo(isChangeCarModel, documentGuideProcessor)
    }

    /**
     * The pickers are seeded from the current uiState snapshot. Later date changes re-run the same
     * initialisation through the collectors in observeViewModel.
     */
    private fun initDatePickers() {
        binding.uploadTypeTV.setText(mapToStringRes(fieldName, false))
        binding.dateOfissueDatePicker.initDatePickerComposeView(
            viewModel.uiState.value.dateOfIssue, binding.issueDateComposeView
        )
        binding.dateOfExpiryDatePicker.initDatePickerComposeView(
            viewModel.uiState.value.dateOfExpiry,
            binding.expiryDateComposeView
        )
    }

    private fun initDocumentGuideProcessor() {
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    /**
     * Every plate text change is pushed to the view model.
     */
    private fun bindListeners() {
        binding.tdipPlateNumberEditText.textChanges().subscribe {
            viewModel.updateTdipPlateNumber(it.toString())
        }
        binding.saveBtn.setOnSafeClickListener {
            // The save request carries the whole uploadButtons list as it stands at click time.
            val params = UploadTdipDocumentParam(
                uploadBtnList = uploadButtons
            )
            viewModel.uploadDocument(params)
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * Throws IndexOutOfBoundsException if currentIndex is not below the number of buttons added so
     * far.
     */
    fun clickSelectedUploadButton() {
        uploadButtons[currentIndex].performClick()
    }

    /**
     * repeatOnLifecycle cancels its block when the lifecycle drops below the given state and
     * restarts it when the state is reached again. STARTED collectors pause while the screen is in
     * the background. CREATED collectors (remarks, guide, contact, upload button) keep running
     * until destroy.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this, ::updateLoading)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collect { document ->
                    document?.let(::setDocumentRemarksView)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.isSaveButtonEnabled() }.collect { enabled ->
                    binding.saveBtn.isEnabled = enabled
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uploadSuccessEvent.collect {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorMessage.collect { message ->
                    Toast.makeText(this@RegistrationTdipActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null isEditable counts as not editable, so the field stays disabled until the
                // state says true.
                viewModel.uiState.map { it.isEditable == true }.collect { editable ->
                    binding.tdipPlateNumberEditText.isEnabled = editable
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.guideUiState.collect { renderGuide(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.contactUiState.collect { renderContact(it) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only a changed button state goes to renderTdipFront, and each call appends one
                // more button to uploadButtons and uploadBtnsLayout.
                viewModel.uiState.mapLatest { it.imageUploadButtonUiState }.distinctUntilChanged().collect { state ->
                    state?.let(::renderTdipFront)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each new expiry value re-initialises the picker's compose view instead of only
                // updating its date.
                viewModel.uiState.map { it.dateOfExpiry }.collect { dateOfExpiry ->
                    binding.dateOfExpiryDatePicker.initDatePickerComposeView(
                        dateOfExpiry,
                        binding.expiryDateComposeView
                    )
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null document or a null plate number clears the field.
                viewModel.document.map { it?.taxiDriverIdentityPlateNumber }.collect { plateNumber ->
                    binding.tdipPlateNumberEditText.text = plateNumber ?: ""
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.dateOfIssue }.collect { dateOfIssue ->
                    binding.dateOfissueDatePicker.initDatePickerComposeView(
                        dateOfIssue,
                        binding.issueDateComposeView
                    )
                }
            }
        }
    }

    /**
     * Forwards the loading counter from the LiveData to showProgress.
     */
    private fun updateLoading(counter: Int) {
        showProgress(counter)
    }

    /**
     * Null and non-Guide states are ignored. Descriptions go into descLayout, the same container
     * renderContact writes to, so guide and contact content stack in the order their states
     * arrive.
     */
    internal fun renderGuide(uiState: RegistrationTdipState?) {
        (uiState as? RegistrationTdipState.Guide)?.guide?.let { guide ->
            documentGuideProcessor.addDescriptionLayout(
                guide.statusType,
                guide.descriptionList,
                binding.descLayout
            )

            // The sample image section is added only when a URL is present, and tapping it opens a
            // preview of that URL.
            guide.sampleImage?.let { sampleImage ->
                documentGuideProcessor.addSampleImageLayout(
                    statusType = guide.statusType,
                    titleRes = R.string.document_tdip,
                    imageUrl = sampleImage,
                    targetLayout = binding.sampleImageLayout,
                    onClick = ::showPreviewImage
                )
            }
        }
    }

    internal fun renderContact(uiState: RegistrationTdipState?) {
        (uiState as? RegistrationTdipState.Contact)?.contact?.let { contact ->
            documentGuideProcessor.addContactDescriptionLayout(contact, binding.descLayout)
        }
    }

    private fun renderTdipFront(uiState: ImageUploadButtonUiState) {
        // The label comes from the registration_upload format string with the document_tdip string
        // as its argument.
        val tdipFrontLabel = getString(R.string.registration_upload, getString(R.string.document_tdip))
        addUploadButton(
            label = tdipFrontLabel,
            imageUrl = uiState.tdipFrontUrl,
            statusType = uiState.statusType,
            imageUploadType = TdipFrontType.TdipFront
        )
    }

    @SuppressLint("CheckResult")
    private fun addUploadButton(
        label: String,
        imageUrl: String?,
        statusType: DocumentStatus2,
        imageUploadType: TdipFrontType,
    ) {
        // The button is added to uploadButtons before it is laid out, so its list position matches
        // its position in uploadBtnsLayout. currentIndex refers to these list positions.
        val imageBtn = UploadImageButton(this)
        uploadButtons.add(imageBtn)
        // The callback captures this button and its upload type, so a selection reports this
        // button's own file info to the view model.
        imageBtn.loadFileCallback { onImageSelected(imageBtn, imageUploadType) }
        setDocumentUploadButtonEvent(imageBtn)

        imageBtn.label = label
        imageBtn.setFileUrl(imageUrl)
        // Whether the user may replace the image depends only on the document status.
        imageBtn.setEditable(isContentEditable(statusType))
        binding.uploadBtnsLayout.addView(imageBtn)
    }

    @SuppressLint("CheckResult")
    private fun onImageSelected(button: UploadImageButton, imageUploadType: TdipFrontType) {
        viewModel.setFileUrlInfo(button.toFileUrlInfo(), imageUploadType)
    }

    private fun showPreviewImage(imageUrl: String) {
        showPreviewSampleImage(imageUrl)
    }

    companion object {

        /**
         * Builds the launch intent. A null driverType is stored as 0.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = false,
            isChangeCarModel: Boolean = false,
            documentActionType: DocumentActionType,
        ): Intent {
            val intent = Intent(activity, RegistrationTdipActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            intent.putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
            // The step extra is written only for stepped flows and is one past the caller's step,
            // so a caller on step 2 opens this screen as step 3.
            if (hasSteps) {
                intent.putExtra("_Register/STEP", (activity.step + 1))
            }
            return intent
        }
    }

    /**
     * Sends each DatePickerUiState to the expiry picker's updateUiState. It holds a strong
     * reference to the activity, so it should not be kept beyond the activity's lifetime.
     */
    class DateOfExpiryCollector(
        private val activity: RegistrationTdipActivity
    ) : FlowCollector<DatePickerUiState> {
        override suspend fun emit(value: DatePickerUiState) {
            activity.binding.dateOfExpiryDatePicker.updateUiState(value)
        }
    }

    /**
     * Sets each emitted string as the save button's text, through the same kind of activity
     * reference.
     */
    class SaveButtonCollector(
        private val activity: RegistrationTdipActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            activity.binding.saveBtn.setText(value)
        }
    }
}
