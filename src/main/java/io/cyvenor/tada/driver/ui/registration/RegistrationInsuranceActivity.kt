/*
 * Runs the screen where a driver uploads a commercial insurance document. onCreate inflates the
 * layout and wires the save button. It then starts lifecycle-bound collectors on the view model
 * and requests the document. Each emitted guide, once the document is loaded, drives
 * bindCommercialInsurance: it builds upload buttons from metadata, wraps each in an
 * UploadSampleView and attaches sample images where the guide processor decides. The inherited
 * uploadButtons list is shared state: every add or remove keeps it in step with the views in
 * uploadBtnsLayout, and viewModel.hasFile is recomputed from it whenever a file loads.
 */
package io.cyvenor.tada.driver.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.DocumentUploadBinding
import app.ui.setOnSafeClickListener
import app.ui.setViewId
import app.registration.content.BankContentRenderer
import app.registration.content.DefaultDocumentGuideProcessor
import app.registration.content.DocumentGuideProcessor
import app.registration.content.SampleImageItem
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ChangeApplicationType
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.UploadButtonsMetadata
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.registration.content.ContactDescription

class RegistrationInsuranceActivity : RegistrationInsuranceActivityBase() {

    val viewModel by viewModels<RegistrationInsuranceViewModel>()
    /**
     * Created on first access with no locking, so it must only be touched from the main thread, as
     * onCreate and the collectors here do.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentUploadBinding.inflate(layoutInflater)
    }
    /**
     * The region is read from viewModel.regionCode when this is first used (at the latest in
     * onCreate), so a region that arrives later does not change the processor already chosen.
     */
    val documentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    /**
     * Appends an empty, directly added button (not wrapped in UploadSampleView) so the driver can
     * attach another file, subject to the two guards below.
     */
    private fun addUploadButton(statusType: DocumentStatus2) {
        // Keeps at most one trailing empty button: if the last button still has no file, nothing
        // is added.
        if (uploadButtons.isNotEmpty() && !uploadButtons.last().hasFile) return
        // Caps Hong Kong documents at three buttons; with three already present, a filled third
        // button gets no fourth slot.
        if (viewModel.document.value?.region == RegionConfiguration.HONGKONG && uploadButtons.size >= 3) return

        val btn = UploadImageButton(this)
        btn.setViewId()
        uploadButtons.add(btn)
        btn.loadFileCallback {
            // hasFile is true if any button holds a file, not only the one that just loaded.
            this.viewModel.hasFile = this.uploadButtons.any { it.hasFile }
            // Loading a file into the last button lets the refresh append the next empty slot.
            refreshUploadButtons(statusType)
        }
        setDocumentUploadButtonEvent(btn) { removeUploadButton(btn) }
        this.binding.uploadBtnsLayout.addView(btn)
    }

    /**
     * Adds a slot only when the view model allows an empty upload button and the status permits
     * editing; both collectors at the end of observeViewModel lean on addUploadButton's guards to
     * avoid duplicate slots.
     */
    fun refreshUploadButtons(statusType: DocumentStatus2) {
        if (viewModel.isVisibleEmptyImageUploadBtn.value) {
            if (statusType.isContentEditable) {
                addUploadButton(statusType)
            }
        }
    }

    private fun createUploadButton(
        isHideImageBtnLabel: Boolean,
        isUploaded: Boolean,
        label: String,
        imageUrl: String?
    ): UploadImageButton {
        // The caller must add the returned button to a layout; here that happens through the
        // UploadSampleView wrapper in bindCommercialInsurance.
        val btn = UploadImageButton(this)
        btn.setViewId()
        uploadButtons.add(btn)
        btn.loadFileCallback {
            viewModel.hasFile = uploadButtons.any { it.hasFile }
            // Only Hong Kong grows extra slots after a file loads; other regions keep the buttons
            // given by the metadata.
            if (RegionConfiguration.fromCode(regionCode) == RegionConfiguration.HONGKONG) {
                val documentGuide = viewModel.getDocumentGuide.value
                documentGuide?.statusType?.run { refreshUploadButtons(this) }
            }
        }
        setDocumentUploadButtonEvent(btn) { removeUploadButton(btn) }
        // A hidden label is blanked here because bindCommercialInsurance then shows the first
        // label once in singleUploadBtnLabel.
        btn.label = if (isHideImageBtnLabel) "" else label
        // An existing image URL is shown only when the metadata marks the document as uploaded.
        btn.fileUrl = if (!isUploaded) null else imageUrl
        return btn
    }

    private fun createUploadButtons(uploadButtonMetaData: UploadButtonsMetadata): List<UploadImageButton> {
        // One button per buttonInfos pair, using first as label and second as image URL; an empty
        // list yields no buttons.
        return uploadButtonMetaData.buttonInfos.map {
            val isHide = uploadButtonMetaData.hideImageBtnLabels
            val isUpload = uploadButtonMetaData.uploaded
            createUploadButton(isHide, isUpload, it.first, it.second)
        }
    }

    private fun setupSaveButton() {
        showActionBar()
        binding.saveBtn.setOnSafeClickListener {
            // The whole current uploadButtons list is passed, including any trailing empty slot.
            viewModel.uploadDocument(UploadInsuranceDocumentParam(uploadButtons))
        }
    }

    private fun observeViewModel() {
        // Each block below restarts its collection whenever the activity reaches the given state
        // and is cancelled when it drops below it.
        viewModel.loadingCounter.observe(this) { showProgress(it) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // This flow emits one snapshot of regionCode, so the title is set once per CREATED
                // entry and later region changes do not retitle the bar.
                flow {
                    emit(value = viewModel.regionCode.value)
                }.collect {
                    registrationUI.registrationTitle
                        .getRegionTitle(RegionConfiguration.fromCode(it))
                        .run { showActionBarWithTitle(getString(this)) }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow {
                    // Also a single snapshot; only an explicit false locks the screen, while null
                    // or true leave it as is.
                    emit(value = viewModel.isEditable.value)
                }.collect { isEditable ->
                    if (isEditable == false) {
                        binding.led.setContent { }
                        // Only UploadSampleView children are locked; bare buttons added by
                        // addUploadButton are not matched by this cast.
                        binding.uploadBtnsLayout.forEach { (it as? UploadSampleView)?.run { this.isEditable = false } }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A guide is bound only when the document is already loaded and the guide has a
                // status; otherwise that emission is dropped.
                viewModel.getDocumentGuide.filterNotNull().collect { guide ->
                    val document = viewModel.document.value ?: return@collect
                    val statusType = guide.statusType ?: return@collect
                    bindCommercialInsurance(document, statusType, guide)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) { viewModel.getTabHereInfo.collect { bindTabHere(it) } }
        }

        lifecycleScope.launch {
            // Each upload success moves to the next step, and only while the screen is at least
            // started.
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uploaded.collect { next() } }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.contactForSupport.collect {
                    bindContactDescriptionTextView(binding.contactDescriptionTextView, it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.sampleImageLayoutVisibility }.collect {
                    binding.sampleImageLayout.isVisible = it
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged stops equal expiry states from toggling the button again.
                viewModel.uiState.map { it.expiryDateUiState }.distinctUntilChanged().collect {
                    this@RegistrationInsuranceActivity.handleExpiryDateViewState(isReadOnly = !it.editable)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels the handling of an older state once a newer one arrives.
                viewModel.state.collectLatest {
                    this.handleCameraCapture(isChecked = it.cameraHasCaptured)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // The document is fetched again only when the state asks for it.
                    it?.refreshDocument(needToFetchDocument = it.needToGetDocument)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.document.filterNotNull().collect { setDocumentRemarksView(it) }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When the empty-slot flag turns on, the current guide's status decides whether a
                // slot is added; a missing guide or status adds nothing.
                viewModel.isVisibleEmptyImageUploadBtn.collect { isVisible ->
                    if (isVisible) {
                        viewModel.getDocumentGuide.value?.statusType?.let { statusType -> refreshUploadButtons(statusType) }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getDocumentGuide.filterNotNull().collect { guide ->
                    guide.statusType?.let { statusType -> refreshUploadButtons(statusType) }
                }
            }
        }
    }

    /**
     * Builds the insurance upload area for one document: buttons from metadata, one wrapper per
     * button, and sample images chosen by region and driver type.
     */
    fun bindCommercialInsurance(
        documentModel: DriverDocumentModel,
        statusType: DocumentStatus2,
        guide: InsuranceDocumentGuide
    ) {
        val uploadButtonMetaData =
            registrationUI.registrationUploadButton.getCommercialInsuranceUploadBtn(this, documentModel)

        // Shown labels live on each button; hidden ones collapse into a single label taken from
        // the first button info, or empty text if there are none.
        if (!uploadButtonMetaData.hideImageBtnLabels) {
            binding.singleUploadBtnLabel.isVisible = false
        } else {
            binding.singleUploadBtnLabel.isVisible = true
            binding.singleUploadBtnLabel.text =
                uploadButtonMetaData.buttonInfos.firstOrNull()?.first
        }
        // Null when the guide's samples are not the insurance kind, in which case no sample images
        // are added.
        val sampleList = (guide.guideInfo.documentSampleImages as? DocumentSampleImage.Insurance)
            ?.getSampleImageList(
                documentModel.region,
                documentModel.driverType
            )

        val buttons = createUploadButtons(uploadButtonMetaData)

        buttons.forEach { btn ->
            btn.setEditable(statusType.isContentEditable)

            // The wrapper takes the button's id, so removeUploadButton's findViewById on the
            // layout finds this direct child and removes the whole wrapper.
            val sampleContainer = UploadSampleView(context)
            sampleContainer.id = btn.id
            sampleContainer.addUploadButton(btn)
            binding.uploadBtnsLayout.addView(sampleContainer)

            // The sample images go either below all buttons or next to each button, depending on the processor
            val sampleImageLayout = when (documentGuideProcessor) {
                is DefaultDocumentGuideProcessor -> binding.sampleImageLayout
                is BankContentRenderer -> sampleContainer.getSampleLabelLayout()
                else -> binding.sampleImageLayout
            }

            if (sampleList != null) {
                // Checks run in order, so the first match wins: a Thailand Bike gets the first
                // string and any other Thailand type the second; outside Thailand, Delivery beats
                // a vehicle insurance change, which beats Hong Kong. A Hong Kong Delivery driver
                // therefore gets label_upload_insurance_sample_ops, not the v2 string.
                val title: Int = if (documentModel.region == RegionConfiguration.THAILAND) {
                    if (documentModel.driverType == DriverType.Bike) {
                        R.string.label_upload_insurance_sample_tha
                    } else {
                        R.string.label_upload_insurance_sample_tha_other
                    }
                } else if (documentModel.driverType == DriverType.Delivery) {
                    R.string.label_upload_insurance_sample_ops
                } else if (documentModel.changeApplicationType == ChangeApplicationType.VEHICLE_INSURANCE_CHANGE) {
                    R.string.label_upload_car_insurance_sample_guide
                } else if (documentModel.region == RegionConfiguration.HONGKONG) {
                    R.string.label_upload_insurance_sample_ops_v2
                } else {
                    R.string.label_upload_insurance_sample
                }

                // Exactly one sample uses the single-image layout; any other size, including zero,
                // goes through the list layout.
                when (sampleList.size) {
                    1 -> {
                        sampleList.firstOrNull()?.also { sampleImageUrl ->
                            documentGuideProcessor.addSampleImageLayout(
                                statusType = statusType,
                                titleRes = title,
                                imageUrl = sampleImageUrl,
                                targetLayout = sampleImageLayout,
                                onClick = {
                                    showPreviewSampleImage(it)
                                },
                            )
                        }
                    }
                    else -> {
                        // Every sample image in the list shares the same title resource.
                        val sampleImageList = mutableListOf<SampleImageItem>()
                        sampleList.forEach { imageUrl ->
                            sampleImageList.add(
                                SampleImageItem(
                                    titleRes = title,
                                    imageUrl = imageUrl,
                                ),
                            )
                        }
                        documentGuideProcessor.addSampleImageListLayout(
                            statusType = statusType,
                            itemList = sampleImageList,
                            targetLayout = sampleImageLayout,
                            onClick = {
                                showPreviewSampleImage(it)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Removes only an empty button, and never the last remaining one, so at least one slot stays
     * on screen.
     */
    private fun removeUploadButton(btn: UploadImageButton) {
        if (!btn.hasFile && uploadButtons.size > 1) {
            // For wrapped buttons this returns the UploadSampleView carrying the same id; for bare
            // buttons it returns the button itself.
            val view = binding.uploadBtnsLayout.findViewById<View>(btn.id)
            if (view != null) binding.uploadBtnsLayout.removeView(view)
            uploadButtons.remove(btn)
            // In Hong Kong a new empty slot may be added if the removal left the last button
            // filled.
            if (RegionConfiguration.fromCode(regionCode) == RegionConfiguration.HONGKONG) {
                viewModel.getDocumentGuide.value?.statusType?.let { statusType -> refreshUploadButtons(statusType) }
            }
        }
    }

    /**
     * Read live from the view model on each access, so it is null until the view model has a
     * region.
     */
    override val regionCode: String?
        get() = viewModel.regionCode.value

    private fun showActionBarWithTitle(title: String?) {
        showActionBar()
        supportActionBar?.title = title
    }

    private suspend fun bindTabHere(visible: Boolean) = DocumentUpdateTextHandler(this)(visible)

    private suspend fun bindContactDescriptionTextView(view: View, contact: ContactDescription) {
        view.isVisible = true
        ContactDescriptionUpdater(this)(contact)
    }

    private fun handleExpiryDateViewState(isReadOnly: Boolean) {
        // Read-only state disables the expiry date button; editable state enables it.
        binding.expiryDateBtn.isEnabled = !isReadOnly
    }

    /** A photo taken with the camera goes to the current upload button. */
    @Suppress("UnusedReceiverParameter")
    private fun CoroutineScope.handleCameraCapture(isChecked: Boolean) {
        // The receiver only ties this to the collecting coroutine; the capture itself runs
        // synchronously.
        if (isChecked) launchCameraCapture()
    }

    /** Loads the document again after it was saved. */
    private fun RegistrationInsuranceUiState.refreshDocument(needToFetchDocument: Boolean) {
        // Reuses the same processor chosen when the document was first requested.
        if (needToFetchDocument) viewModel.getDocument(documentGuideProcessor)
    }

    /**
     * Content view and save button are set up before the collectors start, so bindings exist when
     * the first values arrive; the document is requested after observation begins.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupSaveButton()
        observeViewModel()
        viewModel.getDocument(documentGuideProcessor)
        // The date picker starts from the expiry state held at this moment.
        binding.expiryDateBtn.initDatePickerComposeView(
            viewModel.uiState.value.expiryDateUiState,
            binding.composeView
        )
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    override fun launchCameraCapture() {
        // Simulates a tap on the active button; currentIndex must lie within uploadButtons or this
        // throws.
        uploadButtons[currentIndex].performClick()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        // Only request code 401 with a true EXTRA_GET_DOC extra closes the screen, passing
        // RESULT_OK back; a missing intent or a false extra leaves it open.
        if (requestCode == 401) {
            data ?: return

            val isAlreadySubmitted = data.getBooleanExtra("EXTRA_GET_DOC", false)
            if (isAlreadySubmitted) {
                setResult(RESULT_OK)
                finish()
            } else return
        }
    }

    companion object {
        /**
         * Packs registration extras for this screen. A null driverType is stored as 0. The step
         * extra is written only when hasSteps is true, as the caller's step plus one: a caller at
         * step 2 starts this screen at step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean,
            documentActionType: DocumentActionType = DocumentActionType.Register
        ): Intent {
            return Intent(activity, RegistrationInsuranceActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
                putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
                if (hasSteps) putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }
}
