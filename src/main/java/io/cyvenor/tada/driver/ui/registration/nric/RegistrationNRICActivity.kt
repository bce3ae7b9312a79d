/*
 * Drives an NRIC registration form: front and back ID image uploads, an NRIC number field and a
 * residential address field. User input goes one way into RegistrationNricViewModel through its
 * setters, and the view model's flows come back to update labels, errors, enabled states and
 * visibility. onCreate sets the content view, then configures buttons, wires input listeners and
 * starts the collectors, in that order. A completed upload, or the later button, advances the flow
 * through next(); the description type decides whether the form stays editable or becomes
 * read-only.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.NricFormBinding
import app.ui.applyOnce
import app.ui.hide
import app.ui.setOnSafeClickListener
import app.ui.toFileUrlInfo
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.bank.display.BulletListBuilder
import app.bank.display.setDocumentUpdateText
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Reads driverType, hasSteps, isChangeCarModel, taxiCompany, fieldName and next() without defining
 * them here.
 */
class RegistrationNRICActivity : BaseNricActivity() {

    companion object {
        /**
         * Packs all form setup into extras under "_Register/..." keys. The step extra is written
         * only when hasSteps is true, and then as the caller's step plus one: a caller on step 2
         * starts this screen on step 3.
         */
        fun createIntent(
            activity: BaseRegistrationActivity, fieldList: ArrayList<String>, driverType: DriverType?,
            taxiCompany: String?, hasSteps: Boolean, isChangeCarModel: Boolean = false
        ): Intent {
            val intent = Intent(activity, RegistrationNRICActivity::class.java)
            intent.putExtra("_Register/FIELD_LIST", fieldList)
            // A null driverType is written as 0 rather than left out, so the extra is always
            // present as an Int.
            intent.putExtra("_Register/DRIVER_TYPE", driverType?.`enum` ?: 0)
            intent.putExtra("_Register/TAXI_COMPANY", taxiCompany)
            intent.putExtra("_Register/HAS_STEPS", hasSteps)
            intent.putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
            if (hasSteps) {
                intent.putExtra("_Register/STEP", activity.step + 1)
            }
            return intent
        }
    }

    /**
     * The view model is scoped to this activity, so form state outlives configuration changes.
     */
    val viewModel: RegistrationNricViewModel by viewModels()

    /**
     * Inflated on first access, which is setContentView in onCreate. The lazy is unsynchronized,
     * so it must only be read on the main thread.
     */
    val binding: NricFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        NricFormBinding.inflate(layoutInflater)
    }

    /**
     * Reads the view model's current region code each time it is asked, rather than caching it.
     */
    override val regionCode: String
        get() = viewModel.regionCode.value

    /**
     * Appends the given string resources as bullet or plain lines to uploadDescLayout.
     */
    fun addBulletItems(strIds: List<Int>, isBullet: Boolean) {
        BulletListBuilder.addBulletSpanItemsWithResIds(this, binding.uploadDescLayout, strIds, isBullet)
    }

    /**
     * Connects the form's inputs to the view model; nothing here reads state back, which is
     * observeViewModel's job.
     */
    private fun setupViews() {
        showActionBar()
        setDocumentUploadButtonEvent(binding.selectNricFrontPictureBtn)
        setDocumentUploadButtonEvent(binding.selectNricBackPictureBtn)
        // Once a picture finishes loading into a button, the button's file info is handed to the
        // matching view model setter.
        binding.selectNricFrontPictureBtn.loadFileCallback {
            viewModel.setFrontImageUploaded(binding.selectNricFrontPictureBtn.toFileUrlInfo())
        }
        binding.selectNricBackPictureBtn.loadFileCallback {
            viewModel.setBackImageUploaded(binding.selectNricBackPictureBtn.toFileUrlInfo())
        }
        // skipInitialValue keeps the field's starting text from being echoed to setNric, so only
        // user edits reach the view model.
        binding.nricEdit.textChanges()
            .skipInitialValue()
            .subscribe { sequence ->
                viewModel.setNric(sequence.toString())
            }
        binding.residentialAddressEdit.textChanges()
            .skipInitialValue()
            .subscribe { sequence ->
                viewModel.setAddress(sequence.toString())
            }
        // Skips this step without uploading anything.
        binding.laterBtn.setOnSafeClickListener {
            next()
        }
        binding.saveBtn.setOnSafeClickListener {
            // Starts the upload only; moving on happens later, when uploadCompleted emits.
            viewModel.uploadDocument()
        }
    }

    private fun setupButtons() {
        val buttonList = arrayListOf(binding.selectNricFrontPictureBtn, binding.selectNricBackPictureBtn)
        setUploadButtons(buttonList)
        // Hourly rental drivers get the full "upload ... NRIC" label built from the front or back
        // name; others see just that name.
        if (driverType == DriverType.HourlyRental) {
            binding.selectNricFrontPictureBtn.setLabel(
                getString(R.string.label_upload_back_nric, getString(R.string.front_nric)))
            binding.selectNricBackPictureBtn.setLabel(
                getString(R.string.label_upload_back_nric, getString(R.string.back_nric)))
        } else {
            binding.selectNricFrontPictureBtn.setLabel(getString(R.string.front_nric))
            binding.selectNricBackPictureBtn.setLabel(getString(R.string.back_nric))
        }
        // The later button exists only inside a stepped flow. The save text is "apply" for
        // car-model changes or standalone use; only a stepped, non-car-model flow shows "save and
        // continue".
        binding.laterBtn.visibility = if (hasSteps) View.VISIBLE else View.GONE
        if (isChangeCarModel || !hasSteps) {
            binding.saveBtn.text = getString(R.string.apply)
        } else {
            binding.saveBtn.text = getString(R.string.save_and_continue)
        }
    }

    override fun setDocumentRemarksView(document: DriverDocumentModel) {
        showRemarksView(document, fieldName, binding.remarksView)
    }

    /**
     * Most collectors run while STARTED, so they pause when the activity stops and re-apply the
     * latest values on restart. The documentApproved, descriptionType and uploadCompleted
     * collectors run while CREATED, so their mode changes and navigation still happen while the
     * screen is stopped.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { count ->
            showProgress(count!!)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.documentApproved.collect { isApproved ->
                    if (isApproved) {
                        setDocumentApprovedMode()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.descContactText.collect { text ->
                    if (text != null) {
                        // A null contact text leaves whatever text the view already shows.
                        binding.descContactTV.text = text
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nricLabel.collect { label ->
                    binding.nricEdit.setLabel(label)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.residentialVisibility.collect { isVisible ->
                    binding.residentialAddressEdit.visibility = if (isVisible) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addressText.collect {
                    binding.residentialAddressEdit.applyOnce(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the title is taken from the whole UI state, so other uiState fields do not
                // touch this view.
                viewModel.uiState.map { it.nricTitle }.collect { title ->
                    binding.nricTitleTV.text = title
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nricText.collect {
                    binding.nricEdit.applyOnce(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveButtonEnabled.collect { isEnabled ->
                    binding.saveBtn.isEnabled = isEnabled
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Applies the shared visibility of the contact text first, then the mode-specific
                // setup.
                viewModel.descriptionType.collect { type ->
                    binding.descContactTV.visibility = if (type.descContactVisibility) View.VISIBLE else View.GONE
                    when (type) {
                        // Upload mode adds the NRIC guide items to uploadDescLayout on every
                        // Upload emission, then shows it.
                        NricDescriptionType.Upload -> {
                            // Fill the upload guide with the NRIC description items
                            registrationUI.registrationDesc.getNRICDesc().forEach { desc ->
                                addBulletItems(desc.descriptionResIds, desc.withBullet)
                            }
                            binding.uploadDescLayout.visibility = View.VISIBLE
                        }
                        NricDescriptionType.Update -> {
                            // Update mode turns the contact text into a link. The link reopens the
                            // form for this single fieldName, passing false then true as the two
                            // trailing flags.
                            setDocumentUpdateText(this@RegistrationNRICActivity, binding.descContactTV) {
                                mapToStartActivity(arrayListOf(fieldName), driverType, taxiCompany, false, true)
                            }
                            // Update and Hidden both leave a read-only form: save, later and the
                            // guide are hidden and the keyboard is closed.
                            arrayOf<View>(binding.saveBtn, binding.laterBtn, binding.uploadDescLayout).hide()
                            hideSoftKeyboard()
                        }
                        NricDescriptionType.Hidden -> {
                            arrayOf<View>(binding.saveBtn, binding.laterBtn, binding.uploadDescLayout).hide()
                            hideSoftKeyboard()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Each completion moves to the next screen; because this collector runs while
                // CREATED, a completion that arrives while stopped is still handled.
                viewModel.uploadCompleted.collect {
                    next()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.frontImageUrl.collect { url ->
                    binding.selectNricFrontPictureBtn.setFileUrl(url)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.backImageUrl.collect { url ->
                    binding.selectNricBackPictureBtn.setFileUrl(url)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nricError.collect { error ->
                    binding.nricEdit.setError(error)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addressError.collect { error ->
                    binding.residentialAddressEdit.setError(error)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.nricEditable.collect { isEditable ->
                    binding.nricEdit.isEnabled = isEditable
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.addressEditable.collect { isEditable ->
                    binding.residentialAddressEdit.isEnabled = isEditable
                }
            }
        }
        // Runs alongside the collectors above and is bound to the same STARTED window.
        lifecycleScope.launch { watchResidentialOff(Lifecycle.State.STARTED) }
    }

    /**
     * setContentView must come first so the inflated binding is attached. Observation starts last,
     * so the first values collected land on views whose labels and listeners are already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupButtons()
        setupViews()
        observeViewModel()
    }


    private suspend fun LifecycleOwner.watchNricText(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            viewModel.uiState.map { it.nricEdit }.distinctUntilChanged().collect {
                binding.nricEdit.editText.setText(it)
            }
        }
    }

    private suspend fun LifecycleOwner.watchUploadDocument(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            viewModel.uploadCompleted.collect {
                next()
            }
        }
    }

    /**
     * Only true values of residentialAddressEditDisabled pass the filter. Each one clears the NRIC
     * field and marks it with the required-value error; false values do nothing, so the error is
     * not removed here.
     */
    private suspend fun LifecycleOwner.watchResidentialOff(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            viewModel.uiState.map {
                it.residentialAddressEditDisabled
            }.filter { it }.collect {
                binding.nricEdit.apply {
                    clearText()
                    error = context.getString(R.string.form_value_required)
                }
            }
        }
    }

    private suspend fun LifecycleOwner.watchSaveButtonEnabled(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            viewModel.saveButtonEnabled.collect {
                binding.saveBtn.isEnabled = it
            }
        }
    }

    private suspend fun LifecycleOwner.watchNricEditLock(dispatchState: Lifecycle.State) {
        lifecycle.repeatOnLifecycle(dispatchState) {
            viewModel.uiState.map { !it.nricEditDisabled }.collect {
                binding.nricEdit.apply {
                    isEnabled = it
                }
            }
        }
    }
}
