/*
 * Activity for the baby-seat equipment step of driver registration: it shows the view model's
 * state and sends checkbox and save actions back to it. onCreate builds a region-specific guide
 * processor from the view model's region code, wires the listeners, starts the flow collectors and
 * only then asks the view model to load the document. Parallel collectors on uiState redraw the
 * form, call next() when the upload or equipment-update flag turns true, and add guide description
 * layouts. The step progress header is drawn whenever window focus changes.
 */
package io.cyvenor.tada.driver.ui.registration.equipment

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import databinding.ActivityRegistrationDgBabySeatBinding
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.driver.repository.DriverRepositoryImpl
import app.ui.hide
import app.ui.setOnSafeClickListener

class RegistrationBabySeatActivity : BabySeatRegistrationBase() {
    private val viewModel: RegistrationDgBabySeatViewModel by viewModels()

    /**
     * Read from the view model on each access, so the guide processor uses whatever region the
     * view model holds when onCreate runs.
     */
    override val regionCode: String
        get() {
            return viewModel.regionCode.value
        }

    @Inject
    lateinit var driverRepository: DriverRepositoryImpl

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRegistrationDgBabySeatBinding.inflate(layoutInflater)
    }

    private lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Must run before observeViewModel, because the description collector uses
     * documentGuideProcessor and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private fun initDocumentGuideProcessor() {
        val region = RegionConfiguration.fromCode(regionCode)
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(region, context)
    }

    companion object {
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            isChangeCarModel: Boolean = false
        ): Intent {
            return Intent(activity, RegistrationBabySeatActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                // A null driverType is sent as 0.
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)

                // The step extra is only written for stepped flows, one past the caller's step; a
                // caller on step 2 opens this screen as step 3.
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDocumentGuideProcessor()
        showActionBar()
        setupListeners()
        observeViewModel()
        // Called after the collectors are launched so the loaded document and state reach them.
        viewModel.getDocument()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasSteps) {
            // Shows the current step against the total, for example step 3 of 5; without steps the
            // header is hidden.
            binding.progressBarHeader.showProgress(step, totalSteps)
        } else {
            binding.progressBarHeader.hide()
        }
    }

    private fun setupListeners() {
        binding.babySeatToddler.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setBabySeatToddlerChecked(isChecked)
        }

        binding.babySeatBooster.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setBabySeatBoosterChecked(isChecked)
        }

        binding.saveBtn.setOnSafeClickListener {
            viewModel.uploadDocument()
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest {
                    // Null documents are skipped, leaving the remarks view as it was.
                    it ?: return@collectLatest
                    setDocumentRemarksView(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged makes next() fire on a change to true, not on every uiState
                // emission while the flag stays true.
                viewModel.uiState.mapLatest { it.isDocumentUploaded }.distinctUntilChanged().collect {
                    if (it) next()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.mapLatest { it.isEquipmentUpdated }.distinctUntilChanged().collect {
                    if (it) next()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // A non-editable state switches to approved mode, hides the save button and
                    // disables both checkboxes.
                    setDocumentApprovedMode(it.isEditable.not())

                    binding.uploadTypeTV.text = it.title

                    // Setting isChecked here fires the listeners from setupListeners only when the
                    // value changes, and they send that same value back to the view model.
                    binding.babySeatToddler.isChecked = it.isToddlerChecked
                    binding.babySeatBooster.isChecked = it.isBoosterChecked

                    binding.saveBtn.isVisible = it.isEditable

                    binding.babySeatToddler.isEnabled = it.isEditable
                    binding.babySeatBooster.isEnabled = it.isEditable
                }
            }
        }

        lifecycleScope.launch {
            // Collected from CREATED rather than STARTED, and a layout is added only when
            // descriptions change to a new non-null value.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uiState
                    .mapLatest { it.descriptions }
                    .distinctUntilChanged()
                    .collect { descriptions ->
                        descriptions ?: return@collect
                        documentGuideProcessor.addDescriptionLayout(
                            descriptions.statusType,
                            descriptions.descriptionList,
                            binding.uploadDescLayout
                        )
                    }
            }
        }
    }

    /**
     * Remarks are shown for this screen's fieldName from the base class.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }
}
