/*
 * Collects a six-digit wallet PIN through a secure keypad and hands it to the view model to
 * register, change or verify it, depending on the PinStatus carried by the launching intent.
 * onCreate reads that status, checks the transfer amount, configures the keypad, then binds views,
 * listeners and observers in that order. Each keypad result fills six masked digit views and
 * stores the encrypted input. For register and change, the first full entry only moves to a
 * confirmation step (pinExisted becomes true) and the second submits both values; verify-type
 * statuses submit after one entry.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.recaptcha.Recaptcha
import com.jakewharton.rxbinding2.view.clicks
import com.melvivio.nfilter.NFilter
import com.melvivio.nfilter.command.view.NFilterTO
import com.melvivio.nfilter.util.NFilterUtils
import com.melvivio.nfilter.util.SecurityHelper
import app.bank.display.PreferenceStore
import app.bank.display.convertKHNumberToArabic
import app.bank.display.showToast
import app.ui.binding.PinViewBinding
import app.ui.bullet
import app.util2.dp2px
import app.ui.getCountryIsoCode
import app.ui.getMobileServiceId
import app.ui.hide
import app.ui.replaceRangeChar
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.BalanceMeModel
import io.cyvenor.tada.driver.model.param.RequestPinRegisterParam
import io.cyvenor.tada.driver.model.param.RequestPinVerificationParam
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.MessageDialog2
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.wallet.WalletActivity
import kotlinx.coroutines.launch
import logging.Logger
import app.theme.white
import app.recaptcha.RecaptchaVerifier
import theme.TadaDriverTheme
import ui.balance.PinStatus

/**
 * Several members are internal rather than private; the observers and watchers created in
 * observeViewModel receive this activity as a constructor argument.
 */
class WalletConfirmPinActivity : WalletConfirmPinBaseActivity() {

    companion object {
        const val TAG = "_WalletConfirmPinActivity"

        const val EXTRA_AMOUNT = "$TAG/EXTRA_AMOUNT"
        const val TOKEN_BEFORE_DATA = "$TAG/TOKEN_BEFORE_DATA"
        const val PIN_BEFORE_DATA = "$TAG/PIN_BEFORE_DATA"

        /**
         * The status is stored by enum name so onCreate can map it back with PinStatus.fromName.
         * The other extras are read lazily by the fields below under the same keys, so a key
         * change here must be matched there. A null amount leaves the amount field reading its
         * default of 0.0, which onCreate rejects for transfers.
         */
        fun createIntent(
            context: Context,
            pinStatus: PinStatus,
            balanceMeModel: BalanceMeModel?,
            publicKey: String?,
            token: String?,
            amount: Double?,
        ): Intent {
            return Intent(context, WalletConfirmPinActivity::class.java).apply {
                putExtra("$TAG/PIN_STATUS", pinStatus.name)
                putExtra("$TAG/EXTRA_BALANCE_ME", balanceMeModel)
                putExtra("$TAG/EXTRA_PUBLIC_KEY", publicKey)
                putExtra("$TAG/EXTRA_TOKEN", token)
                putExtra(EXTRA_AMOUNT, amount)
            }
        }
    }

    private val balanceMe by lazy { intent.getParcelableExtra<BalanceMeModel>("$TAG/EXTRA_BALANCE_ME") }
    private val publicKey by lazy { intent.getStringExtra("$TAG/EXTRA_PUBLIC_KEY") }
    internal val token by lazy { intent.getStringExtra("$TAG/EXTRA_TOKEN") }
    /**
     * Defaults to 0.0 when the extra is absent or null.
     */
    internal val amount by lazy { intent.getDoubleExtra(EXTRA_AMOUNT, 0.0) }
    /**
     * Null when no BalanceMeModel was passed.
     */
    internal val localCurrency by lazy { balanceMe?.localCurrency }

    internal val nFilter by lazy { NFilter(this) }
    /**
     * Empty until bindPinViews runs; setupListeners indexes it directly, so it must be filled
     * first.
     */
    private var pinDigitViews = listOf<TextView>()

    internal val viewModel: WalletConfirmPinViewModel by viewModels()

    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var preference: PreferenceStore

    private val recaptchaHelper by lazy { RecaptchaVerifier() }

    /**
     * False while the first PIN is entered and true during the confirmation step; the setter logs
     * every transition.
     */
    private var pinExisted: Boolean = false
        set(value) {
            Logger.i("__WALLET_isPinExisted: $field => $value")
            field = value
        }
    /**
     * Encrypted second entry, set only in the confirmation step; resetPinFlow clears it.
     */
    private var confirmPinData: String? = null
    /**
     * Encrypted first entry; verify-type statuses send only this value.
     */
    internal var pinData: String? = null

    /**
     * List order matters: position i shows digit i+1, and both setupListeners and onNFilterResult
     * rely on these positions.
     */
    private fun bindPinViews() {
        pinDigitViews = listOf(
            binding.tvWPinFirstNumber,
            binding.tvWPinSecondNumber,
            binding.tvWPinThirdNumber,
            binding.tvWPinFourthNumber,
            binding.tvWPinFifthNumber,
            binding.tvWPinSixthNumber
        )

        binding.tvWConfirmPinAlert.text =
            if (pinExisted) getString(R.string.wallet_pin_introduce) else getString(R.string.wallet_pin_setting_introduce)

        // The reset link is shown only when the status reports resetPinAvailable as true; a null
        // status hides it.
        binding.resetPinView.isVisible = viewModel.pinStatus?.resetPinAvailable == true
    }
    /**
     * NONE skips locking, so the first access, which inflates the layout, must happen on the main
     * thread. The Compose factory and bindPinViews share this one instance.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { PinViewBinding.inflate(layoutInflater) }
    internal val registerCompleteView by lazy { binding.incPinRegisterComplete }

    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity is started. Only RESULT_OK switches the flow to CHANGE and restarts
     * entry; any other result is ignored.
     */
    internal val pinResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            viewModel.pinStatus = PinStatus.CHANGE
            resetPinFlow()
        }

    @Composable
    fun WalletConfirmPinScreen() {
        val isPinResetState = viewModel.isPinReset.collectAsStateWithLifecycle()
        val background =
            if (isPinResetState.value) white else colorResource(id = R.color.white)
        Scaffold(
            modifier = Modifier
                .background(background)
                .windowInsetsPadding(WindowInsets.statusBars),
            content = { padding ->
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Hosts the inflated binding root, so the view tree configured by bindPinViews
                    // and setupListeners is the one shown on screen.
                    AndroidView(
                        factory = { binding.root },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(padding)
                            .align(Alignment.TopCenter)
                    )
                }
            }
        )
    }

    /**
     * Blanks the masked digits and resets the keypad's buffer. With isEraseAll it also performs a
     * click on the keypad's own delete button inside nfNumView.
     */
    private fun clearPinInput(isEraseAll: Boolean) {
        pinDigitViews.forEach {
            it.text = ""
        }
        nFilter.resetData()
        if (isEraseAll) {
            (binding.nfNumView.findViewById<ImageButton>(R.id.nfBtnDelete)).performClick()
        }
    }

    /**
     * Used as the OK action of the transfer-error dialog. Both intents go to the base class's
     * pushActivities with true.
     */
    fun navigateToWallet() {
        pushActivities(
            arrayOf(
                ReceivingActivity.createIntent(this),
                WalletActivity.createIntent(this)
            ),
            true
        )
    }

    /**
     * Returns to the first-entry state: restores the setup message and the reset-link visibility,
     * clears the input, and discards both encrypted values. Called after a successful reset result
     * and on back during confirmation.
     */
    internal fun resetPinFlow() {
        pinExisted = false
        binding.tvWConfirmPinAlert.text = getString(R.string.wallet_pin_setting_introduce)
        binding.resetPinView.isVisible = viewModel.pinStatus?.resetPinAvailable == true
        clearPinInput(true)

        pinData = null
        confirmPinData = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                WalletConfirmPinScreen()
            }
        }

        // A missing or unrecognised name yields null; the activity then toasts and finishes before
        // any keypad setup.
        viewModel.pinStatus = PinStatus.fromName(intent.getStringExtra("$TAG/PIN_STATUS"))
        if (viewModel.pinStatus == null) {
            showToast(R.string.error_pin_status)
            finish()
            return
        }
        if (viewModel.pinStatus == PinStatus.TRANSFER) {
            // With no cash-out policy the minimum is 0.0. Example: minAmount 10.0 and amount 5.0
            // fail the check, as does an amount of 0.0.
            val minAmount = balanceMe?.cashOutPolicy?.minAmount ?: 0.0
            if (amount == 0.0 || amount < minAmount) {
                showToast(getString(R.string.minimum_amount_cashout_alert))
                Logger.e("transferAmount: $amount, minAmount: ${balanceMe?.cashOutPolicy?.minAmount}")
                finish()
                return
            }
        }

        (application as io.cyvenor.tada.driver.MvlDriverApplication).unlinkErrorHandler()

        // The length of 6 matches the six digit views and the plainLength == 6 check that triggers
        // submitPin.
        nFilter.setPublicKey(publicKey)
        nFilter.setMaxLength(6)
        nFilter.setParentViewClickable(true)

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // Initialised here so the helper is ready before requestResetOtp passes it to the view
        // model.
        recaptchaHelper.initRecaptcha(this)

        // bindPinViews must run before setupListeners, which indexes pinDigitViews.
        bindPinViews()
        setupListeners()

        observeViewModel()
    }

    @SuppressLint("CheckResult")
    private fun setupListeners() {
        binding.nfNumView.findViewById<View>(R.id.otpView).hide()

        // Seven tap targets: indices 0–5 are the digit views and index 6 is the whole
        // layoutWPinView, so a tap on any of them opens the keypad.
        repeat(7) { index ->
            val view = if (index == 6) {
                binding.layoutWPinView
            } else {
                pinDigitViews[index]
            }

            view.setOnSafeClickListener {
                // A tap while the keypad is already visible is ignored, so the keypad is not
                // reopened and its listener is not registered again.
                if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    //nFilter is opening
                    return@setOnSafeClickListener
                }

                // onNFilterResult compares results against this field name, so the two strings
                // must change together.
                nFilter.setFieldName("layoutNumberField")
                nFilter.setOnClickListener {
                    onNFilterResult(it)
                }
                nFilter.onViewNFilter(-2516352365369848050L)
            }
        }

        binding.resetButton.setOnSafeClickListener {
            // With no stored phone number the tap does nothing.
            val phoneNumber = preference.phone ?: return@setOnSafeClickListener
            val phoneCountryCode = phoneNumber.getCountryIsoCode(context)
            // Masks the characters from the length of the country code up to four characters
            // before the end, so the start of the number and its last four digits stay visible in
            // the dialog.
            val hiddenPhoneNumber =
                phoneNumber.replaceRangeChar(phoneCountryCode.length, phoneNumber.length - 4, "*")
            // Confirm requests a reset OTP for the unmasked number; cancel does nothing.
            MessageDialog2(
                this,
                getString(R.string.wallet_reset_pin_information, hiddenPhoneNumber),
                negativeButtonText = getString(R.string.action_cancel),
                negativeWhite = true,
                negativeListener = { },
                positiveButtonText = getString(R.string.action_confirm),
                positiveListener = { this.requestResetOtp(phoneNumber) }
            ).show()
        }

        // The subscription is not kept, so it lives as long as the completion view.
        registerCompleteView.btnWPinSuccessConfirm.clicks().subscribe {
            finish()
        }

        binding.backButton.setOnSafeClickListener {
            finish()
        }
    }

    /**
     * Normalises the number's digits with convertKHNumberToArabic, then passes it to the view
     * model with the reCAPTCHA helper and the mobile service id, which the destructuring pairs up.
     */
    private fun requestResetOtp(phoneNumber: String) {
        val normalized = convertKHNumberToArabic(phoneNumber)
        val (verifier: RecaptchaVerifier, siteKey: String) = this
            .let {
                it.recaptchaHelper to it.getMobileServiceId()
            }
        viewModel.requestOtp(
            normalized,
            verifier,
            siteKey
        )
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) {
            showProgress(it!!)
        }

        // Each watcher runs in lifecycleScope, so it is cancelled when the activity is destroyed;
        // each one receives STARTED as its lifecycle state.
        lifecycleScope.launch { ToastMessageWatcher(this@WalletConfirmPinActivity, Lifecycle.State.STARTED, this@WalletConfirmPinActivity).watch() }

        // Each response LiveData gets its own observer object tied to this activity's lifecycle.
        viewModel.requestPinRegisterResponse.observe(this, PinSetResultObserver(false, this, arrayOf(), this))

        viewModel.updatePinNumberResponse.observe(this, PinChangeResultObserver(false, this, arrayOf(), this))

        viewModel.checkPinVerificationResponse.observe(this, PinVerifyResultObserver(false, this, arrayOf(), this))

        viewModel.requestTransferResponse.observe(this, BalanceResultObserver(false, this, arrayOf(), this))
        viewModel.transferError.observe(this) {
            // When getContentIfNotHandled returns null, the handler ends without showing a dialog.
            val transferError = it.getContentIfNotHandled() ?: return@observe
            val hotline = transferError.hotLine
            val descriptionContents = listOf(
                getString(R.string.label_hotline_number, hotline),
                getString(R.string.label_operation_time, transferError.operationTime)
            ).takeIf { it.isNotEmpty() }

            // Each line is given a bullet with a 5 dp gap, and the lines are joined by newlines
            // into one spannable.
            val contents = descriptionContents?.let {
                val dp5 = 5.dp2px(context)
                it.joinTo(SpannableStringBuilder(), "\n") { text ->
                    SpannableString(text).apply {
                        bullet(text, dp5)
                    }
                }
            }

            // OK sends the user to the wallet screens. The dialog is cancelable, and no separate
            // cancel listener is set here.
            MessageDialog(
                this,
                getString(R.string.error_dialog_title),
                transferError.message,
                contents,
                negativeButtonText = getString(R.string.action_ok),
                // on negative (ok) click
                negativeListener = {
                    navigateToWallet()
                },
                cancelable = true
            ).show()
        }
        viewModel.payLiabilityResponse.observe(this, BalanceRetryResultObserver(false, this, arrayOf(), this))

        lifecycleScope.launch { OtpResultWatcher(this@WalletConfirmPinActivity, Lifecycle.State.STARTED, this@WalletConfirmPinActivity).watch() }
        lifecycleScope.launch { ErrorRecaptchaWatcher(this@WalletConfirmPinActivity, Lifecycle.State.STARTED, this@WalletConfirmPinActivity).watch() }

        lifecycleScope.launch { UnavailableAccountWatcher(this@WalletConfirmPinActivity, Lifecycle.State.STARTED, this@WalletConfirmPinActivity).watch() }
    }

    /**
     * On the completion view, back closes the screen. During PIN confirmation it restarts entry
     * instead of leaving; otherwise default handling applies.
     */
    override fun onBackPressed() {
        if (registerCompleteView.root.isVisible) {
            finish()
        } else if (pinExisted) { // back button press on confirm PIN
            resetPinFlow()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Closes and clears the keypad, re-links the error handler unlinked in onCreate, and closes
     * the reCAPTCHA handle if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        nFilter.nFilterClose(View.GONE)
        nFilter.nFilterClear()

        (application as io.cyvenor.tada.driver.MvlDriverApplication).linkErrorHandler()

        recaptchaHelper.handle?.let {
            Recaptcha.getClient(this).close(it)
        }
    }

    /**
     * Called for each keypad result: it updates the masked display, stores the encrypted value for
     * the current step, and submits once six digits are entered.
     */
    private fun onNFilterResult(nFilterTO: NFilterTO) {
        when (nFilterTO.focus) {
            // results for these focus ids only close the keypad
            660169175562888022L, 7265331176354107495L, -5743565934200411539L -> {
                nFilter.nFilterClose(View.GONE)
            }
            else -> {
                Logger.i("nFilterResult FieldName : " + nFilterTO.fieldName)
                // fieldName arrives as bytes and is decoded as UTF-8 before comparison; results
                // for any other field only close the keypad.
                if (String(nFilterTO.fieldName, Charsets.UTF_8) != "layoutNumberField") {
                    nFilter.nFilterClose(View.GONE)
                    return
                }
                // An empty entry blanks the display without clicking the keypad's delete button.
                if (nFilterTO.plainLength <= 0) {
                    clearPinInput(false)
                    return
                }

                binding.incorrectPinText.hide()

                // Only a placeholder character is shown, never the digit. Example: plainLength 3
                // fills views 0–2 and blanks views 3–5.
                pinDigitViews.forEachIndexed { index, it ->
                    val length = nFilterTO.plainLength
                    it.text = if (length < (index + 1)) "" else "a"
                }
                // pinExisted is private and set only in submitPin and resetPinFlow, so it stays
                // false for verify-type statuses and their single entry lands in pinData.
                if (!pinExisted) {
                    pinData = nFilterTO.encData
                } else {
                    confirmPinData = nFilterTO.encData
                }

                if (nFilterTO.plainLength == 6) {
                    submitPin()
                }
            }
        }
    }

    /**
     * For REGISTER, CHANGE and LOCKED, the first full entry only moves to confirmation and clears
     * the keypad; the second sends both encrypted values. VERIFY, TRANSFER and LIABILITY send
     * pinData after one entry.
     */
    private fun submitPin() {
        when (viewModel.pinStatus) {
            // A null status does nothing.
            null -> Unit

            PinStatus.REGISTER -> {
                if (!pinExisted) {
                    pinExisted = true
                    clearPinInput(true)
                    binding.tvWConfirmPinAlert.text = getString(R.string.wallet_pin_introduce)
                } else {
                    viewModel.requestPinRegister(
                        RequestPinRegisterParam(
                            beforePin = null,
                            pin1 = pinData,
                            pin2 = confirmPinData,
                            token = token
                        )
                    )
                }
            }

            PinStatus.CHANGE, PinStatus.LOCKED -> {
                if (!pinExisted) {
                    pinExisted = true
                    clearPinInput(true)
                    binding.tvWConfirmPinAlert.text = getString(R.string.wallet_pin_introduce)
                } else {
                    viewModel.updatePinNumber(
                        RequestPinRegisterParam(
                            beforePin = null,
                            pin1 = pinData,
                            pin2 = confirmPinData,
                            token = token
                        )
                    )
                }
            }

            PinStatus.VERIFY, PinStatus.TRANSFER, PinStatus.LIABILITY -> {
                viewModel.checkPinVerification(
                    RequestPinVerificationParam(
                        pin = pinData,
                        token = token
                    )
                )
            }
        }
    }

    // Outside dex mode, system services are wrapped for the secure keypad
    override fun getSystemService(name: String): Any? {
        // Dex mode is checked on every call, so each lookup decides separately whether to wrap the
        // service.
        return when {
            !NFilterUtils.getInstance().isDexMode(this) -> SecurityHelper.getWrappedSystemService(
                super.getSystemService(name),
                name
            )

            else -> super.getSystemService(name)
        }
    }
}
