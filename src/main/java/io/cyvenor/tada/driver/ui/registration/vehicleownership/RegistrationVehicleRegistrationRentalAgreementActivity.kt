/*
 * Shows a single-image upload screen where the user picks, by radio button, whether the image is a
 * vehicle registration card or a rental agreement, and sends the image through
 * PersonalInfoUsaActions. onCreate builds a region-specific DocumentGuideProcessor, sets the
 * file-type label, starts the flow collectors, wires listeners and then asks the view model for
 * the document. Document emissions go to collectDocumentModel, and upload emissions go to
 * collectNextStep. The uploadButtons list and documentGuideProcessor are shared by the save
 * handler, the save-enable check and camera launch, so the processor must exist before getDocument
 * or any save click.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.VehicleRegistrationBinding2
import app.registration.content.DocumentGuideProcessor
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.component.fileUrl
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode

/**
 * Hilt entry point; the activity also listens to its own radio group.
 */
@AndroidEntryPoint
class RegistrationVehicleRegistrationRentalAgreementActivity : VehicleRentalAgreementBaseActivity(),
    RadioGroup.OnCheckedChangeListener {
    /**
     * Activity-scoped view model, created lazily on first access and kept across configuration
     * changes, so the region and document state survive a rotation.
     */
    val viewModel by viewModels<PersonalInfoUsaActions>()
    /**
     * Lazy without synchronization, so the binding must first be touched on the main thread, which
     * onCreate does through setContentView.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        VehicleRegistrationBinding2.inflate(layoutInflater)
    }

    /**
     * Set by initDocumentGuideProcessor rather than injected; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Read live from the view model on each access, so it reflects the region at the moment of the
     * call.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    private fun initDocumentGuideProcessor() {
        // The processor is chosen from the region enum matching regionCode.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode), context
        )
    }

    private fun updateUploadTypeText()  {
        // Vietnam gets one combined card-or-agreement label; every other region derives its text
        // from fieldName and driverType.
        binding.uploadTypeTV.text = when (regionCode) {
            RegionConfiguration.VIETNAM.code -> context.getString(R.string.vehicle_registration_file_type_card_or_rental_agreement)
            else -> mapToStringRes(fieldName, false, driverType)
        }
    }

    private fun updateSaveButtonState() {
        // all() is true on an empty list, so with no buttons the save button would be enabled.
        val allUploadButtonsFilled = uploadButtons.all { it.hasFile }
        viewModel.setSaveButtonEnabled(allUploadButtonsFilled)
    }

    private fun observeViewModel() {
        // Each loadingCounter value is forwarded to showProgress.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        lifecycleScope.launch {
            // CREATED collectors keep running while the activity is stopped; STARTED ones are
            // cancelled on stop and relaunched on start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels an unfinished collectDocumentModel call when a newer
                // document arrives.
                viewModel.document.collectLatest {
                    collectDocumentModel(it)
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; any emission moves on to the next step.
                viewModel.uploadDocument.collectLatest {
                    collectNextStep()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                ShowTabHereFlowCollector(
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                ShowContactDescriptionFlowCollector(
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                CheckRadioButtonFlowCollector(
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveViewModelRepeatCollector6(
                    owner = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                    state = Lifecycle.State.STARTED,
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveViewModelRepeatCollector7(
                    owner = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                    state = Lifecycle.State.STARTED,
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                ObserveViewModelRepeatCollector8(
                    owner = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                    state = Lifecycle.State.CREATED,
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveViewModelRepeatCollector9(
                    owner = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                    state = Lifecycle.State.STARTED,
                    activity = this@RegistrationVehicleRegistrationRentalAgreementActivity,
                )
            }
        }
    }

    private fun setupListeners() {
        // The parameter captures the current uploadButtons and processor at click time, not at
        // setup time.
        binding.saveBtn.setOnSafeClickListener {
            viewModel.uploadDocument(
                UploadVrraDocumentParam(
                    isChangeCarModel = isChangeCarModel,
                    documentGuideProcessor = documentGuideProcessor,
                    uploadBtnList = uploadButtons
                )
            )
        }

        // Radio changes go to onCheckedChanged below.
        binding.vrraRadioGroup.setOnCheckedChangeListener(this)
    }

    /**
     * Upload button 생성
     * */
    private fun createUploadButton(
        uploadButtonTitle: String,
        uploadedImageUrl: String?
    ): UploadImageButton {
        // Building a button replaces uploadButtons with a one-element list holding it, so the save
        // check and camera launch only ever see the newest button.
        val button = UploadImageButton(this).apply {
            uploadButtons = arrayListOf(this)
            // Every file load rechecks whether all buttons have files, toggling the save button.
            loadFileCallback {
                updateSaveButtonState()
            }

            setDocumentUploadButtonEvent(this)

            label = uploadButtonTitle
            fileUrl = uploadedImageUrl
        }
        return button
    }

    /**
     * Document 의 UI 구성
     */
    fun bindUploadContents(vrraContents: VrraContents, documentStatus: DocumentStatus2) {
        // Clearing first stops a repeated document emission from stacking duplicate upload views.
        binding.uploadBtnsLayout.removeAllViews()
        val uploadButtonTitle = getString(vrraContents.uploadButtonTitleRes)
        listOf(
            createUploadButton(
                uploadButtonTitle,
                vrraContents.uploadedImageUrl
            )
        ).forEach { button ->
            UploadSampleView(context).apply {
                addUploadButton(button)
                // Editability follows the document status, for example a locked status leaves the
                // button read-only.
                button.setEditable(isContentEditable(documentStatus))
                val labelLayout = this.getSampleLabelLayout()
                // The sample-image layout is added only when a sample URL exists; tapping it opens
                // the preview.
                vrraContents.sampleImageUrl?.let { imageUrl ->
                    documentGuideProcessor.addSampleImageLayout(
                        documentStatus,
                        vrraContents.uploadButtonTitleRes,
                        imageUrl,
                        labelLayout,
                    ) {
                        showPreviewSampleImage(it)
                    }
                }
            }.also {
                binding.uploadBtnsLayout.addView(it)
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Any other id, including -1 when the group is cleared, yields null, which is still passed
        // to the view model.
        val documentType: VehicleDocumentType? = when (checkedId) {
            R.id.vrraRegistrationCard -> VehicleDocumentType.VehicleRegistrationCard
            R.id.vrraRentalAgreement -> VehicleDocumentType.RentalAgreement
            else -> null
        }
        viewModel.setRadioButtonType(documentType)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Remarks for this field are drawn into the binding's remarks view.
        showRemarksView(
            document,
            fieldName,
            binding.remarksView,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before getDocument and setupListeners, which both use the processor.
        initDocumentGuideProcessor()

        updateUploadTypeText()

        showActionBar()

        observeViewModel()

        setupListeners()

        viewModel.getDocument(isChangeCarModel, documentGuideProcessor)
    }

    companion object {
        /**
         * Packs the launch extras under string keys, so they must match the keys the receiving
         * code reads.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = false,
            isChangeCarModel: Boolean = false
        ) = Intent(
            activity,
            RegistrationVehicleRegistrationRentalAgreementActivity::class.java
        ).apply {
            putExtra(
                "_Register/FIELD_LIST",
                fieldList,
            )
            // A null driver type is sent as 0.
            putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            putExtra("_Register/TAXI_COMPANY", taxiCompany)
            putExtra("_Register/HAS_STEPS", hasSteps)
            putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            // STEP is only written when hasSteps is true, as the caller's step plus one, e.g. step
            // 2 sends 3.
            if (hasSteps) {
                putExtra("_Register/STEP", activity.step + 1)
            }
        }
    }

    override fun launchCameraCapture() {
        // Because uploadButtons holds one button, currentIndex has to be 0 here or the lookup
        // throws IndexOutOfBoundsException.
        uploadButtons[currentIndex].performClick()
    }
}
