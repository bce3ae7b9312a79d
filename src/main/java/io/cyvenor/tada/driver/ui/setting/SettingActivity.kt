/*
 * Hosts the driver settings screen: it fills in the views, binds each button to navigation or to a
 * SettingViewModel call, and mirrors the view model's state and events back onto the layout.
 * onCreate runs in a fixed order: content view, view setup, click listeners, then observers.
 * Biometric enrollment passes through several steps. settingBiometricClicked makes sure a secret
 * key exists and then opens a prompt with an encryption cipher. On success, the callback stores
 * the unlocked CryptoObject in the view model and requests a long refresh token.
 * AuthResultObserver then encrypts the returned token with that same CryptoObject and saves it. A
 * language change is confirmed in a dialog and finished by restarting the app.
 */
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
import app.models.AppLocale
import app.ui.getBrandType
import app.ui.getLabelVersion
import app.ui.getMobileServiceId
import app.ui.isTada
import app.ui.setOnSafeClickListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.bank.display.restartApp
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.ui.base.BaseActivity
import biometric.AuthInfoManager
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import app.compose.util.SingleEvent

/**
 * Also acts as the listener for the language dialog (languageSelected) and for the biometric
 * recommendation dialog (settingBiometricClicked, laterClicked).
 */
class SettingActivity : SettingActivityBase(), LanguageSelectionListener, RecommendBiometricListener {

    companion object {
        /**
         * Builds a plain explicit intent with no extras for opening this screen.
         */
        fun createIntent(context: Context) = Intent(context, SettingActivity::class.java)
    }

    @Inject
    lateinit var preference: PreferenceStore

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be read on one thread;
     * here every access happens in lifecycle callbacks, click listeners or lifecycleScope
     * coroutines, which run on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { SettingsBinding.inflate(layoutInflater) }

    /**
     * Built on first use, which is the first authenticate call; its callback writes into
     * viewModel, so the view model must exist by then.
     */
    private val biometricPrompt: BiometricPrompt by lazy { buildBiometricPrompt() }
    private val cipherHelper: BiometricCryptoHelper by lazy { BiometricCryptoHelper() }

    /**
     * Besides UI state, the view model carries cryptoObject between the prompt callback and
     * AuthResultObserver.
     */
    val viewModel: SettingViewModel by viewModels()

    /**
     * initViews and setupClickListeners run before observeViewModel, so the toggles and
     * visibilities are already set when the first state emissions arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        initViews()

        setupClickListeners()

        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the unread flag for personal documents each time the screen comes back to the
        // foreground.
        viewModel.updatePersonalDocumentUnread()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 501: result of the personal info screen
        if (requestCode == 501) {
            setResult(resultCode)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * If getOrCreateSecretKey returns null, the user sees the error toast and no prompt is shown.
     */
    override fun settingBiometricClicked() {
        cipherHelper.getOrCreateSecretKey()
            ?: run {
                showToast(R.string.gps_error_code)
                return
            }

        authenticateWithBiometric()
    }

    private fun authenticateWithBiometric() {
        // The prompt appears only when checkBiometric passes. The cipher is wrapped in a
        // CryptoObject so the prompt unlocks it for the later token encryption.
        if (checkBiometric()) {
            val initializedCipherForEncryption = cipherHelper.getInitializedCipherForEncryption()
            val promptInfo = cipherHelper.createPromptInfo(this)
            val cryptoObject = BiometricPrompt.CryptoObject(initializedCipherForEncryption)
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        }
    }

    /**
     * Choosing later on the recommendation dialog does nothing on this screen.
     */
    override fun laterClicked() {
    }

    private fun buildBiometricPrompt(): BiometricPrompt =
        BiometricPrompt(
            this, ContextCompat.getMainExecutor(this),
            object : BiometricPrompt.AuthenticationCallback() {
                // Only success is overridden, so errors and failed attempts fall back to the empty
                // default callbacks. The unlocked CryptoObject is saved before the token request,
                // because AuthResultObserver reads it when the response arrives.
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)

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

        // Tapping the version opens the store listing with the market: scheme first. If no
        // activity handles that, it retries with the web URL for the same package name.
        binding.versionTV.setOnSafeClickListener {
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

        // Launched for a result so onActivityResult can pass the personal info screen's result
        // code back up.
        binding.personalInfoBtn.setOnSafeClickListener {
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
        // The toggle state is not changed here; it is redrawn by updateBiometricVisibility when
        // the token responses arrive.
        binding.biometricSettingButton.setOnSafeClickListener {
            viewModel.biometricSettingButtonClicked(getMobileServiceId())
        }
        binding.tosBtn.setOnSafeClickListener {
            pushActivity(TermsActivity::class.java)
        }

        // The button is only visible outside release builds; see initViews.
        binding.devPageButton.setOnSafeClickListener {
            startActivity(DeveloperSettingActivity.createIntent(context))
        }
    }

    /**
     * Tada hides the metric toggle. Coop shows it and sends the inverse of the current toggle to
     * the view model on tap. The toggle then changes only when uiState emits a new isMetricSystem
     * value. Collecting in CREATED keeps the toggle updating even while the activity is stopped.
     */
    private fun initMetricSystemToggle() {
        when(getBrandType()) {
            CarBrand.Tada -> binding.metricSystemSettingButton.visibility = View.GONE
            CarBrand.Coop -> {
                binding.metricSystemSettingButton.visibility = View.VISIBLE
                binding.metricSystemSettingButton.setOnSafeClickListener {
                    viewModel.updateMetricSystem(binding.metricSystemSettingButton.toggleEnabled.not())
                }

                lifecycleScope.launch {
                    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                        viewModel.uiState
                            .map { it.isMetricSystem }
                            .collect { isEnabled ->
                                binding.metricSystemSettingButton.toggleEnabled = isEnabled
                            }
                    }
                }
            }
        }
    }

    private fun initViews() {
        // The country emoji is derived from the current appLocale but is shown only when isTada()
        // is true.
        binding.versionTV.text = getLabelVersion(this)
        binding.countryEmoji.text =
            AppLocale.fromLocale(appLocale).countryEmoji
        binding.countryEmoji.isVisible = isTada()
        binding.languageLabelText.text = getString(R.string.language)

        updateBiometricVisibility()
        initMetricSystemToggle()
        // The developer page entry is hidden only when DEPLOY_PHASE equals BuildType.Release.
        binding.devPageButton.isVisible = BuildConfig.DEPLOY_PHASE != BuildType.Release
    }

    /**
     * Reads checkEnabledBiometricSetting at call time. It is called again from both token
     * observers so the toggle follows a saved or deleted token.
     */
    private fun updateBiometricVisibility() {
        if (checkBiometric()) {
            binding.biometricSettingButton.visibility = View.VISIBLE
            binding.biometricSettingButton.toggleEnabled = viewModel.checkEnabledBiometricSetting
        } else {
            binding.biometricSettingButton.visibility = View.GONE
        }
    }

    private fun observeViewModel() {
        // The loading counter from the view model is passed straight to showProgress.
        viewModel.loadingCounter.observe(this) { counter: Int ->
            showProgress(counter)
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each STARTED collector stops when the activity stops and restarts on the next
                // start, picking up the current uiState again.
                MappedChangeCarVisibilityFlow(viewModel.uiState)
                    .collect(ChangeCarButtonVisibilityCollector(this@SettingActivity))
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.map { it.personalDocumentsButtonVisible }
                    .collect(PersonalDocumentsButtonVisibilityCollector(this@SettingActivity))
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.changeCarNavigationEvent
                    .collect(UpdateDriverDocumentsNavigator(this@SettingActivity))
            }
        }

        lifecycleScope.launch {
            LifecycleNavigationCollector(this@SettingActivity, Lifecycle.State.STARTED, this@SettingActivity).collect()
        }

        lifecycleScope.launch {
            LifecycleBiometricDialogCollector(this@SettingActivity, Lifecycle.State.STARTED, this@SettingActivity).collect()
        }

        // Both token responses show progress with no views to disable. A fetch goes through
        // AuthResultObserver, which also stores the token; a delete only updates progress and the
        // biometric toggle.
        viewModel.getLongRefreshTokenResponse.observe(
            this@SettingActivity,
            AuthResultObserver(true, this)
        )
        viewModel.deleteLongRefreshTokenResponse.observe(
            this@SettingActivity,
            LoadingStateObserver(true, this)
        )

        lifecycleScope.launch {
            LifecycleUnreadCollector(this@SettingActivity, Lifecycle.State.STARTED, this@SettingActivity).collect()
        }
    }

    /**
     * Picking the locale already in use returns early without a dialog. On yes, the locale is
     * handed to the view model, progress shows for 1000 ms, then the app restarts so the new
     * language applies. No does nothing.
     */
    override fun languageSelected(localeModel: AppLocale) {
        if (localeModel == AppLocale.fromLocale(appLocale)) {
            return
        }

        MessageDialog(
            context = this,
            titleDialog = getString(R.string.desc_confirm_change_language),
            positiveButtonText = getString(R.string.yes),
            negativeButtonText = getString(R.string.btn_no),
            positiveButtonType = ButtonStyle.Secondary,
            positiveListener = {
                viewModel.setRestartToChangeLanguage(localeModel.appLocaleStr)
                showProgress()
                Handler(Looper.getMainLooper()).postDelayed({
                    hideProgress()
                    restartApp(this@SettingActivity)
                }, 1000L)
            }
        ).show()
    }

    // LOADING STATE
    inner class LoadingStateObserver(
        private val showProgress: Boolean, private val owner: LifecycleOwner,
        private vararg val views: View,
    ) : Observer<Any?> {

        /**
         * Null values are ignored. Progress is handled only for Resource values: LOADING shows it
         * and disables the views, while SUCCESS or ERROR hide it and re-enable them.
         */
        override fun onChanged(it: Any?) {
            it ?: return

            if (showProgress && it is Resource<*>) {
                // Progress needs a BaseActivity: either the owner itself or a fragment owner's
                // host activity. Any other owner skips progress but still reaches the visibility
                // refresh below.
                val activity = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }

                activity?.let { activity ->
                    when (it.status) {

                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }

                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }

            it as Resource<Boolean>
            // Runs for every non-null emission, including LOADING, so the toggle is redrawn
            // several times during one delete request.
            updateBiometricVisibility()
        }
    }

    inner class AuthResultObserver(
        private val showProgress: Boolean, private val owner: LifecycleOwner,
        private vararg val views: View,
    ) : Observer<Any?> {

        /**
         * A SingleEvent is unwrapped through getContentIfNotHandled. If that gives null or
         * something other than a Resource, authResource stays null and both progress and token
         * handling are skipped.
         */
        override fun onChanged(it: Any?) {
            it ?: return

            val authResource = if (it is SingleEvent<*>) it.getContentIfNotHandled() as? Resource<*> else it as? Resource<*>

            if (showProgress && authResource != null) {
                val activity = when {
                    owner is BaseActivity -> owner
                    owner is Fragment && owner.activity is BaseActivity -> owner.activity as BaseActivity
                    else -> null
                }

                activity?.let { activity ->
                    when (authResource.status) {

                        ResourceStatus.LOADING -> {
                            activity.showProgress()
                            views.forEach { view -> view.isEnabled = false }
                        }

                        ResourceStatus.SUCCESS, ResourceStatus.ERROR -> {
                            activity.hideProgress()
                            views.forEach { view -> view.isEnabled = true }
                        }
                    }
                }
            }

            // Only a success with a non-null refresh_token goes on. The token is processed with
            // the CryptoObject saved by the prompt callback. A null or blank result shows the
            // wrong-biometric toast. Otherwise the token is stored through AuthInfoManager, the
            // toggle is refreshed and the finished screen opens.
            if (authResource != null && authResource is Resource.ResourceSuccess<*>) {
                // The success payload is cast directly to TokenModel.
                val tokenInfo = authResource.dataModel as TokenModel
                tokenInfo.refresh_token?.let { token ->

                    val data = cipherHelper.processData(viewModel.cryptoObject, token,
                            preference = preference)
                    if (data == null || data.isBlank())
                        showToast(R.string.wrongBiometric)
                    else {
                        AuthInfoManager.authenticatedToken(preference, data)
                        updateBiometricVisibility()
                        startActivity(FinishedBiometricSettingActivity.createIntent(this@SettingActivity))
                    }
                }
            }
        }
    }
}
