/*
 * Runs the bank-details step of driver registration: the driver types an account name, picks a
 * bank from a spinner, enters account and routing numbers and, outside Colorado, attaches a bank
 * book photo. onCreate inflates the layout and wires listeners that forward each edit to
 * RegistrationBankingViewModel. It then starts coroutines that collect the view model's uiState
 * into the views, and only after that asks the view model to load the document. Upload buttons
 * built for that document go into the inherited uploadButtons list, whose combined file state is
 * pushed back through updateHasFile; the save button hands the same list to uploadDocument. The
 * companion object builds the Intents that open this screen.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.jakewharton.rxbinding2.view.RxView
import app.bank.display.RegexInputFilter
import app.ui.binding.RegistrationBankBinding
import app.ui.replaceWhitespace
import app.ui.setOnSafeClickListener
import app.ui.show
import app.registration.content.DefaultDocumentGuideProcessor
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentSampleImage
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.UploadSampleView
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isBankContentEditable
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.models.Region
import app.util2.isNotNullNorBlank

class RegistrationDgBankingActivity : HiltRegistrationDgBankingActivity() {
    /**
     * Obtained through the viewModels delegate, so the instance is scoped to this activity and
     * kept across configuration changes.
     */
    internal val viewModel by viewModels<RegistrationBankingViewModel>()

    /**
     * Built on first use from the region code current at that moment; a later change of region in
     * the view model does not replace a processor already built.
     */
    internal val documentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode),
            context
        )
    }

    /**
     * Read live from the view model's state, so it returns whatever region the view model holds at
     * the time of the call.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * Lazy without synchronisation, since the binding is only touched from the main thread in the
     * code shown; the first access, in onCreate, inflates it.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationBankBinding.inflate(layoutInflater)
    }

    private fun setBankNameSpinnerTitle() {
        binding.bankNameSpinner.setTitle(R.string.choose_bank_title)
    }

    internal fun clearBankAccountNameFilter() {
        binding.bankAccountNameET.clearInputFilter()
    }

    // Account names are restricted to the allowed character set and upper-cased as typed
    internal fun setBankAccountNameFilter() {
        // Upper-casing uses Locale.ROOT, so the result does not depend on the device language.
        binding.bankAccountNameET.setInputFilter(
            arrayOf<InputFilter>(
                RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndSpecialCharacter()) {
                    it.uppercase(Locale.ROOT)
                }
            )
        )
    }

    /**
     * The remarks shown are the ones for this screen's fieldName.
     */
    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        val field = fieldName
        showRemarksView(document, field, binding.remarksView)
    }

    /**
     * Entry 0 is treated as a prompt: it is drawn in gray and reported as disabled, so it cannot
     * be picked, while every other entry is drawn in the main text colour. With bankNames
     * ["Choose", "A", "B"], only "A" and "B" are selectable. Each call builds a fresh adapter and
     * replaces the spinner's current one.
     */
    internal fun setBankNames(bankNames: List<String>) {
        object : ModelArrayAdapter<String>(this, R.layout.spinner_item, android.R.id.text1, bankNames) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val spinnerItem = super.getDropDownView(position, convertView, parent)
                val textView = spinnerItem.findViewById<CheckedTextView>(android.R.id.text1)
                if (position == 0) {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_gray))
                } else {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.text_main))
                }
                textView.text = getItem(position)
                return spinnerItem
            }

            override fun getItemText(position: Int): String {
                // A null item yields an empty string instead of a null.
                return getItem(position).orEmpty()
            }

            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }.also { adapter ->
            binding.bankNameSpinner.adapter = adapter
        }
    }

    /**
     * For Colorado documents the button list is empty, so nothing is added to uploadBtnLayout.
     * Otherwise the single bank book button takes its editability from the document status and
     * region, is wrapped in an UploadSampleView and appended to uploadBtnLayout. Each call appends
     * new views and registers new buttons; it does not remove earlier ones.
     */
    internal fun bindDocumentUploadButtons(
        document: DriverDocumentModel,
        documentStatus: DocumentStatus2,
        documentGuide: BankingDocumentGuide
    ) {
        (if (document.regions == Region.COLORADO) emptyList() else uploadButtonsFor(document)).onEach { button ->
            button.setEditable(documentStatus.isBankContentEditable(viewModel.regionCode.value))
            val uploadButtonView = UploadSampleView(context).also {
                it.addUploadButton(button)
            }

            // The safe cast yields null when the guide's sample images are of another kind, and
            // that skips the sample image.
            val bankInfoImages = (documentGuide.guideInfo.documentSampleImages as? DocumentSampleImage.BankInfo)

            // The driver's own bank book photo wins over the generic sample. When both are null,
            // no sample block is added.
            bankInfoImages?.run { bankBookPhoto ?: bankBookSample }?.let { image ->
                val isEditable = documentStatus.isBankContentEditable(viewModel.regionCode.value)
                // A sample image is offered only while the bank content is editable.
                if (isEditable) {
                    val sampleLayout = resolveSampleImageLayout(uploadButtonView)
                    documentGuideProcessor.addSampleImageLayoutFromBank(
                        statusType = documentStatus,
                        titleRes = viewModel.getBankBookPhotoSampleNameRes(documentGuideProcessor),
                        imageUrl = image,
                        targetLayout = sampleLayout,
                        onClick = this::showPreviewSampleImage
                    )
                }
            }

            binding.uploadBtnLayout.addView(uploadButtonView)
        }
    }

    /**
     * The default processor puts samples in the screen-wide sampleImageLayout, which is made
     * visible here. Any other processor uses the label area inside the button's own
     * UploadSampleView.
     */
    private fun resolveSampleImageLayout(uploadButtonWithGuideLabelView: UploadSampleView): LinearLayout =
        if (documentGuideProcessor is DefaultDocumentGuideProcessor) {
            binding.sampleImageLayout.also {
                it.show()
            }
        } else {
            uploadButtonWithGuideLabelView.getSampleLabelLayout()
        }

    /**
     * The button joins uploadButtons before its callback is set, so when a file loads,
     * updateHasFile already counts it.
     */
    private fun createUploadButton(label: String, imageUrl: String?): UploadImageButton {
        val button = UploadImageButton(this)
        uploadButtons.add(button)
        button.loadFileCallback {
            updateHasFile()
        }

        setDocumentUploadButtonEvent(button)

        button.setLabel(label)
        button.setFileUrl(imageUrl)

        return button
    }

    /**
     * Each collector runs in its own lifecycleScope coroutine, so all of them are cancelled when
     * the activity is destroyed. The loading counter, a LiveData, drives the progress indicator.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { showProgress(it) }
        lifecycleScope.launch {
            LifecycleWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.CREATED, this@RegistrationDgBankingActivity).watch()
        }
        lifecycleScope.launch {
            UiStateLifecycleWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.CREATED, this@RegistrationDgBankingActivity)
        }
        lifecycleScope.launch {
            DocumentGuideWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.CREATED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            ContactDescriptionWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.CREATED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            BankingUiStateWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)(this)
        }
        lifecycleScope.launch {
            BankingDistinctStateWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)(this)
        }
        lifecycleScope.launch {
            BankingStateWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)(this)
        }
        lifecycleScope.launch {
            BankingDistinctUiWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)(this)
        }
        lifecycleScope.launch {
            DistinctUiStateLifecycleJob(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            BankAccountLabelLifecycleLauncher(this@RegistrationDgBankingActivity, Lifecycle.State.CREATED, this@RegistrationDgBankingActivity)(this)
        }
        // Each inline collector here picks one field of the spinner model. distinctUntilChangedBy
        // lets through only changes to that field, and flowWithLifecycle stops collection below
        // STARTED and restarts it on return.
        lifecycleScope.launch {
            viewModel.uiState
                .distinctUntilChangedBy { it.bankNameSpinner.enabled }
                .map { it.bankNameSpinner.enabled }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(EditableObserver(this@RegistrationDgBankingActivity))
        }
        lifecycleScope.launch {
            viewModel.uiState
                .distinctUntilChangedBy { it.bankNameSpinner.bankCodeList }
                .map { it.bankNameSpinner.bankCodeList }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(BankNamesObserver(this@RegistrationDgBankingActivity))
        }
        lifecycleScope.launch {
            UiStateLifecycleJob(this@RegistrationDgBankingActivity, Lifecycle.State.CREATED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            viewModel.uiState
                .distinctUntilChangedBy { it.bankNameSpinner.isVisible }
                .map { it.bankNameSpinner.isVisible }
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(VisibilityObserver(this@RegistrationDgBankingActivity))
        }
        lifecycleScope.launch {
            DistinctUiStateObserverLifecycleJob(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            EditDisabledLifecycleLauncher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            BankAccountNumberLifecycleLauncher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            RoutingNumberLifecycleCollector(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)
        }
        lifecycleScope.launch {
            EditableLifecycleWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)
        }
        lifecycleScope.launch {
            SaveButtonVisibilityLauncher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)
        }
        lifecycleScope.launch {
            SaveButtonTextLauncher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)
        }
        lifecycleScope.launch {
            SaveButtonEnabledLauncher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity)
        }
        lifecycleScope.launch {
            UploadDocumentWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity).run()
        }
        lifecycleScope.launch {
            UiStateWatcher(this@RegistrationDgBankingActivity, Lifecycle.State.STARTED, this@RegistrationDgBankingActivity).run()
        }
        // Keeps the bank account name field's label in sync with the UI state.
        lifecycleScope.launch {
            // Collection stops on pause and restarts on every resume.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState
                    .map { it.bankAccountLabel }
                    .distinctUntilChanged()
                    .collect { label ->
                        binding.bankAccountNameET.setLabel(label)
                    }
            }
        }
    }

    /**
     * all is true for an empty list. With two buttons of which only one has a file, false is sent.
     */
    private fun updateHasFile() {
        val hasFile = uploadButtons.all { it.hasFile }
        viewModel.updateHasFile(hasFile)
    }

    /**
     * takeIf turns a blank stored photo URL into null, so the button then starts without a file
     * URL.
     */
    private fun uploadButtonsFor(document: DriverDocumentModel): List<UploadImageButton> = listOf(
        createUploadButton(
            label = viewModel.getBankBookPhotoName(documentGuideProcessor),
            imageUrl = document.bank_book_photo?.takeIf { it.isNotNullNorBlank() }
        )
    )

    /**
     * The Disposable of each subscription is not kept; the annotation silences the
     * unchecked-result lint for these calls.
     */
    @SuppressLint("CheckResult")
    private fun setupListeners() {
        showActionBar()

        binding.apply {
            // skipInitialValue keeps the text present at subscription from being sent back to the
            // view model, so only later edits reach it.
            bankAccountNameET.textChanges().skipInitialValue()
                .subscribe {
                    viewModel.updateBankAccountName(it.toString())
                }

            // The keyboard action on the name field moves on to the bank spinner and hides the
            // keyboard.
            bankAccountNameET.editorActions().subscribe {
                bankNameSpinner.performClick()
                hideSoftKeyboard()
            }
            // distinctUntilChanged drops a repeated selection of the same item. The view model
            // receives the raw adapter position, in which 0 is the prompt entry.
            bankNameSpinner.itemSelections.skipInitialValue().distinctUntilChanged().subscribe {
                viewModel.selectBankName(bankNameSpinner.selectedItemPosition)
            }

            // RxView.touches consumes the touch events by default, so the spinner is opened here
            // by hand on ACTION_UP, after the keyboard is hidden.
            RxView.touches(bankNameSpinner)
                .subscribe {
                    if (it.action == MotionEvent.ACTION_UP) {
                        hideSoftKeyboard()
                        bankNameSpinner.performClick()
                    }
                }

            bankAccountNumberET.textChanges().skipInitialValue()
                .subscribe {
                    // Both number fields pass their text through replaceWhitespace before it
                    // reaches the view model.
                    viewModel.updateBankAccountNumber(it.toString().replaceWhitespace())
                }

            bankRoutingNumberET.textChanges().skipInitialValue()
                .subscribe {
                    viewModel.updateBankRoutingNumber(it.toString().replaceWhitespace())
                }

            bankSaveBtn.setOnSafeClickListener {
                // Uploads the same button list that updateHasFile inspects.
                viewModel.uploadDocument(
                    UploadBankingDocumentParam(
                        uploadBtnList = uploadButtons
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must be the content view before listeners and collectors touch its views,
        // and both are in place before getDocument starts the load that fills them.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setBankNameSpinnerTitle()
        setupListeners()
        observeViewModel()
        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    companion object {
        /**
         * driverType falls back to 0 when it is null. The step extra is written only when hasSteps
         * is true, as the caller's step plus one, so a caller on step 2 opens this screen as step
         * 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>?,
            driverType: DriverType?,
            taxiCompany: String?,
            hasSteps: Boolean,
            isChangeCarModel: Boolean,
            documentActionType: DocumentActionType
        ): Intent {
            return Intent(activity, RegistrationDgBankingActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", fieldList)
                putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
                putExtra("_Register/TAXI_COMPANY", taxiCompany)
                putExtra("_Register/HAS_STEPS", hasSteps)
                putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
                putExtra("EXTRA_ENTRY_POINTS", BankEntryPoints(documentActionType))
                if (hasSteps) {
                    putExtra("_Register/STEP", activity.step + 1)
                }
            }
        }

        /**
         * Opens the screen for the bank info field alone, with no driver type, company, step or
         * car model extras.
         */
        fun createIntentFromWallet(
            context: Context,
            documentActionType: DocumentActionType
        ): Intent {
            return Intent(context, RegistrationDgBankingActivity::class.java).apply {
                putExtra("_Register/FIELD_LIST", arrayListOf(DocumentField.BankInfo.value))
                putExtra("EXTRA_ENTRY_POINTS", BankEntryPoints(documentActionType))
            }
        }
    }
}
