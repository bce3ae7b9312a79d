package io.cyvenor.tada.driver.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.collectAsState
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.bank.display.PermissionRequirements
import app.bank.display.PreferenceStore
import app.bank.display.dialogOpenSettingApp
import app.models.AppLocale
import app.telemetry.DriverEventLogger
import app.ui.getMobileServiceId
import biometric.AuthInfoManager
import biometric.BiometricCryptoHelper
import dagger.hilt.android.AndroidEntryPoint
import io.cyvenor.tada.driver.ui.SplashViewModel
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The sign-in screen. It hosts the login form ([OAuthLoginFragment]) in a navigation host, signs
 * in with the stored biometric refresh token, and shows what the splash init state asks for: the
 * update prompt, the maintenance notice and the banned-account sheet.
 */
@AndroidEntryPoint
class LoginActivity : LoginActivityBase() {

    companion object {
        private const val EXTRA_CODE = "loginActivity/EXTRA_CODE"
        private const val EXTRA_REGION = "loginActivity/EXTRA_REGION"
        private const val EXTRA_CITY = "loginActivity/EXTRA_CITY"

        fun createIntent(context: Context): Intent = Intent(context, LoginActivity::class.java)

        /**
         * Opens login after a failed sign-in; code "user_is_banned" shows the banned-account
         * sheet for the region and city.
         */
        fun createIntent(context: Context, code: String?, region: String?, city: String?): Intent =
            createIntent(context)
                .putExtra(EXTRA_CODE, code)
                .putExtra(EXTRA_REGION, region)
                .putExtra(EXTRA_CITY, city)
    }

    @Inject
    lateinit var preference: PreferenceStore

    @Inject
    lateinit var eventLogger: DriverEventLogger

    val mainViewModel: SplashViewModel by viewModels()

    val loginViewModel: LoginViewModel by viewModels()

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityBindingInflater(this).invoke() }

    private val cryptoHelper by lazy { BiometricCryptoHelper() }

    private val biometricPrompt by lazy {
        BiometricPrompt(this, ContextCompat.getMainExecutor(this), object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                val token = preference.cryptoLongRefreshToken?.let {
                    cryptoHelper.processData(result.cryptoObject, cryptoLongRefreshToken = it)
                }
                if (token == null) {
                    AuthInfoManager.clearAuthInfo(preference)
                    updateLoginViews()
                } else {
                    loginViewModel.useLongRefreshToken(token, getMobileServiceId())
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (savedInstanceState == null) showLoginForm()
        binding.biometricButton.setOnClickListener { startBiometricLogin() }
        binding.bottomSheetDialog.setContent {
            if (loginViewModel.bannedBottomSheetState.collectAsState().value.isVisible) {
                BannedBottomSheetContent(this, AppLocale.fromLocale(appLocale))()
            }
        }
        if (intent.getStringExtra(EXTRA_CODE) == "user_is_banned") {
            loginViewModel.showBannedBottomSheet(intent.getStringExtra(EXTRA_REGION), intent.getStringExtra(EXTRA_CITY))
        }
        loginViewModel.useLongRefreshTokenResponse.observe(
            this,
            AuthStateObserver(true, this, arrayOf(binding.biometricButton), this),
        )
        lifecycleScope.launch { SplashInitLifecycleWatcher(this@LoginActivity, Lifecycle.State.STARTED, this@LoginActivity).watch() }
        lifecycleScope.launch { MaintenanceLifecycleWatcher(this@LoginActivity, Lifecycle.State.STARTED, this@LoginActivity).watch() }
        lifecycleScope.launch { ToastLifecycleWatcher(this@LoginActivity, Lifecycle.State.STARTED, this@LoginActivity).watch() }
        lifecycleScope.launch { BiometricFetchMeLifecycleWatcher(this@LoginActivity, Lifecycle.State.STARTED, this@LoginActivity).watch() }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.navigateToSupportPageEvent.collect { NavigateToSupportCollector(this@LoginActivity).invoke(it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.navigateToFaqEvent.collect { OpenUrlCollector(this@LoginActivity).invoke(it) }
            }
        }
        mainViewModel.subscribeSplashInitDataState()
        loginViewModel.loadAvailableCountryInfo()
        updateLoginViews()
    }

    /**
     * The navigation host of the form. The form shares its view model with this host, so the host
     * creates view models with the activity's factory, which gives them their dependencies.
     */
    class FormHostFragment : NavHostFragment() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = requireActivity().defaultViewModelProviderFactory
    }

    /**
     * The form sits in a navigation host, which is the parent fragment its view model is shared
     * with.
     */
    private fun showLoginForm() {
        val host = FormHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentContainerView.id, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        host.navController.graph = host.navController.createGraph(startDestination = OAuthLoginFragment.TAG) {
            fragment<OAuthLoginFragment>(OAuthLoginFragment.TAG)
        }
    }

    private fun startBiometricLogin() {
        val cipher = cryptoHelper.getInitializedCipherForDecryption(preference.initializationVector)
        if (cipher == null) {
            AuthInfoManager.clearAuthInfo(preference)
            updateLoginViews()
            return
        }
        biometricPrompt.authenticate(cryptoHelper.createPromptInfo(this), BiometricPrompt.CryptoObject(cipher))
    }

    /**
     * Continues with the event the splash init state carries once the update prompt is passed.
     */
    fun handleEvent(drivingState: DrivingState) {
        if (drivingState is DrivingState.Maintenance) mainViewModel.showMaintenance(drivingState.model)
    }

    /**
     * Biometric sign-in is offered only while a biometric refresh token is stored.
     */
    fun updateLoginViews() {
        binding.biometricLayout.isVisible = loginViewModel.checkEnabledBiometricSetting
    }

    /**
     * Signed in: opens the home screen once the permissions it needs are granted. A denied
     * location permission leads to the app settings.
     */
    fun checkAllPermissions() {
        if (permissionHelper.hasPermissions(PermissionRequirements.PERMISSIONS_ALL)) {
            openHome()
        } else {
            permissionHelper.requestPermission(PermissionRequirements.PERMISSIONS_ALL) { denied ->
                if (denied.any { it in PermissionRequirements.PERMISSIONS_REQUESTED }) {
                    dialogOpenSettingApp(this) { finishAffinity() }
                } else {
                    openHome()
                }
            }
        }
    }

    private fun openHome() {
        startActivity(ReceivingActivity.createIntent(this))
        finish()
    }
}
