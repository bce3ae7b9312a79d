package io.cyvenor.tada.driver.ui.registration.nric.idcard

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RegistrationFormBinding4 as RegistrationFormBinding
import app.registration.content.DocumentGuideProcessor
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.type.DocumentActionType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RegistrationIdCardActivity : NricIdCardBaseActivity() {

    private val viewModel: RegistrationIdCardViewModel by viewModels()

    /**
     * Inflated without locking, so the binding must only be touched from the main thread; the
     * first access is the setContentView call in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RegistrationFormBinding.inflate(layoutInflater)
    }

    /**
     * The region code is read once, on first access, from the view model at that moment; later
     * region changes do not rebuild this processor.
     */
    private val documentGuideProcessor by lazy {
        DocumentGuideProcessor.getDocumentGuideProcessor(
            RegionConfiguration.fromCode(getRegionCode()), context
        )
    }

    /**
     * Reads the view model's current state on every call, so callers see the latest region code
     * rather than a cached copy.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        setupListeners()
        observeViewModel()
        // Runs after observers are registered, so the loading counter and errors it produces have
        // a subscriber.
        viewModel.getDocument(documentGuideProcessor = documentGuideProcessor)
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, getFieldName(), binding.remarksView)
    }

    private fun initViews() {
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
        // Seeds the picker from the uiState value at creation time only; later expiry changes
        // arrive through the update collector further down.
        binding.expiryDatePicker.initDatePickerComposeView(
            viewModel.uiState.value.expiryDateUiState,
            binding.composeView
        )
    }

    private fun setupListeners() {
        showActionBar()
        binding.idCardFrontPictureBtn.setDocumentUploadButtonEvent()
        binding.idCardFrontPictureBtn.loadFileCallback {
            viewModel.updateIdCardFrontImageUploaded(binding.idCardFrontPictureBtn.toFileUrlInfo())
        }
        // The name fields skip the value emitted on subscription, so the empty text present at
        // start does not overwrite view model state.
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

        // Unlike the fields above, this has no skipInitialValue, so the address text present on
        // subscription is also sent to the view model.
        binding.residentialAddressEdit.textChanges().subscribe {
            viewModel.updateAddressEdit(it.toString())
        }
        binding.saveBtn.setOnSafeClickListener {
            viewModel.uploadDocument()
        }
    }

    // Every collector below is restarted whenever the activity reaches the given lifecycle state
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }
        lifecycleScope.launch {
            // CREATED collectors keep running while the activity is stopped; the STARTED ones
            // below are cancelled on stop and rerun from the latest state on start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                toastErrorFlow(viewModel.error)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeContactDescriptionModel(viewModel.contactDescriptionModel)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                collectUiState(viewModel.documentUiState, viewModel)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                endActivityFlow(viewModel.endActivity)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.enableButton(true)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.documentUiState.setButtonsState()
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                watchSaveEnabled(viewModel.saveEnabled)
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    setEditTextUi(it)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only a change of the flag reaches setRegistrationOff, not every uiState
                // emission.
                viewModel.uiState.map { it.isFirstNameEnDisabled }.distinctUntilChanged().collect {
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
                viewModel.uiState.collect {
                    it.uiState?.also { uiState ->
                        if (uiState.firstNameValue?.isFilled() == true) {
                            binding.firstNameENEdit.editText?.setText(uiState.firstNameValue)
                        } else if (uiState.firstNameEnValue?.isFilled() == true) {
                            binding.firstNameENEdit.editText?.setText(uiState.firstNameEnValue)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.uiState?.also { uiState ->
                        val isLastNameNotFilled =
                            (binding.lastNameENEdit.value == null) || (uiState.lastNameValue?.isFilled()
                                ?: false)
                        // The longer of the two last names is written, e.g. lastNameEnValue
                        // "Smith" (5) beats lastNameValue "Sm" (2); equal lengths fall through to
                        // the second branch.
                        if ((uiState.lastNameEnValue?.length
                                ?: 0) > (uiState.lastNameValue?.length ?: 0)
                        ) {
                            binding.lastNameENEdit.editText?.setText(uiState.lastNameEnValue)
                        } else if (!isLastNameNotFilled) {
                            binding.lastNameENEdit.editText?.setText(uiState.lastNameValue)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This and the isLastNameFieldDisabled collector both drive lastNameENEdit;
                // whichever flag changed last decides its state.
                viewModel.uiState.distinctUntilChanged { old, new ->
                    old.isLastNameEnDisabled == new.isLastNameEnDisabled
                }.collectLatest {
                    binding.lastNameENEdit.setRegistrationOff(it.isLastNameEnDisabled)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reset to 0 on each restart, so after returning to the foreground the last name
                // is written once more.
                var textLength = 0
                viewModel.uiState.collectLatest {
                    // A null value leaves textLength unchanged and writes nothing.
                    val lastNameEnValueLength = it.lastNameEnValue?.length ?: return@collectLatest
                    // Only a length change triggers setText, so "Ann" replaced by "Amy" is not
                    // written to the field.
                    if (lastNameEnValueLength != textLength) {
                        textLength = lastNameEnValueLength
                        binding.lastNameENEdit.editText?.setText(it.lastNameEnValue)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.uiState?.also { uiState ->
                        if (binding.expiryDatePicker.isFocused.not()) {
                            binding.expiryDatePicker.setValue(uiState.expiryDateDtValue)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.uiState?.also { uiState ->
                        if (binding.idCardNumberEdit.isFocused.not()) {
                            binding.idCardNumberEdit.setValue(uiState.idCardNumberValue)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.idCardNumberEdit.setLength(it.idCardNumberMaxLength)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.idCardNumberEdit.editText?.inputType = it.idCardNumberInputType
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.expiryDatePicker.update(
                        it.expiryDateDtValue, it.expiryDateUiState
                    )
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    it.uiState?.also { uiState ->
                        if (binding.residentialAddressEdit.isFocused.not()) {
                            binding.residentialAddressEdit.setValue(uiState.addressValue)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.residentialAddressEdit.isEnabled =
                        it.isAddressDisabled.not()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // Called on every uiState emission until isExpireDateOptional reports true.
                    if (viewModel.isExpireDateOptional.not()) {
                        viewModel.updateExpireDateOptional()
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.lastNameENEdit.editText?.filters = it.lastNameEnFilters
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.distinctUntilChanged { old, new ->
                    old.isLastNameFieldDisabled == new.isLastNameFieldDisabled
                }.collectLatest {
                    binding.lastNameENEdit.setRegistrationOff(it.isLastNameFieldDisabled)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    binding.idCardNumberEdit.isEnabled = it.isIdCardNumberDisabled.not()
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collectLatest {
                    // Nothing is shown until a document exists.
                    val document = it.document ?: return@collectLatest
                    // Skipped once the button is linked, so later emissions do not add the same
                    // document again.
                    if (binding.idCardFrontPictureBtn.isLinked.not()) {
                        binding.idCardFrontPictureBtn.addUploadedDocument(
                            document.signedUrl, null
                        )
                    }
                }
            }
        }
    }

    companion object {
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
            // A null driver type is sent as 0.
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            intent.putExtra("EXTRA_DOCUMENT_ACTION_TYPE", documentActionType)
            // The step extra is absent when hasSteps is false; otherwise it is one past the
            // caller's step, e.g. step 2 opens this screen as step 3.
            if (hasSteps) {
                intent.putExtra("_Register/STEP", activity.step + 1)
            }
            return intent
        }
    }
}
