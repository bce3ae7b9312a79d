/*
 * Shows a six-digit PIN entry for a one-time code sent to a phone number, sends the entered code
 * to OtpCheckViewModel for validation, and lets the user ask for a new code or report a problem.
 * onCreate inflates the binding, initialises the reCAPTCHA helper, then sets up views, listeners
 * and view-model observers in that order. Button clicks call into the view model. Results come
 * back through a LiveData loading counter and several collectors, each running in its own
 * coroutine tied to the STARTED state. onDestroy closes the reCAPTCHA client handle.
 */
package io.cyvenor.tada.driver.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.convertKHNumberToArabic
import app.models.AppLocale
import app.recaptcha.RecaptchaVerifier
import app.ui.ViewExtensions
import app.ui.binding.PinVerifyBinding
import app.ui.dp2px
import app.ui.getMobileServiceId
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.recaptcha.Recaptcha
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import javax.inject.Inject
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.coroutines.launch
import theme.FontResolver

@AndroidEntryPoint
class OtpCheckActivity : OtpCheckActivityBase() {

    /**
     * Created on first access without locking, which is sound only while it is read on the main
     * thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { PinVerifyBinding.inflate(layoutInflater) }
    /**
     * Reset and rebuilt on every continue click, so it holds only the most recently submitted
     * code.
     */
    private var otpCode = ""
    internal val viewModel: OtpCheckViewModel by viewModels()
    /**
     * The same instance is initialised in onCreate, passed to requestOtp on retry and read again
     * in onDestroy to close its handle.
     */
    private val recaptchaHelper by lazy { createRecaptchaHelper() }
    private var disposable: Disposable? = null

    @Inject
    lateinit var googleSignInClient: GoogleSignInClient

    companion object {

        /**
         * Builds the launch intent for plain phone login. The throttle seconds are stored under
         * the EXTRA_REQUEST_SUCCESS key, and a null throttle or error message is still put as an
         * extra.
         */
        fun createIntent(
            context: Context,
            phoneNumberData: PhoneNumberData,
            otpThrottleSeconds: Long?,
            errorMessage: String?,
        ): Intent = Intent(context, OtpCheckActivity::class.java).apply {
            putExtra("EXTRA_PHONE_NUMBER_DATA", phoneNumberData)
            putExtra("EXTRA_REQUEST_SUCCESS", otpThrottleSeconds)
            putExtra("EXTRA_ERROR_MESSAGE", errorMessage)
        }

        /**
         * Puts the same three extras as createIntent, plus the Google account and a flag.
         * googleSignInAccount defaults to null, so callers may omit it, but
         * alreadyRegisteredWithManualAccount must always be given.
         */
        fun createIntentForSocial(
            context: Context,
            phoneNumberData: PhoneNumberData,
            otpThrottleSeconds: Long?,
            errorMessage: String?,
            googleSignInAccount: GoogleSignInAccount? = null,
            alreadyRegisteredWithManualAccount: Boolean,
        ): Intent = Intent(context, OtpCheckActivity::class.java).apply {
            putExtra("EXTRA_PHONE_NUMBER_DATA", phoneNumberData)
            putExtra("EXTRA_REQUEST_SUCCESS", otpThrottleSeconds)
            putExtra("EXTRA_ERROR_MESSAGE", errorMessage)
            putExtra("EXTRA_GOOGLE_SIGN_IN_ACCOUNT", googleSignInAccount)
            putExtra("EXTRA_ALREADY_REGISTERED_WITH_MANUAL_ACCOUNT", alreadyRegisteredWithManualAccount)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs before setupListeners, so the helper is initialised before a retry click can pass
        // it to requestOtp.
        recaptchaHelper.initRecaptcha(this)
        showActionBar()
        setupViews()
        setupListeners()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        // A null handle skips the close call.
        recaptchaHelper.handle?.let { Recaptcha.getClient(this).close(it) }
    }

    private fun setupViews() {
        // Groups the digits using the app locale's country.
        binding.labelPhone.text = PhoneNumberUtils.formatNumber(viewModel.phoneNumberData?.phone, appLocale.country)

        setupPinSize()
        binding.pinView.setAnimationEnable(true)
        binding.pinView.requestFocus()
        // Picks a font from the current application locale tags; when the resolver returns null,
        // the pin view keeps its default typeface.
        AppCompatDelegate.getApplicationLocales().toLanguageTags().let {
            val fontId = FontResolver.getFontResourceRes(AppLocale.fromLocale(it))
            fontId?.let { id -> binding.pinView.typeface = ResourcesCompat.getFont(context, id) }
        }
    }

    // Shrinks the pin items proportionally when six of them do not fit the screen width.
    private fun setupPinSize() {
        // At full size a row needs 6*46 + 5*12 = 336 dp, plus 40 dp of padding, so the items only
        // shrink on screens narrower than 376 dp.
        val itemWidth = 46.dp2px(this)
        val itemSpace = 12.dp2px(this)
        val containerPaddingLeft = 20.dp2px(this)
        val containerPaddingRight = 20.dp2px(this)

        val newContainerWidth = resources.displayMetrics.widthPixels - containerPaddingLeft - containerPaddingRight
        val totalWidth = itemWidth * 6 + itemSpace * 5

        if (totalWidth > newContainerWidth) {
            // With spacing at 6/23 of the width, a row is 6w + 5*6w/23 = 168w/23 wide, so this w
            // fills the container. For example, 300 px gives w 41, height 44 and spacing 10, for a
            // total of 296 px. Integer division rounds down, so the row never overflows.
            binding.pinView.itemWidth = newContainerWidth * 23 / 168

            // The 25/23 and 6/23 ratios equal the full-size 50/46 height and 12/46 spacing, so the
            // shape is preserved.
            binding.pinView.itemHeight = binding.pinView.itemWidth * 25 / 23
            binding.pinView.itemSpacing = binding.pinView.itemWidth * 6 / 23
        }
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        // Every text change re-checks the entered length.
        RxTextView.textChanges(binding.pinView).subscribe { onPinTextChanged(it) }
        ViewExtensions.setOnSafeClickListener(binding.continueButton, ::onContinueClicked)
        ViewExtensions.setOnSafeClickListener(binding.reportButton, ::onReportClicked)
        ViewExtensions.setOnSafeClickListener(binding.retryButton, ::onRetryClicked)
    }

    private fun onPinTextChanged(charSequence: CharSequence) {
        // Continue is enabled only at exactly six characters, and the keyboard is hidden at that
        // same point.
        binding.continueButton.isEnabled = charSequence.length == 6
        if (charSequence.length == 6) {
            hideSoftKeyboard()
        }
    }

    private fun onContinueClicked(view: View) {
        // If the phone data or its phone is null, the click does nothing.
        viewModel.phoneNumberData?.let { phoneNumberData ->
            phoneNumberData.phone?.let { phone ->
                otpCode = ""
                // Khmer digits typed into the pin view are sent as Arabic digits.
                for (i in 0 until binding.pinView.length()) {
                    // Converts one character at a time. Indices stay below pinView.length(), so
                    // each get is in range.
                    otpCode += convertKHNumberToArabic(binding.pinView.text?.get(i).toString())
                }
                // Sends the converted code together with the locale path string and the mobile
                // service id.
                viewModel.validateOtp(phone, otpCode, getString(R.string.locale_path), getMobileServiceId())
            }
        }
    }

    private fun onReportClicked(view: View) {
        // The view model handles the report; its launch request comes back through
        // launchIssueReport.
        viewModel.report(getString(2131888185))
    }

    private fun onRetryClicked(view: View) {
        viewModel.phoneNumberData?.let {
            // Requests a new code for the same stored phone data, wrapped as an edit state, and
            // passes the shared reCAPTCHA helper.
            viewModel.requestOtp(PhoneNumberState.PhoneNumberEdit(it), recaptchaHelper, getMobileServiceId())
        }
    }

    private fun createRecaptchaHelper(): RecaptchaVerifier = RecaptchaVerifier()

    /**
     * The loading count follows this activity's LiveData lifecycle. Error toasts and issue reports
     * are collected only while STARTED and restart on each return to STARTED. Each collector runs
     * in its own coroutine, so one long-running collection does not block the others.
     */
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this, ::onLoadingChanged)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorToastMessage.collect(CustomWarningToastCollector(this@OtpCheckActivity))
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.launchIssueReport.collect(IssueReportCollector(this@OtpCheckActivity))
            }
        }
        lifecycleScope.launch {
            ValidateOtpLifecycleCollector(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity)()
        }
        lifecycleScope.launch {
            GoToMainLifecycleCollector(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity)()
        }
        lifecycleScope.launch {
            ClearLoginSessionLifecycleCollector(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity)()
        }
        lifecycleScope.launch {
            OtpThrottleLifecycleCollector(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity)()
        }
        lifecycleScope.launch {
            SocialLinkLifecycle(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity).observe()
        }
        lifecycleScope.launch {
            ErrorRecaptchaLifecycle(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity).observe()
        }
        lifecycleScope.launch {
            UnavailableAccountLifecycle(this@OtpCheckActivity, Lifecycle.State.STARTED, this@OtpCheckActivity).observe()
        }
    }

    /**
     * Passes the count to showProgress unchanged.
     */
    private fun onLoadingChanged(loadingCount: Int) {
        showProgress(loadingCount)
    }

    /**
     * Hides the keyboard before the base stop handling runs, so it is closed whenever the screen
     * stops being visible.
     */
    override fun onStop() {
        hideSoftKeyboard()
        super.onStop()
    }

}
