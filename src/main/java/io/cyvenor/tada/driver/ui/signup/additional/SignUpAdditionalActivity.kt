/*
 * Gathers the sign-up form's extra fields (email, emergency contact name, phone and relationship,
 * and referral) and passes each edit to SignUpAdditionalViewModel. It then reacts to the view
 * model's loading, success and error streams. A confirm click asks the view model to validate. On
 * success the activity checks permissions, asking through PermissionDialog and, if needed, app
 * settings, before it clears the task and opens ReceivingActivity. An "nric_already_registered"
 * error instead sends the typed values back to the caller. returningFromSettings links
 * startActivityForResult and onActivityResult so that the success collector stays quiet while
 * settings is open.
 */
package io.cyvenor.tada.driver.ui.signup.additional

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import dagger.hilt.android.AndroidEntryPoint
import databinding.EmergencyContactBinding
import app.ui.applyOnce
import app.ui.isTada
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.PermissionDialog
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.signup.SignUpLinkAccountActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.bank.display.MaxLengthInputFilter
import app.bank.display.PermissionRequirements
import app.bank.display.RegexInputFilter
import app.bank.display.dialogOpenSettingApp
import app.bank.display.showToast

@AndroidEntryPoint
class SignUpAdditionalActivity : Hilt_SignUpAdditionalActivity() {
    /**
     * Inflated on first access, which is setContentView in onCreate. LazyThreadSafetyMode.NONE
     * skips locking, so the binding must only be touched from the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmergencyContactBinding.inflate(layoutInflater)
    }
    val viewModel: SignUpAdditionalViewModel by viewModels()

    /**
     * True from the moment request code 123 is started until its result arrives. While it is true,
     * the signUpSuccess collector ignores every value.
     */
    private var returningFromSettings = false

    companion object {

        /**
         * Key under which the result Intent carries a PersistenceAdditionalData snapshot back to
         * the caller after an "nric_already_registered" error.
         */
        const val EXTRA_RESULT_PERSISTENCE_ADDITIONAL_DATA = "EXTRA_RESULT_PERSISTENCE_ADDITIONAL_DATA"

        /**
         * persistenceAdditionalData defaults to null, in which case the extra is stored as null.
         * The two keys are literal strings, so any reader must use exactly the same text.
         */
        fun createIntent(
            context: Context,
            driverSignUpParam: DriverSignUpParam,
            persistenceAdditionalData: PersistenceAdditionalData? = null
        ): Intent = Intent(context, SignUpAdditionalActivity::class.java).apply {
            putExtra("EXTRA_DRIVER_SIGNUP_PARAM", driverSignUpParam)
            putExtra("EXTRA_PERSISTENCE_ADDITIONAL_DATA", persistenceAdditionalData)
        }
    }

    /**
     * setContentView must come before setupListeners and observeViewModel, because both work on
     * views inside the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupListeners()
        observeViewModel()
    }

    /**
     * Removes the filters from the name and relationship fields only. The phone field keeps the
     * MaxLengthInputFilter set in showFormatValidationRequired.
     */
    fun hideFormatValidationRequired() {
        binding.apply {
            emergencyNameEdit.clearInputFilter()
            emergencyRelationShipEdit.clearInputFilter()
        }
    }

    /**
     * Each RegexInputFilter gets a regex and a matches callback. Both callbacks uppercase their
     * input, so text they receive comes back as, for example, "ab" to "AB".
     */
    fun showFormatValidationRequired() {
        binding.apply {
            emergencyNameEdit.setInputFilter(
                arrayOf(
                    RegexInputFilter(
                        regex = RegexInputFilter.getCorrectAlphabetAndNumberAndSpecialCharacter(),
                        matches = ::toUpperCaseEmergencyName
                    )
                )
            )
            emergencyPhoneEdit.setInputFilter(arrayOf(MaxLengthInputFilter()))
            emergencyRelationShipEdit.setInputFilter(
                arrayOf(
                    RegexInputFilter(
                        regex = RegexInputFilter.getCorrectAlphabetAndNumber(),
                        matches = ::toUpperCaseRelationship
                    )
                )
            )
        }
    }

    private fun toUpperCaseEmergencyName(input: String) = input.uppercase()

    private fun toUpperCaseRelationship(input: String) = input.uppercase()

    private fun observeViewModel() {
        // showProgress receives each emitted counter value while this activity is the active
        // LiveData owner.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        // Each field follows its own slice of the state, and is written only when that slice
        // changes.
        lifecycleScope.launch { observeUiStateRepeatOnStart(this@SignUpAdditionalActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeAltUiStateRepeatOnStart(this@SignUpAdditionalActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeDistinctAltUiStateRepeatOnStart(this@SignUpAdditionalActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { observeDistinctUiStateRepeatOnStart(this@SignUpAdditionalActivity, Lifecycle.State.STARTED) }
        lifecycleScope.launch { FirstLifecycleLauncher(this@SignUpAdditionalActivity, Lifecycle.State.STARTED, this@SignUpAdditionalActivity).launch() }
        lifecycleScope.launch { SecondLifecycleLauncher(this@SignUpAdditionalActivity, Lifecycle.State.STARTED, this@SignUpAdditionalActivity).launch() }
        lifecycleScope.launch { ThirdLifecycleLauncher(this@SignUpAdditionalActivity, Lifecycle.State.STARTED, this@SignUpAdditionalActivity).launch() }

        // Runs only while STARTED, so a success that arrives while stopped is handled on the next
        // start.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.signUpSuccess.collect { value ->
                    value?.takeUnless { returningFromSettings }?.run {
                        // signUpSuccess is read through `.value`, so a non-null value is seen
                        // again each time collection restarts. That reruns the permission check on
                        // every return to STARTED, except when coming back from app settings,
                        // which onActivityResult handles.
                        this@SignUpAdditionalActivity.checkPermissionsAndProceed()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the referralEditUiModel part of the state reaches the field. The label is
                // set again on every emission; the input text goes through applyOnce.
                viewModel.referralProhibitUiState
                    .map { it.referralEditUiModel }
                    .collect { uiModel ->
                        binding.referralEditText.applyOnce(uiModel.inputText)
                        binding.referralEditText.setLabel(uiModel.label)
                    }
            }
        }

        lifecycleScope.launch {
            // Collected from CREATED rather than STARTED, so errors are still handled while the
            // activity is stopped. collectLatest cancels the handling of an earlier error if a
            // newer one arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.signUpError.collectLatest { errorResponse ->
                    val message = errorResponse.message ?: return@collectLatest
                    this@SignUpAdditionalActivity.showToast(message)
                    // Only this code returns to the caller: the current text of all five fields
                    // goes back with RESULT_OK and the activity finishes. Any other error leaves
                    // the user on the form.
                    if (errorResponse.error == "nric_already_registered") {
                        val extra =
                            PersistenceAdditionalData(
                                binding.emailEditText.text,
                                binding.emergencyNameEdit.text,
                                binding.emergencyPhoneEdit.text,
                                binding.emergencyRelationShipEdit.text,
                                binding.referralEditText.text
                            )
                        val result = Intent().apply {
                            putExtra(
                                EXTRA_RESULT_PERSISTENCE_ADDITIONAL_DATA,
                                extra
                            )
                        }
                        this@SignUpAdditionalActivity.setResult(Activity.RESULT_OK, result)
                        this@SignUpAdditionalActivity.finish()
                    }
                }
            }
        }
    }

    /**
     * The success value stays in the view model, so this runs again each time collection restarts
     * and the permission check is repeated on every return to STARTED, except from app settings.
     */
    fun onSignUpSuccess() {
        checkPermissionsAndProceed()
    }

    /**
     * The subscriptions returned by subscribe are not kept, which is what the CheckResult
     * suppression covers. skipInitialValue means the view model hears only edits, not the text
     * present when subscribing.
     */
    @SuppressLint("CheckResult")
    private fun setupListeners() {
        showActionBar()
        binding.emailEditText.textChanges()
            .skipInitialValue()
            .subscribe {
                viewModel.updateEmailEdit(it.toString())
            }

        binding.emergencyNameEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateEmergencyNameEdit(it.toString()) }

        binding.emergencyPhoneEdit.textChanges()
            .skipInitialValue()
            .subscribe {
                // Reads the field's own text rather than the emitted value, and passes it without
                // toString. The error is cleared only once the input is non-blank.
                val numberValue = binding.emergencyPhoneEdit.text
                viewModel.updateEmergencyPhoneEdit(numberValue)
                if (it.isNotBlank())
                    binding.emergencyPhoneEdit.clearError()
            }

        binding.emergencyRelationShipEdit.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateEmergencyRelationShipEdit(it.toString()) }

        binding.referralEditText.textChanges()
            .skipInitialValue()
            .subscribe { viewModel.updateReferralEdit(it.toString()) }

        // The phone view itself is handed to driverInfoValidation, not just its text.
        binding.confirmButton.setOnSafeClickListener {
            viewModel.driverInfoValidation(binding.emergencyPhoneEdit)
        }
    }

    /**
     * Does nothing when there is no success value. finishAffinity removes this activity and those
     * below it in the task. startActivities places ReceivingActivity beneath
     * SignUpLinkAccountActivity, so going back from linking lands on ReceivingActivity.
     */
    private fun navigateAfterSignUp() {
        val signUpSuccess = viewModel.signUpSuccess.value ?: return
        finishAffinity()
        if (signUpSuccess.isManualSignUp && isTada())
            startActivities(
                arrayOf(
                    ReceivingActivity.createIntent(this),
                    SignUpLinkAccountActivity.createIntent(this)
                )
            )
        else
            startActivity(ReceivingActivity.createIntent(this))
    }

    private fun checkPermissionsAndProceed() {
        // permissionHelper is not declared here; this check uses the full PERMISSIONS_ALL set.
        if (permissionHelper.hasPermissions(PermissionRequirements.PERMISSIONS_ALL))
            navigateAfterSignUp()
        else
            showPermissionDialog()
    }

    /**
     * Choosing negative does nothing and leaves the user here; choosing positive reopens the
     * permission request dialog.
     */
    private fun showPermissionRequiredDialog() {
        MessageDialog(
            context = this,
            titleDialog = null,
            message = getString(R.string.permission_required_message),
            negativeListener = {},
            positiveListener = { showPermissionDialog() },
        ).show()
    }

    /**
     * The dialog's action requests PERMISSIONS_ALL, and the callback gets the denied list. A
     * denial counts only if it is in PERMISSIONS_REQUESTED. For example, if the only denied
     * permission is outside that set, the loop finds no match and navigation still happens.
     */
    private fun showPermissionDialog() {
        PermissionDialog(this, getString(R.string.permission_message)) {
            permissionHelper.requestPermission(
                PermissionRequirements.PERMISSIONS_ALL
            ) { deniedPermissions ->

                if (deniedPermissions.isNotEmpty()) {
                    deniedPermissions.forEach {
                        if (PermissionRequirements.PERMISSIONS_REQUESTED.contains(it)) {
                            // Leaves the whole callback at the first matching denial, so
                            // navigateAfterSignUp is not reached and only the settings dialog is
                            // shown.
                            dialogOpenSettingApp(this)
                            return@requestPermission
                        }
                    }
                    navigateAfterSignUp()
                } else {
                    navigateAfterSignUp()
                }
            }
        }.show()
    }

    // Set only when app settings is really opened (dialogOpenSettingApp uses request code 123), so
    // declining or dismissing that dialog leaves the restart check in place.
    @Deprecated("Deprecated in Java")
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // Checked before calling super, so the flag is already set when settings opens and the
        // activity stops.
        if (requestCode == 123) returningFromSettings = true
        super.startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the app settings screen
        if (requestCode == 123) {
            // Cleared first, so later success emissions are handled normally whichever branch
            // runs.
            returningFromSettings = false
            // This checks PERMISSIONS_REQUESTED, the same set that decided the settings route, not
            // PERMISSIONS_ALL.
            if (permissionHelper.hasPermissions(PermissionRequirements.PERMISSIONS_REQUESTED)) {
                navigateAfterSignUp()
            } else {
                showPermissionRequiredDialog()
            }
        }
    }
}
