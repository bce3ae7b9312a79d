/*
 * Drives the ID card step of driver registration: it builds the form, sends every edit and the
 * picked photo to RegistrationIdCardViewModel, and draws the view model's state back into the
 * fields. onCreate must set the content view before the views are set up, and it attaches the
 * listeners and observers before getDocument starts loading, so the first document and guide
 * emissions already have collectors. Most collectors read the shared uiState, and each one updates
 * a single part of the form. Saving calls uploadDocument. Each upload result moves the flow on
 * with next(), and an end signal finishes the activity.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RegistrationFormBinding4
import app.bank.display.RegexInputFilter
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.ui.applyOnce
import app.util2.isNotNullNorBlank
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Screen for the front photo, English and Thai names, ID number, expiry date and address, built on
 * the shared NRIC base activity.
 */
class RegistrationIdCardActivity : NricIdCardBaseActivity() {

    internal val viewModel: RegistrationIdCardViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate. It is touched only from
     * main-thread UI code, so the lazy value needs no lock.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationFormBinding4.inflate(layoutInflater)
    }

    /**
     * Built on first use, so it takes the region code the view model holds at that moment, not one
     * fixed when the activity was created.
     */
    internal val documentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(regionCode), context
        )
    }

    /**
     * Read from the view model's current value on every access, so the base class always sees the
     * latest region.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        setupListeners()
        observeViewModel()
        // Called last so that every collector set up in observeViewModel is already listening when
        // the document and guide arrive.
        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        // Remarks are shown for this screen's fieldName in the form's remarks view.
        showRemarksView(document, fieldName, binding.remarksView)
    }

    private fun initViews() {
        // The single upload button is handed to the base class as a one-item list, and its label
        // gets the required suffix.
        binding.idCardFrontPictureBtn.let {
            setUploadButtons(arrayListOf(it))
            it.setLabel(getString(R.string.upload_id_card) + " (${getString(R.string.hint_required)})")
        }
        binding.firstNameENEdit.setLabel(getString(R.string.first_name) + " (${getString(R.string.eng)})")
        binding.lastNameENEdit.setLabel(getString(R.string.last_name) + " (${getString(R.string.eng)})")
        binding.firstNameTHEdit.setLabel(getString(R.string.first_name) + " (${getString(R.string.thai)})")
        binding.lastNameTHEdit.setLabel(getString(R.string.last_name) + " (${getString(R.string.thai)})")
        binding.idCardNumberEdit.setLabel(getString(R.string.id_card_number))
        binding.residentialAddressEdit.setLabel(getString(R.string.hint_address_id_card))
        // Starts the date picker from the state snapshot held at creation. Later changes come
        // through the uiState collectors below.
        binding.expiryDatePicker.initDatePickerComposeView(
            viewModel.uiState.value.expiryDateUiState,
            binding.composeView
        )
    }

    private fun setupListeners() {
        showActionBar()
        setDocumentUploadButtonEvent(binding.idCardFrontPictureBtn)
        // After a file loads, the button's file URL info is sent to the view model, which tracks
        // whether the front image is uploaded.
        binding.idCardFrontPictureBtn.loadFileCallback {
            viewModel.updateIdCardFrontImageUploaded(binding.idCardFrontPictureBtn.toFileUrlInfo())
        }
        // skipInitialValue keeps the text present at subscription from being sent as an edit, so
        // only what the driver types reaches the view model.
        binding.firstNameENEdit.textChanges().skipInitialValue().subscribe {
            viewModel.updateFirstNameENEdit(it.toString())
        }
        binding.lastNameENEdit.textChanges().skipInitialValue().subscribe {
            viewModel.updateLastNameENEdit(it.toString())
        }
        binding.firstNameTHEdit.textChanges().skipInitialValue().subscribe {
            viewModel.updateFirstNameTHEdit(it.toString())
        }
        binding.lastNameTHEdit.textChanges().skipInitialValue().subscribe {
            viewModel.updateLastNameTHEdit(it.toString())
        }
        binding.idCardNumberEdit.textChanges().skipInitialValue().subscribe {
            viewModel.updateIdCardNumberEdit(it.toString())
        }

        // This subscription does not skip the initial value, so the address field's current text
        // is sent to updateAddressEdit once as soon as it subscribes.
        binding.residentialAddressEdit.textChanges().subscribe {
            viewModel.updateAddressEdit(it.toString())
        }
        // The safe click listener wraps the save action, so one press starts one upload.
        binding.saveBtn.setOnSafeClickListener {
            viewModel.uploadDocument()
        }
    }

    // Every collector below is restarted whenever the activity reaches the given lifecycle state
    private fun observeViewModel() {
        // The loading counter is LiveData, so it is observed with the activity as owner and not
        // collected in a coroutine.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }
        lifecycleScope.launch {
            // CREATED collectors run from onCreate until the activity is destroyed, so errors,
            // contact text, the guide, the end signal and save-enabled state are still handled
            // while the screen is stopped.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                toastErrorFlow(viewModel.error)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeContactDescriptionModel(viewModel.showContactDescription)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectUiState(viewModel.getDocumentGuide, viewModel)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                endActivityFlow(viewModel.endActivity)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every error message re-enables save, so a failed request can be retried.
                viewModel.error.enableButton(true)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs only while started, so the photo's editable state is refreshed from the
                // latest guide each time the screen comes back.
                viewModel.getDocumentGuide.setButtonsState()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Save-enabled state comes straight from the view model, so it can also turn the
                // button off again after an error has turned it on.
                watchSaveEnabled(viewModel.saveEnabled)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops a render that has not finished when a newer state arrives,
                // so the static parts of the form always show the latest state.
                viewModel.uiState.collectLatest {
                    setEditTextUi(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Mapping to the single flag and dropping repeats means setRegistrationOff runs
                // only when the flag actually changes.
                viewModel.uiState.map { it.firstNameENDisabled }.distinctUntilChanged().collect {
                    binding.firstNameENEdit.setRegistrationOff(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                watch()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Blank first names are never written back, so an empty state cannot clear a name
                // the field already shows.
                viewModel.uiState.collect {
                    it.also { uiState ->
                        if (uiState.firstNameENEdit.isNotNullNorBlank()) {
                            binding.firstNameENEdit.applyOnce(uiState.firstNameENEdit)
                        }
                        if (uiState.firstNameTHEdit.isNotNullNorBlank()) {
                            binding.firstNameTHEdit.applyOnce(uiState.firstNameTHEdit)
                        }
                    }
                }
            }
        }
        // Example: state "ABC" and field "AB" take the first branch, since 3 > 2. State "" and
        // field "AB" give isLastNameNotFilled false, so the blank value is applied. State "AB" and
        // field "ABC" give true, so nothing is applied.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.also { uiState ->
                        val isLastNameNotFilled =
                            (binding.lastNameENEdit.text.isEmpty()) || (uiState.lastNameENEdit.isNotNullNorBlank()
                                ?: false)
                        if ((uiState.lastNameENEdit.length
                                ?: 0) > (binding.lastNameENEdit.text.length ?: 0)
                        ) {
                            binding.lastNameENEdit.applyOnce(uiState.lastNameENEdit)
                        } else if (!isLastNameNotFilled) {
                            binding.lastNameENEdit.applyOnce(uiState.lastNameENEdit)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.distinctUntilChanged { old, new ->
                    old.lastNameENDisabled == new.lastNameENDisabled
                }.collectLatest {
                    binding.lastNameENEdit.setRegistrationOff(it.lastNameENDisabled)
                }
            }
        }
        // textLength starts at 0 each time the block restarts on STARTED. A value is applied only
        // when its length changes, so a change from "AB" to "AC" is not applied here.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                var textLength = 0
                viewModel.uiState.collectLatest {
                    val lastNameEnValueLength = it.lastNameENEdit.length
                    if (lastNameEnValueLength != textLength) {
                        textLength = lastNameEnValueLength
                        binding.lastNameENEdit.applyOnce(it.lastNameENEdit)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.also { uiState ->
                        if (binding.expiryDatePicker.isFocused.not()) {
                            binding.expiryDatePicker.updateUiState(uiState.expiryDateUiState)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.also { uiState ->
                        if (binding.idCardNumberEdit.isFocused.not()) {
                            // The ID number is written back only while the field is not focused,
                            // so the state never rewrites the text the driver is typing.
                            binding.idCardNumberEdit.applyOnce(uiState.idCardNumberEdit)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // Assigning a new array replaces every filter on the field, leaving only the
                    // length limit the current state allows.
                    binding.idCardNumberEdit.editText.filters = arrayOf(InputFilter.LengthFilter(it.idCardNumberLength))
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // The input type follows the state, so the keyboard for the ID number can
                    // change when the state changes.
                    binding.idCardNumberEdit.setInputType(it.idCardNumberInputType)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    if (binding.expiryDatePicker.isFocused.not()) {
                        binding.expiryDatePicker.updateUiState(it.expiryDateUiState)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.also { uiState ->
                        if (binding.residentialAddressEdit.isFocused.not()) {
                            // The address is written back only when the field is unfocused, so
                            // typing is not interrupted.
                            binding.residentialAddressEdit.applyOnce(uiState.addressEdit)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.residentialAddressEdit.isEnabled =
                        it.addressDisabled.not()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // updateExpireDateOptional runs on each state emission as long as
                    // isExpireDateOptional is false.
                    if (viewModel.isExpireDateOptional.not()) {
                        viewModel.updateExpireDateOptional()
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // Replaces the last name's filters on each state with the English name filter,
                    // which also drops any earlier filters.
                    binding.lastNameENEdit.editText.filters = it.lastNameEnFilters
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.distinctUntilChanged { old, new ->
                    old.lastNameENDisabled == new.lastNameENDisabled
                }.collectLatest {
                    binding.lastNameENEdit.setRegistrationOff(it.lastNameENDisabled)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // The ID number field is enabled exactly when the state does not mark it
                    // disabled.
                    binding.idCardNumberEdit.isEnabled = it.idCardNumberDisabled.not()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // Does nothing until a document has loaded.
                    val document = viewModel.document.value ?: return@collectLatest
                    // The document's nric_front URL is shown only when the button has no file, so
                    // a photo the driver has just picked is not replaced by the stored one.
                    if (binding.idCardFrontPictureBtn.hasFile.not()) {
                        binding.idCardFrontPictureBtn.setFileUrl(document.nric_front)
                    }
                }
            }
        }
    }

    private suspend fun toastErrorFlow(error: Flow<String>) {
        error.collect { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    private suspend fun observeContactDescriptionModel(contact: Flow<ContactDescription>) {
        contact.collectLatest { documentGuideProcessor.addContactDescriptionLayout(it, binding.descLayout) }
    }

    /** Shows the guide of the loaded document and its remarks. */
    private suspend fun collectUiState(guide: Flow<IdCardDocumentGuide>, viewModel: RegistrationIdCardViewModel) {
        // For each guide, the guide is applied through DocumentGuideCollector first. The remarks
        // of the loaded document are drawn next, if one is present.
        guide.collectLatest {
            DocumentGuideCollector(this)(it)
            viewModel.document.value?.let { document -> setDocumentRemarksView(document) }
        }
    }

    private suspend fun endActivityFlow(endActivity: Flow<Unit>) {
        // Each end signal finishes the activity.
        endActivity.collect { finish() }
    }

    /** A failed request lets the driver press save again. */
    private suspend fun Flow<String>.enableButton(enabled: Boolean) {
        collect { binding.saveBtn.isEnabled = enabled }
    }

    /** The photo and the approved mode follow the document's status. */
    private suspend fun Flow<IdCardDocumentGuide>.setButtonsState() {
        collect {
            // A status that allows editing turns approved mode off and unlocks the photo. Any
            // other status turns approved mode on and locks the photo.
            val editable = isContentEditable(it.statusType)
            setDocumentApprovedMode(!editable)
            binding.idCardFrontPictureBtn.setEditable(editable)
        }
    }

    internal suspend fun watchSaveEnabled(saveEnabled: Flow<Boolean>) {
        saveEnabled.collect { binding.saveBtn.isEnabled = it }
    }

    private fun setEditTextUi(state: IdCardUiState) {
        // Applied on every uiState, so title, disabled fields and save button always match the
        // latest state. A hidden save button is GONE and takes no space.
        binding.titleText.text = state.titleText
        binding.firstNameTHEdit.setRegistrationOff(state.firstNameTHDisabled)
        binding.lastNameTHEdit.setRegistrationOff(state.lastNameTHDisabled)
        binding.idCardNumberEdit.setRegistrationOff(state.idCardNumberDisabled)
        binding.residentialAddressEdit.setRegistrationOff(state.addressDisabled)
        binding.saveBtn.visibility = if (state.saveButtonVisibility) View.VISIBLE else View.GONE
        binding.saveBtn.text = state.saveButtonText
    }

    /** Each uploaded document moves the flow on to the next step. */
    private suspend fun watch() {
        viewModel.uploadDocument.collect { next() }
    }

    /** English names take letters, digits and the allowed signs, upper-cased as typed. */
    private val IdCardUiState.lastNameEnFilters: Array<InputFilter>
        get() = arrayOf(
            RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndSpecialCharacter()) { it.uppercase(Locale.ROOT) },
        )

    companion object {
        // Builds the launch intent from the current registration screen. The screen's setup is
        // read from these extras.
        fun createIntent(
            activity: BaseRegistrationActivity,
            fieldList: ArrayList<String>,
            driverType: DriverType? = null,
            taxiCompany: String? = null,
            hasSteps: Boolean = true,
            isChangeCarModel: Boolean = false,
            documentActionType: DocumentActionType,
        ): Intent {
            val intent = Intent(activity, RegistrationIdCardActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            // A null driver type is sent as 0, and any other type is sent as its enum value.
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            intent.putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
            // The step number is set only for flows with steps. It is the caller's step plus one,
            // so a caller on step 2 opens this screen as step 3.
            if (hasSteps) {
                intent.putExtra("_Register/STEP", activity.step + 1)
            }
            return intent
        }
    }
}
