/*
 * Shows the vaccination-status registration step: the driver picks a status from a spinner, can
 * attach a proof image and a date, and saves the document. onCreate inflates the binding, wires
 * the views and listeners, starts the observers, and only then asks the view model to load the
 * document. After that the view model drives the screen: each of its flows is collected in its own
 * lifecycle-bound coroutine and handed to a small collector object that updates one part of the
 * layout. User input travels back only through view-model calls: status selection, the picked
 * image file and the save upload.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import app.ui.binding.VaccineRecordBinding
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map

/**
 * 백신 접종 상태 등록 화면
 *
 * @see [DgVaccinatedStatusActivityBase]
 */
class RegistrationDgVaccinatedStatusActivity :
    DgVaccinatedStatusActivityBase() {

    val viewModel: RegistrationDgVaccinatedStatusViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate; the NONE mode skips locking,
     * so the binding must only be touched from the main thread.
     */
    internal val binding: VaccineRecordBinding by lazy(LazyThreadSafetyMode.NONE) {
        VaccineRecordBinding.inflate(layoutInflater)
    }
    /**
     * Built once from the region code current at first use (the view model's regionCode value), so
     * a later change of that value does not rebuild the processor.
     */
    internal val documentGuideProcessor: DocumentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    /** The views that the proof and register states enable together. */
    internal val sharedViews: VaccineRecordBinding get() = binding

    /**
     * The property viewModel already compiles to a JVM getter named getViewModel, so this function
     * needs a different JVM name to avoid a signature clash; Kotlin callers still call
     * getViewModel().
     */
    @JvmName("viewModelOf")
    fun getViewModel() = viewModel

    /**
     * The steps run in order: the content view must be set before the views are touched, and the
     * listeners need uploadButtons, which initViews sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        setupListeners()
        observeViewModel()

        // The load is requested after the observers are registered, and those observers start once
        // the lifecycle reaches CREATED or STARTED, so they pick up the loaded document.
        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        showActionBar()

        // The spinner selection stream emits the current item as soon as it is subscribed; that
        // first value is skipped, and repeats of the same position are dropped, so only real new
        // choices reach selectStatus.
        binding.statusSpinner.itemSelections
            .skipInitialValue()
            .distinctUntilChanged()
            .subscribe { viewModel.selectStatus(binding.statusSpinner.selectedItemPosition) }

        binding.checkRecordButton.setOnSafeClickListener {
            startActivity(
                CustomWebViewActivity.createIntent(
                    context,
                    "https://eservices.healthhub.sg/covid/records"
                )
            )
        }

        // Once a file has been picked into the proof button, its file info is passed to the view
        // model so the upload state includes it.
        binding.vaccinatedProofImageButton.loadFileCallback {
            viewModel.updateImageFile(binding.vaccinatedProofImageButton.toFileUrlInfo())
        }
        setDocumentUploadButtonEvent(binding.vaccinatedProofImageButton)
        // The upload parameter wraps the upload button list registered in initViews; here that
        // list holds only the proof image button.
        binding.saveButton.setOnSafeClickListener {
            viewModel.uploadDocument(VaccinationUploadParam(uploadButtons))
        }
    }

    private fun initViews() {
        setUploadButtons(arrayListOf(binding.vaccinatedProofImageButton))
        binding.statusSpinner.setTitle(R.string.status_prompt)
        setExternalRecordLink(context, binding.externalRecordUrlText)
        // Seeded from a one-time snapshot of the uiState value; later changes reach the picker
        // through the expiryDateUiState collector.
        binding.vaccineDatePicker.initDatePickerComposeView(
            viewModel.uiState.value.expiryDateUiState,
            binding.composeView
        )
    }

    /**
     * Called each time vaccinatedStatusOptions emits, and it replaces the adapter each time, so
     * item 0 of every list is treated as the prompt.
     */
    fun setStatusOptions(itemList: List<String>) {
        binding.statusSpinner.adapter = object : ModelArrayAdapter<String>(
            this,
            R.layout.item_center_select_dropdown,
            android.R.id.text1,
            itemList
        ) {
            override fun getItemText(position: Int): String {
                // A null item is shown as empty text instead of failing.
                return getItem(position) ?: ""
            }
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val textView = view.findViewById<CheckedTextView>(android.R.id.text1)
                // The first entry is a prompt, shown dimmed and not selectable
                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.m60))
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.m100))
                }
                textView.text = getItem(position)
                return view
            }

            // Together with the dimmed colour this makes the prompt unselectable. Example: with
            // ["Select", "Vaccinated", "Exempt"], only positions 1 and 2 can be picked.
            override fun isEnabled(position: Int) = position != 0
        }
    }

    /**
     * The remarks are drawn with whatever documentField holds at call time, not a value captured
     * with the document.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(
            document,
            viewModel.documentField.value,
            binding.remarksView
        )
    }

    /**
     * Each flow is collected in its own coroutine. Collectors under CREATED keep running while the
     * activity is stopped. Those under STARTED are cancelled in onStop and restarted, re-reading
     * their flow, in onStart. Every emission builds a fresh collector object bound to this
     * activity.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it!!)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.onEach {
                    DocumentRemarksCollector(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isEditable.onEach {
                    UploadButtonsEditable(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.guideUiState.onEach {
                    // Only the Data state carries guide content; every other state passes null to
                    // the layout.
                    GuideInfoLayouts(this@RegistrationDgVaccinatedStatusActivity).invoke(
                        (it as? RegistrationDgVaccinatedStatusViewModel.GuideUiState.Data)?.data
                    )
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.documentDescriptionField.onEach {
                    UploadDescriptionLayout(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contactUrlField.onEach {
                    ContactDescriptionLayout(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.layoutField.onEach {
                    CheckRecordVisibility(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.imageUploadGuideField.onEach {
                    ImageUploadGuideVisibilityCollector(this@RegistrationDgVaccinatedStatusActivity).invoke(
                        it
                    )
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.previewImageUrlField.onEach {
                    SampleImageVisibilityCollector(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.onEach {
                    UiStateLifecycleLauncher(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isEnabledOnSaveButton.onEach {
                    SaveButtonEnabled(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }.launchIn(this)
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.moveToPrevious.collect {
                    FinishActivity(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.moveToPrevious.collect {
                    FinishActivity(this@RegistrationDgVaccinatedStatusActivity).invoke(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.moveToNext.collect {
                    // The emitted value is ignored; reaching the next step simply closes this
                    // screen with Unit.
                    FinishActivity(this@RegistrationDgVaccinatedStatusActivity).invoke(Unit)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.vaccinatedStatusOptions.collect {
                    // A new options list re-creates the spinner adapter.
                    setStatusOptions(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The selected index flows back from the view model, so the spinner reflects
                // view-model state as well as user picks.
                viewModel.selectedStatusIndex.collect(
                    StatusSelectionCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.label.collect(
                    VaccinatedLabelCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isImageEditable.collect(
                    ProofEditableCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.proofFile.collect(
                    ProofFileCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.expiryDateUiState.collect(
                    ExpiryDateUiStateCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isProofScreenShotVisible.collect(
                    ProofVisibilityCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isExpiryDateVisible.collect(
                    DatePickerVisibilityCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isExternalRecordsUrlVisible.collect(
                    ExternalRecordVisibilityCollector(this@RegistrationDgVaccinatedStatusActivity)
                )
            }
        }

        // Since map does not drop repeats, this block runs on every uiState emission, not only
        // when the proof flag changes.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.vaccinatedProofImageButtonVisibility }
                    .collect { visibility ->
                        sharedViews.apply {
                            // The shared views are enabled only when neither flag is set. Example:
                            // proof visible = true and date picker visible = false takes the else
                            // branch. The views are disabled, the error is hidden and the external
                            // record text is cleared.
                            if (!visibility && !viewModel.uiState.value.vaccinatedDatePickerVisibility) {
                                btnSelectImage.isEnabled = true
                                etExternalRecord.isEnabled = true

                                // With both flags off, the next button follows the state's own
                                // save rule instead of being forced on.
                                btnNext.isEnabled = viewModel.uiState.value.isSaveButtonEnabled()
                            } else {
                                btnSelectImage.isEnabled = false
                                btnSelectImage.hideError()
                                etExternalRecord.isEnabled = false
                                // While either flag stays set, each uiState emission clears the
                                // field again.
                                etExternalRecord.setText("")
                                btnNext.isEnabled = false
                            }
                        }
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mirrors the block above for the register flag; both write the same views and
                // enable them only while neither flag is set.
                viewModel.uiState.map { it.vaccinatedDatePickerVisibility }
                    .collect { visibility ->
                        sharedViews.apply {
                            if (!visibility && !viewModel.uiState.value.vaccinatedProofImageButtonVisibility) {
                                btnSelectImage.isEnabled = true
                                etExternalRecord.isEnabled = true

                                btnNext.isEnabled = viewModel.uiState.value.isSaveButtonEnabled()
                            } else {
                                btnSelectImage.isEnabled = false
                                btnSelectImage.hideError()
                                etExternalRecord.isEnabled = false
                                etExternalRecord.setText("")
                                btnNext.isEnabled = false
                            }
                        }
                    }
            }
        }

        // btnNext is also written by the two blocks above. After one emission it holds the value
        // from whichever collector handled it last.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.isSaveButtonEnabled() }
                    .collect { enabled ->
                        sharedViews.btnNext.isEnabled = enabled
                    }
            }
        }

        // Like btnNext, btnSelectImage is also set by the visibility blocks above. This collector
        // applies the state's explicit enabled flag on each emission.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.vaccinatedProofImageButtonEnabled }
                    .collect { enabled ->
                        sharedViews.btnSelectImage.isEnabled = enabled
                    }
            }
        }
    }

    companion object {
        /**
         * The intent carries no extras; region and document data come from the view model after
         * launch.
         */
        fun createIntent(
            context: Context
        ): Intent = Intent(
            context,
            RegistrationDgVaccinatedStatusActivity::class.java
        )
    }

    /**
     * Read from the view model on every access; the base class and the lazy guide processor depend
     * on it.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value
}
