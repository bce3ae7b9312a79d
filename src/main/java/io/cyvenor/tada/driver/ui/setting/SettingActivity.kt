package io.cyvenor.tada.driver.ui.setting

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import biometric.BiometricCryptoHelper
import app.bank.display.PreferenceStore
import app.bank.display.showToast
import app.di.BuildConfig
import app.ui.binding.SettingsBinding
import config.BuildType
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.component.ButtonStyle
import io.cyvenor.tada.driver.ui.dialog.LanguageSelectDialog
import io.cyvenor.tada.driver.ui.dialog.LanguageSelectionListener
import io.cyvenor.tada.driver.ui.dialog.MessageDialog
import io.cyvenor.tada.driver.ui.dialog.RecommendBiometricListener
import io.cyvenor.tada.driver.ui.gps.FavoriteNavigationActivity
import io.cyvenor.tada.driver.ui.registrationApplication.RegistrationStatusActivity
import io.cyvenor.tada.driver.ui.setting.developer.DeveloperSettingActivity
import io.cyvenor.tada.driver.ui.setting.personalinfo.PersonalInfoActivity
import io.cyvenor.tada.driver.ui.setting.terms.TermsActivity
import io.cyvenor.tada.driver.ui.sound.NotificationSoundActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.models.CarBrand
import app.models.FontLocale
import app.ui.getBrandType
import app.ui.getLabelVersion
import app.ui.getMobileServiceId
import app.ui.isTada
import app.ui.setOnSafeClickListener

class SettingActivity : SettingActivityBase(), LanguageSelectionListener, RecommendBiometricListener {

    companion object {
        fun createIntent(context: Context) = Intent(context, SettingActivity::class.java)
    }

    @Inject
    lateinit var preference: PreferenceStore

    val binding by lazy(LazyThreadSafetyMode.NONE) { SettingsBinding.inflate(layoutInflater) }

    private val biometricPrompt: BiometricPrompt by lazy { buildBiometricPrompt() }
    private val cipherHelper: BiometricCryptoHelper by lazy { BiometricCryptoHelper() }

    val viewModel: SettingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initViews()

        setupClickListeners()

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on create, so the unread badge is refreshed after
        // returning from another screen.
        viewModel.updatePersonalDocumentUnread()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 501: result of the personal info screen
        if (requestCode == 501) {
            // The personal info screen was opened with request code 501, and its result code
            // becomes this screen's result. The caller sees that code once this screen closes.
            setResult(resultCode)
        } else {
            // Every other request code goes to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun settingBiometricClicked() {
        // The secret key must exist before a cipher can be initialized from it. If none can be
        // had, a toast is shown and no prompt opens.
        cipherHelper.getOrCreateSecretKey()
            ?: run {
                showToast(R.string.gps_error_code)
                return
            }

        authenticateWithBiometric()
    }

    private fun authenticateWithBiometric() {
        // Devices that fail checkBiometric get no prompt. The button is also hidden for them at
        // creation.
        if (checkBiometric()) {
            val initializedCipherForEncryption = cipherHelper.getInitializedCipherForEncryption()
            val promptInfo = cipherHelper.createPromptInfo(this)
            // The cipher is wrapped in the CryptoObject, so it is only usable through the prompt's
            // result after the user authenticates.
            val cryptoObject = BiometricPrompt.CryptoObject(initializedCipherForEncryption)
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        }
    }

    override fun laterClicked() {
    }

    private fun buildBiometricPrompt(): BiometricPrompt =
        BiometricPrompt(
            this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                // Only success is handled. Errors and failed attempts keep the callback's default
                // behaviour, so nothing is requested.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

                    // The authenticated crypto object is stored on the view model before the token
                    // request is made, so it is in place when getLongRefreshToken runs.
                    viewModel.cryptoObject = result.cryptoObject
                    viewModel.getLongRefreshToken(getMobileServiceId())
                }
            }
        )

    private fun setupClickListeners() {
        showActionBar()

        binding.languageLabelText.setOnSafeClickListener {
            LanguageSelectDialog().show(supportFragmentManager, null)
        }

        binding.versionTV.setOnSafeClickListener {
            // The market scheme needs the store app installed. Without an activity for it, the
            // same page is opened through its web address.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }

        binding.personalInfoBtn.setOnSafeClickListener {
            // This request code must match the 501 checked in onActivityResult, or the result is
            // not forwarded.
            startActivityForResult(
                PersonalInfoActivity.createIntent(this),
                501
            )
        }
        binding.applicationBtn.setOnSafeClickListener {
            startActivity(RegistrationStatusActivity.createIntent(this))
        }
        binding.changeCarBtn.setOnSafeClickListener {
            viewModel.changeCarButtonClicked()
        }
        binding.personalDocumentsBtn.setOnSafeClickListener {
            viewModel.personalDocumentsButtonClicked()
        }
        binding.favoriteNavigationBtn.setOnSafeClickListener {
            pushActivity(FavoriteNavigationActivity::class.java)
        }
        binding.btnNotificationSound.setOnSafeClickListener {
            pushActivity(NotificationSoundActivity.createIntent(this))
        }
        binding.biometricSettingButton.setOnSafeClickListener {
            viewModel.biometricSettingButtonClicked(getMobileServiceId())
        }
        binding.tosBtn.setOnSafeClickListener {
            pushActivity(TermsActivity::class.java)
        }

        binding.devPageButton.setOnSafeClickListener {
            startActivity(DeveloperSettingActivity.createIntent(context))
        }
    }

    private fun initMetricSystemToggle() {
        when(getBrandType()) {
            // On Tada the button stays hidden and gets no click listener.
            CarBrand.Tada -> binding.metricSystemSettingButton.visibility = View.GONE
            CarBrand.Coop -> {
                binding.metricSystemSettingButton.visibility = View.VISIBLE
                binding.metricSystemSettingButton.setOnSafeClickListener {
                    // The click sends the opposite of the shown state. The toggle itself changes
                    // only through uiState below, so it always shows what the view model holds.
                    viewModel.updateMetricSystem(binding.metricSystemSettingButton.toggleEnabled.not())
                }

                lifecycleScope.launch {
                    // Collecting at CREATED keeps the toggle current even while the screen is
                    // stopped.
                    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.uiState
                            .map { it.isMetricSystemEnabled }
                            .collect { isEnabled ->
                                binding.metricSystemSettingButton.toggleEnabled = isEnabled
                            }
                    }
                }
            }
        }
    }

    private fun initViews() {
        binding.versionTV.text = getLabelVersion(this)
        binding.countryEmoji.text =
            FontLocale.fromLocale(getAppLocale()).countryEmoji
        binding.countryEmoji.isVisible = isTada()
        binding.languageLabelText.text = getString(R.string.language)

        // Biometric visibility is decided once at creation and is not re-checked on resume.
        updateBiometricVisibility()
        initMetricSystemToggle()
        // The developer page is reachable on every deploy phase except Release.
        binding.devPageButton.isVisible = BuildConfig.DEPLOY_PHASE != BuildType.Release
    }

    private fun updateBiometricVisibility() {
        if (checkBiometric()) {
            binding.biometricSettingButton.visibility = View.VISIBLE
            binding.biometricSettingButton.toggleEnabled = viewModel.checkEnabledBiometricSetting
        } else {
            binding.biometricSettingButton.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { counter: Int ->
            showProgress(counter)
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state: SettingUiState ->
                    state.message?.let { msg: UIMessage ->
                        showToast(msg.toString(applicationContext).trimEnd('\r', '\n'))
                        // The message is marked shown so it is not shown again when collection
                        // restarts after the screen was stopped.
                        viewModel.uiMessageShown(msg)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.secondUiState.collect { state: SecondUiState ->
                    if (state.isCarBrandDtlChoiceCompleted) {
                        // The result is set before the restart so it is in place when the app
                        // restarts.
                        setResult(Activity.RESULT_OK)
                        restartApp()
                    }
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.carNavigationMessage
                    .collect { message: CarNavigationMessage ->
                        when (message) {
                            is CarNavigationMessage.GoToRegistration -> {
                                ActivityHelper.exitToAppLandingPage(this@SettingActivity, false, 0L)
                            }

                            is CarNavigationMessage.GoToHome -> {
                                ActivityHelper.backToHomePage(context)
                            }

                            is CarNavigationMessage.GoToTerminated -> {
                                showToast(getString(R.string.driver_state_terminated))
                            }
                        }
                        // Each navigation message is acknowledged after handling, including the
                        // terminated case, which only shows a toast.
                        viewModel.carNavigationMessageShown()
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationAction.collect { action: NavigationAction ->
                    when (action) {
                        is NavigationAction.RestartApp -> {
                            restartApp()
                        }

                        is NavigationAction.RestartToChangeLanguage -> {
                            setAppLocale(action.languageCode)
                            callRestartApp()
                        }

                        is NavigationAction.NavigateToPersonalDocuments -> {
                            startActivity(
                                PersonalDocumentsActivity.createIntent(
                                    this@SettingActivity,
                                    PersonalDocumentsActivity.TAB_MY_DOCUMENTS,
                                    action.showNavigateDialog
                                )
                            )
                        }

                        is NavigationAction.NavigateToPersonalInfo -> {
                            startActivity(
                                PersonalInfoActivity.createIntent(
                                    this@SettingActivity,
                                    action.showNavigateDialog
                                )
                            )
                        }
                    }
                    // Acknowledging the action keeps it from being replayed when collection
                    // restarts at STARTED.
                    viewModel.navigationActionShown()
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.showBiometricAlertDialog
                    .collect { event: ShowBiometricAlertDialog ->
                        BiometricAlertDialog.showBiometricRecommendDialog(
                            this@SettingActivity,
                            this@SettingActivity
                        )
                        // The dialog is shown once per event, and the event is then reported back
                        // as shown.
                        viewModel.dialogShown(event)
                    }
            }
        }

        viewModel.getLongRefreshTokenResponse.observe(
            this@SettingActivity,
            ObserverAuth(this, this, arrayOf(), true)
        )
        viewModel.deleteLongRefreshTokenResponse.observe(
            this@SettingActivity,
            ObserverAuth(this, this, arrayOf(), true)
        )

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.unreadState
                    .collect { state: UnreadState ->
                        binding.itemUnreadPersonalDocuments.initWithState(state)
                    }
            }
        }
    }

    override fun languageSelected(localeModel: FontLocale) {
        // Choosing the language already in use returns at once, with no dialog and no restart.
        if (localeModel == FontLocale.fromLocale(getAppLocale())) {
            return
        }

        MessageDialog(
            context = this,
            title = getString(R.string.desc_confirm_change_language),
            positiveButtonText = getString(R.string.yes),
            negativeButtonText = getString(R.string.btn_no),
            positiveButtonType = ButtonStyle.Secondary,
            positiveListener = {
                viewModel.setRestartToChangeLanguage(localeModel.languageTag())
                showProgress()
                Handler(Looper.getMainLooper()).postDelayed({
                    // The progress indicator stays up for the 1000 ms delay, then the app restarts
                    // on the main thread.
                    hideProgress()
                    restartApp()
                }, 1000L)
            }
        ).show()
    }

}
