/*
 * Collects a phone number, re-validates it through the view model on every edit, and on continue
 * asks the view model to request an OTP, passing a reCAPTCHA verifier and a site key. onCreate
 * sets the layout, starts the flow collectors, initialises reCAPTCHA and only then attaches the
 * input listeners. Results come back as view model flows: toasts, country and phone prefill,
 * validity, dialogs and navigation. An OTP result opens the OTP screen with request code 400, and
 * a RESULT_OK from it is handed to this activity's caller before finishing.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.PhoneInputBinding2
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.recaptcha.Recaptcha
import app.bank.display.showToast
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity
import io.cyvenor.tada.driver.ui.login.LoginLinkedAccountActivity
import io.cyvenor.tada.driver.ui.login.MobileNumberHelpActivity
import io.cyvenor.tada.driver.ui.login.OtpCheckActivity
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import app.recaptcha.RecaptchaVerifier
import app.ui.getMobileServiceId
import app.ui.removeShadow
import app.ui.setOnSafeClickListener

@Suppress("DEPRECATION")
class PhoneVerificationActivity : PhoneVerificationBaseActivity() {
    companion object {
        private val TAG = javaClass.simpleName
        /**
         * The extra key is built from TAG, so the same constant must be used wherever the
         * parameter is read back from the intent.
         */
        val EXTRA_SCREEN_PARAM = "$TAG/EXTRA_SCREEN_PARAM"

        fun createIntent(context: Context, param: ScreenParam): Intent =
            Intent(context, PhoneVerificationActivity::class.java).apply {
                putExtra(EXTRA_SCREEN_PARAM, param)
            }
    }

    /**
     * Parcelable so a variant can travel as an intent extra. Only Social carries data, and its
     * Google account is the only part this activity forwards.
     */
    sealed interface ScreenParam : Parcelable {
        @Parcelize
        data object PersonalInfo : ScreenParam

        @Parcelize
        data class Social(val loginType: IdentifierType = IdentifierType.GOOGLE, val googleSignInAccount: GoogleSignInAccount?) : ScreenParam

        @Parcelize
        data object Wallet : ScreenParam
    }

    private val viewModel: PhoneVerificationViewModel by viewModels()

    /**
     * NONE skips locking because the binding is only touched on the main thread. Its first access
     * is setContentView in onCreate.
     */
    private val binding: PhoneInputBinding2 by lazy(LazyThreadSafetyMode.NONE) {
        PhoneInputBinding2.inflate(layoutInflater)
    }

    /**
     * Created on first use. Because initRecaptcha runs in onCreate, the verifier exists before any
     * continue click or onDestroy reads it.
     */
    private val recaptchaHelper by lazy { createRecaptchaHelper() }

    @SuppressLint("CheckResult")
    private fun setupInputListeners() {
        // skipInitialValue stops validation from running at subscription time, so only real edits
        // trigger a check.
        binding.mvlPhoneEditText.textChanges().skipInitialValue()
            .subscribe { this.onPhoneTextChanged(it) }
        binding.mvlPhoneEditText.editorActions()
            .subscribe { this.onEditorAction(it) }
        binding.continueButton.setOnSafeClickListener { this.onContinueClicked(it) }
        binding.helpBtn.setOnSafeClickListener { this.onHelpClicked(it) }
    }

    private fun onPhoneTextChanged(text: CharSequence) {
        // The emitted text is ignored. The field's current text is re-read instead.
        viewModel.checkPhoneValid(binding.mvlPhoneEditText.text)
    }

    private fun onEditorAction(action: Int?) {
        // Only the IME "done" action counts. It goes through performClick so the keyboard path and
        // a tap both end in onContinueClicked.
        if (action == EditorInfo.IME_ACTION_DONE) {
            hideSoftKeyboard()
            binding.continueButton.performClick()
        }
    }

    private fun onContinueClicked(view: View) {
        // Only the request is started here. Loading, errors and the OTP result arrive through the
        // flows collected in observeViewModel.
        viewModel.validatePhoneAndRequestOtp(
            binding.mvlPhoneEditText.phoneNumberData,
            recaptchaHelper,
            getMobileServiceId(),
            getString(R.string.recaptcha_site_key_android),
        )
    }

    private fun onHelpClicked(view: View) {
        startActivity(MobileNumberHelpActivity.createIntent(this))
    }

    private fun removeButtonShadow() {
        binding.continueButton.removeShadow()
    }

    private fun createRecaptchaHelper() = RecaptchaVerifier()

    /**
     * Each collector runs inside repeatOnLifecycle(STARTED), so it is cancelled on stop and
     * restarted on start. collectLatest drops an unfinished handler when a newer value arrives.
     */
    private fun observeViewModel() = with(viewModel) {
        loadingCounter.observe(this@PhoneVerificationActivity) {
            showProgress(it)
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toastMessage.collectLatest {
                    showToast(this@PhoneVerificationActivity, it)
                }
            }
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collectLatest {
                    binding.mvlPhoneEditText.setCustomMasterCountries(
                        it.availableCountryUiModel.availableCountryNameList,
                        it.availableCountryUiModel.defaultCountryName
                    )
                    // Empty values are skipped so a state with no saved phone leaves what the user
                    // picked or typed. For example, a phone of "" keeps the field's current text.
                    it.userPhoneUiModel.phoneCountryNumber.takeIf { it.isNotEmpty() }?.let {
                        binding.mvlPhoneEditText.setCountryForNameCode(it)
                    }
                    it.userPhoneUiModel.phone.takeIf { it.isNotEmpty() }?.let {
                        binding.mvlPhoneEditText.text = it
                    }
                }
            }
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                otpResultUiModel.collectLatest { otpResultUiModel ->
                    viewModel.saveCountryCode(otpResultUiModel.phoneNumberData.countryNameCode)
                    // as? yields null for PersonalInfo and Wallet, so those flows pass no Google
                    // account. The "== true" comparison treats a null flag as false.
                    val param = (viewModel.param as? ScreenParam.Social)
                    // Request code 400 is matched in onActivityResult
                    startActivityForResult(
                        OtpCheckActivity.createIntentForSocial(
                            this@PhoneVerificationActivity,
                            otpResultUiModel.phoneNumberData,
                            otpResultUiModel.otpThrottleSeconds,
                            otpResultUiModel.errorMessage,
                            param?.googleSignInAccount,
                            viewModel.alreadyRegisteredWithManualAccount == true
                        ),
                        400
                    )
                }
            }
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the "view" button has an action. It opens an issue report with a region
                // resolved from the country code plus the phone number. The OK button just
                // dismisses.
                errorRecaptchaEvent.collectLatest { errorResponseUiModel ->
                    MessageDialog(
                        this@PhoneVerificationActivity,
                        getString(R.string.otp_modal_request_message),
                        null,
                        null,
                        getString(R.string.no_connection_modal_view_button),
                        {
                            startActivity(
                                IssueReportActivity.createIntent(
                                    this@PhoneVerificationActivity,
                                    RegionConfiguration.fromCode(errorResponseUiModel.countryNameCode),
                                    errorResponseUiModel.phone
                                )
                            )
                        },
                        getString(R.string.ok),
                        null,
                        false,
                        ButtonStyle.Secondary
                    ).show()
                }
            }
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted value is passed straight to the unavailable-account screen along
                // with the flag true.
                isUnavailableAccount().collectLatest {
                    startActivity(
                        UnavailableAccountInfoActivity.createIntent(
                            this@PhoneVerificationActivity.context,
                            it,
                            true
                        )
                    )
                }
            }
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                phoneValidState.collectLatest {
                    // An invalid number shows the field error and disables continue. This
                    // collector never clears that error; it only re-enables the button on true.
                    if (!it) {
                        binding.mvlPhoneEditText.showPhoneInvalidError()
                    }
                    binding.continueButton.isEnabled = it
                }
            }
        }
        lifecycleScope.launch {
            this@PhoneVerificationActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                otherSocialAccountExists.collectLatest {
                    // Every emission opens the linked-account login screen with the account and
                    // phone carried by that event.
                    LoginLinkedAccountActivity.createIntent(
                        this@PhoneVerificationActivity,
                        it.account,
                        it.phone
                    )
                        .also {
                            startActivity(it)
                        }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the OTP screen (request 400) ends this activity.
        // Cancelling there leaves the user here to edit the number, and the OTP screen's data is
        // forwarded unchanged.
        if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Observers start before initRecaptcha and the listeners, so any validation emitted by the
        // first edit already has a collector.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showActionBar()
        observeViewModel()
        recaptchaHelper.initRecaptcha(this)
        removeButtonShadow()
        setupInputListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client is closed only when initialisation left a handle. A null handle means there
        // is nothing to release.
        recaptchaHelper.handle?.let { Recaptcha.getClient(this).close(it) }
    }

    override fun onStop() {
        // The keyboard is hidden before super.onStop so it does not stay open over the next
        // screen.
        hideSoftKeyboard()
        super.onStop()
    }
}
