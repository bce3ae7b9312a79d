/*
 * Shows and edits one HKID registration document: a front photo upload, optional English first and
 * last names, a Chinese name and an HKID number. onCreate builds the document guide processor
 * first, because the closing getDocument call takes it as an argument. View model flows push
 * values into the fields, and user edits flow back through the view model's setters. uiState
 * drives the save button, name-field editability, error toasts and completion, which returns
 * RESULT_OK and finishes. The private suspend-function classes at the end wrap the same
 * repeatOnLifecycle-then-collect pattern as objects, each lifecycle block running a matching
 * collection block.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.bank.display.RegexInputFilter
import app.registration.content.DocumentGuideProcessor
import app.ui.binding.RegistrationFormBinding
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import app.ui.DateUtils
import app.bank.display.AppResources
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.MvlLabelEditText
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import java.util.Locale
import app.ui.toValidateHKID

class RegistrationDgHKIDActivity : DgHkidRegistrationBase() {
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes while the activity's views are rebuilt.
     */
    val viewModel: DriverDocumentViewModel by viewModels {
        defaultViewModelProviderFactory
    }
    /**
     * Assigned in initDocumentGuideProcessor during onCreate; any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var documentGuideProcessor: DocumentGuideProcessor

    /**
     * Read again on every access from the view model's current value, not cached, so
     * initDocumentGuideProcessor sees whatever region the view model holds at that moment.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * No synchronization is needed because the binding is only touched from the main thread; the
     * first access inflates the layout.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationFormBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Must run before getDocument below, which receives the processor.
        initDocumentGuideProcessor()
        showActionBar()
        observeViewModel()
        setupLabels()
        setupListeners()
        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    // Restricts input to the allowed characters and upper-cases it
    private fun applyUpperCaseFilters(list: List<MvlLabelEditText>) {
        list.forEach {
            it.setInputFilter(
                arrayOf<InputFilter>(
                    RegexInputFilter(
                        RegexInputFilter.getCorrectAlphabetAndNumberAndSpecialCharacter(),
                        ::toUpperCaseText
                    )
                )
            )
        }
    }

    /**
     * Locale.ROOT keeps the result independent of the device language; under a Turkish locale "i"
     * would become a dotted capital, with ROOT it becomes "I".
     */
    private fun toUpperCaseText(text: String): String {
        return text.uppercase(Locale.ROOT)
    }

    private fun setupLabels() {
        // Each composed label has the shape "first string (second string)".
        binding.selectNricFrontPictureBtn.setLabel(
            getString(R.string.hkid_number) + " (" + getString(R.string.front_photo) + ")"
        )
        binding.firstNameEnglishEdit.setLabel(
            getString(R.string.English_first_name) + " (" + getString(
                R.string.optional
            ) + ")"
        )
        binding.lastNameEnglishEdit.setLabel(
            getString(R.string.English_last_name) + " (" + getString(
                R.string.optional
            ) + ")"
        )
        binding.nameChinesEdit.setLabel(
            getString(R.string.enter_your_name_in, getString(R.string.chinese))
        )
        // The Chinese name field is left out, so its input is not limited by this character
        // pattern or upper-cased.
        applyUpperCaseFilters(
            listOf(
                binding.firstNameEnglishEdit,
                binding.lastNameEnglishEdit,
                binding.hkidNumberEdit
            )
        )
        setUploadButtons(arrayListOf(binding.selectNricFrontPictureBtn))
        // Shows the save text when changing the car model or when there are no steps; for example
        // hasSteps true and isChangeCarModel false gives S18_Continue.
        binding.saveBtn.setText(
            getString(
                if (isChangeCarModel || !hasSteps) R.string.S_08_save else R.string.S18_Continue
            )
        )
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun observeViewModel() {
        // Every loading counter value goes to showProgress for as long as the activity is alive.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }
        lifecycleScope.launch {
            // CREATED keeps documents applied while the activity is stopped; null emissions are
            // skipped and leave the form as it is.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.document.collectLatest { document ->
                    document?.let { showDocument(it) }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // distinctUntilChanged toggles the button only when the flag actually flips, not
                // on every uiState change.
                viewModel.uiState
                    .mapLatest { it.isSaveEnabled }
                    .distinctUntilChanged()
                    .collect { binding.saveBtn.isEnabled = it }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the three name fields follow this flag; the HKID number field is not
                // toggled here, and the upload button's editability is set in showDocument.
                viewModel.uiState
                    .mapLatest { it.isEditable }
                    .distinctUntilChanged()
                    .collect { editable ->
                        binding.firstNameEnglishEdit.setEditEnable(editable)
                        binding.lastNameEnglishEdit.setEditEnable(editable)
                        binding.nameChinesEdit.setEditEnable(editable)
                    }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.firstNameEnglish.collect {
                    // setText would fire a text change that goes back into setFistNameEnglish, so
                    // text that already matches is left untouched to stop that round trip.
                    if (binding.firstNameEnglishEdit.editText.text.toString() != it) {
                        binding.firstNameEnglishEdit.editText.setText(it)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.lastNameEnglish.collect {
                    // Same round-trip guard as the first name field.
                    if (binding.lastNameEnglishEdit.editText.text.toString() != it) {
                        binding.lastNameEnglishEdit.editText.setText(it)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.nameChines.collect {
                    // Same round-trip guard for the Chinese name.
                    if (binding.nameChinesEdit.editText.text.toString() != it) {
                        binding.nameChinesEdit.editText.setText(it)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.hkidNumber.collect {
                    // Same guard, for the HKID number field.
                    if (binding.hkidNumberEdit.editText.text.toString() != it) {
                        binding.hkidNumberEdit.editText.setText(it)
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Repeats of the same message are dropped, so one error shown twice in a row makes
                // a single toast; a null in between resets this, and null itself shows nothing.
                viewModel.uiState
                    .mapLatest { it.errorMessage }
                    .distinctUntilChanged()
                    .collect { message ->
                        message?.let {
                            Toast.makeText(this@RegistrationDgHKIDActivity, it, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a true value ends the screen; false emissions do nothing.
                viewModel.uiState
                    .mapLatest { it.isUploadCompleted }
                    .distinctUntilChanged()
                    .collect {
                        if (it) {
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
            }
        }
    }

    private fun initDocumentGuideProcessor() {
        // The region comes from regionCode, which reads the view model, so this call is also what
        // first creates the view model.
        documentGuideProcessor = DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    private fun setupListeners() {
        setDocumentUploadButtonEvent(binding.selectNricFrontPictureBtn)
        // skipInitialValue stops the text already present at subscription from being sent, so only
        // later changes reach the view model.
        binding.firstNameEnglishEdit.textChanges().skipInitialValue().subscribe {
            viewModel.setFistNameEnglish(it.toString())
        }
        binding.lastNameEnglishEdit.textChanges().skipInitialValue().subscribe {
            viewModel.setLastNameEnglish(it.toString())
        }
        binding.nameChinesEdit.textChanges().skipInitialValue().subscribe {
            viewModel.setNameChines(it.toString())
        }
        // Every keystroke reaches the view model; an invalid number shows the field's label as
        // its error, a valid one clears it.
        val hkidNumberError = getString(R.string.rgstr_hkid_number_label)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                binding.hkidNumberEdit.textChangesFlow().collect { text ->
                    viewModel.setHKIDNumber(text.toString())
                    // An empty string marks the field as valid, and the label text serves as the
                    // error message.
                    binding.hkidNumberEdit.error = if (text.toString().toValidateHKID()) "" else hkidNumberError
                }
            }
        }

        // Resolved once, outside the collector; the emitted value is ignored and each emission
        // shows the same toast.
        val uploadFailedMessage = getString(R.string.upload_failed)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.uploadFailed.collect {
                    Toast.makeText(this@RegistrationDgHKIDActivity, uploadFailedMessage, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Runs after the button has loaded a file; the button's own file info becomes the view
        // model's front image.
        binding.selectNricFrontPictureBtn.loadFileCallback {
            viewModel.setFrontImage(binding.selectNricFrontPictureBtn.toFileUrlInfo())
        }

        // Only starts the upload; this listener does not finish the activity itself.
        binding.saveBtn.setOnSafeClickListener {
            viewModel.uploadDocument()
        }
    }

    fun showDocument(document: DriverDocumentModel) {
        // All lookups below use the NRIC field key, both for the title and for the document
        // status.
        val field = DocumentField.NRIC
        // The title depends on whether NRIC is among the document's optional fields, as well as on
        // driver type and region.
        binding.nricTitleTV.setText(
            DateUtils.mapToStringRes(
                field.value,
                document.optional_fields.contains(
                    field.value
                ),
                document.driverType,
                document.region,
                AppResources(this),
            )
        )
        // A null front image leaves whatever file the button already shows.
        document.nric_front?.let { binding.selectNricFrontPictureBtn.setFileUrl(it) }
        val contentEditable = isContentEditable(document.getDocumentStatusType(field.value))
        // Approved mode is the inverse of editability: a status that allows editing turns approved
        // mode off and enables the upload button.
        setDocumentApprovedMode(!contentEditable)
        binding.selectNricFrontPictureBtn.setEditable(contentEditable)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // fieldName and showRemarksView come from the base class; the remarks go into this
        // layout's remarksView.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    companion object {
        /**
         * The string keys here must match those the activity reads back.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            isChangeCarModel: Boolean = false,
        ): Intent {
            return Intent(
                activity, RegistrationDgHKIDActivity::class.java
            ).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                // A null driver type is stored as 0.
                putExtra(
                    "_Register/DRIVER_TYPE", driverType?.enum ?: 0
                )
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
                // The step is only added when hasSteps is true; it is the caller's step plus one,
                // so a caller on step 2 opens this screen at step 3.
                if (hasSteps) putExtra(
                    "_Register/STEP", activity.step + 1
                )
            }
        }
    }
}

/**
 * The call suspends until the owner is destroyed; each time the lifecycle reaches state a fresh
 * collection block starts, and it is cancelled when the lifecycle drops below state.
 */
private class UploadDocumentLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        UploadDocumentCollectionBlock(activity).invoke()
    }
}

/**
 * The emitted value is ignored; each emission builds a new NextStepHandler and calls handle, and
 * collectLatest cancels a handle that is still suspended when the next value arrives.
 */
private class UploadDocumentCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() = activity.viewModel.uploadDocument.collectLatest {
        NextStepHandler(activity).handle()
    }
}

/**
 * Same lifecycle-gated restart, paired with the contact description collection block.
 */
private class ShowContactDescriptionLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        ShowContactDescriptionCollectionBlock(activity).invoke()
    }
}

/**
 * Unlike the upload block, the emitted value is passed to handle, using a fresh handler for each
 * emission.
 */
private class ShowContactDescriptionCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() = activity.viewModel.showContactDescription.collectLatest {
        ContactDescriptionHandler(activity).handle(it)
    }
}

/**
 * Restarts the document guide collection whenever the lifecycle reaches state again.
 */
private class GetDocumentGuideLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        GetDocumentGuideCollectionBlock(activity).invoke()
    }
}

/**
 * A new guide emission cancels any handle call still suspended for the previous one.
 */
private class GetDocumentGuideCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() = activity.viewModel.getDocumentGuide.collectLatest {
        DocumentGuideHandler(activity).handle(it)
    }
}

/**
 * Lifecycle wrapper for DocumentCollectionBlock, following the same restart rule as the blocks
 * above.
 */
private class DocumentLifecycleBlock(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgHKIDActivity,
) : suspend () -> Unit {
    override suspend operator fun invoke() = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        DocumentCollectionBlock(activity).invoke()
    }
}

/**
 * Each document is delivered in order to a NameFieldsBinder built for this activity, which acts as
 * the flow's collector.
 */
private class DocumentCollectionBlock(private val activity: RegistrationDgHKIDActivity) : suspend () -> Unit {
    // The document flow never completes, so this collection only ends by cancellation.
    override suspend operator fun invoke() =
        activity.viewModel.document.collect(NameFieldsBinder(activity))
}

/**
 * Internal rather than private, so code elsewhere in the module can use it.
 */
internal class UiStateCollectionBlock(
    private val activity: RegistrationDgHKIDActivity
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // A new SaveEnabledCollector is built on each invocation, so no collector state carries
        // over between restarts.
        SaveEnabledFlow(activity.viewModel.uiState).collect(SaveEnabledCollector(activity))
    }
}
