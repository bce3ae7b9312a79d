/*
 * Shows the launch screen, waits for the splash timing and any language-change delay, then decides
 * which screen the driver sees next. onCreate starts the splash timer, logs the app open, starts
 * the version and profile requests and the auth check, and then collects the view model's
 * navigation events. On API 23 and up, an Idle auth event goes through biometric unlock. That
 * unlock decrypts a stored long refresh token and exchanges it for a session, fetches the driver,
 * and then runs the permission and overlay checks. Every route ends in launchNextScreen, which
 * reads the shared nextIntent field and appends at most one pending deep link. The
 * finishedSplashAnimation and finishedLanguageToast flags in the view model gate checkAndGo, and
 * the deep link captured in onStart is held in the view model until launch.
 */
package io.cyvenor.tada.driver.ui

import app.telemetry.DriverEventLogger
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import biometric.AuthInfoManager
import biometric.BiometricCryptoHelper
import app.bank.display.DeepLinkDelegate
import app.bank.display.PermissionRequirements
import app.bank.display.PreferenceStore
import app.bank.display.deepLinkParser
import app.bank.display.dialogOpenSettingApp
import app.bank.display.showToast
import config.BuildType
import app.network.CheckerType
import app.di.BuildConfig
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SplashBinding
import app.ui.getBrandType
import app.ui.getMobileServiceId
import app.ui.getString
import io.branch.referral.Branch
import io.cyvenor.tada.driver.MvlDriverApplication
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import io.cyvenor.tada.driver.ui.dialog.PermissionDialog
import io.cyvenor.tada.driver.ui.login.LoginActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.worker.UpdateInsiderPushHistoryWorker
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import logging.Logger
import app.models.AppLocale
import io.cyvenor.tada.driver.ui.LocationScreenState
import app.models.CarBrand
import app.driver.api.Resource
import app.util2.isNotNullNorEmpty

@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : HiltSplashActivity() {

    companion object {
        /**
         * Returns a bare intent with no extras or flags.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SplashActivity::class.java)
        }
    }

    // Events
    @Inject
    lateinit var eventLogger: DriverEventLogger

    // Utils
    @Inject
    lateinit var preference: PreferenceStore

    // Invariables
    private val viewModel: SplashViewModel by viewModels()

    /**
     * Delegate built from this activity; only sessionCallback uses it, to turn referral parameters
     * into a deep link target.
     */
    private val deepLinkParser: DeepLinkDelegate by deepLinkParser(this)

    /**
     * Runs when any required permission is denied; the settings dialog it opens closes every
     * activity in the task via finishAffinity.
     */
    private val permissionDeniedAction: () -> Unit = {
        dialogOpenSettingsApp()
    }

    /**
     * Created on first use, which is the first startAuthOrProceed call; the prompt is then reused
     * for retries.
     */
    private val biometricPrompt by lazy { createBiometricPrompt() }
    private val cryptoHelper by lazy { BiometricCryptoHelper() }
    /**
     * No lock is needed because the binding is only touched from main-thread callbacks and
     * coroutines in this class.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SplashBinding.inflate(this.layoutInflater) }
    /**
     * Written by startAuthOrProceed, by the navigation collector and by the token success branch
     * before any launch reads it; reading it unset throws, which is why onActivityResult checks
     * isInitialized for request 123.
     */
    private lateinit var nextIntent: Intent
    /**
     * Keeps only the first deep link: while one is pending, later callbacks, such as those from a
     * repeated onStart, are ignored. launchNextScreen sets it back to null.
     */
    private val sessionCallback = Branch.BranchReferralInitListener { referringParams, _ ->
        if (viewModel.splashDeepLinkSealedIntent != null) return@BranchReferralInitListener
        val deepLinkUri = deepLinkParser.getDeepLinkUri(referringParams)
        Logger.i("deepLinkUri: $deepLinkUri")
        viewModel.splashDeepLinkSealedIntent = deepLinkParser.getDeepLinkSealedIntent(deepLinkUri)
    }

    private fun startAuthOrProceed() {
        // Login is the default target, so every failure path below lands on the login screen.
        nextIntent = LoginActivity.createIntent(this)
        if (checkBiometric()) {
            val iv = preference.initializationVector
            val cipher = cryptoHelper.getInitializedCipherForDecryption(iv)
            // Without a usable cipher the stored token cannot be read, so the saved auth data is
            // cleared and the app continues to login.
            if (cipher == null) {
                AuthInfoManager.clearAuthInfo(preference)
                launchNextScreen(nextIntent)
            } else {
                // The outcome arrives in the callbacks built by createBiometricPrompt.
                biometricPrompt.authenticate(
                    cryptoHelper.createPromptInfo(this), BiometricPrompt.CryptoObject(cipher)
                )
            }
        } else {
            launchNextScreen(nextIntent)
        }
    }

    private fun createBiometricPrompt(): BiometricPrompt {
        // The main executor runs the callbacks on the UI thread, so they can start activities
        // directly.
        val executor = ContextCompat.getMainExecutor(this)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Any error, including the user dismissing the prompt, continues to nextIntent,
                // which is still the login intent at this point.
                launchNextScreen(nextIntent)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A rejected attempt restarts the flow: nextIntent is reset to login and, if
                // checkBiometric still passes, authenticate is shown again.
                startAuthOrProceed()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                val encryptedToken = preference.cryptoLongRefreshToken
                // A missing token cannot be decrypted, so the auth data is cleared and the app
                // goes to login.
                if (encryptedToken == null) {
                    AuthInfoManager.clearAuthInfo(preference)
                    launchNextScreen(nextIntent)
                    return
                }
                // The cipher in cryptoObject is only usable after authentication; a null result
                // from processData is treated like a missing token.
                val token = cryptoHelper.processData(
                    result.cryptoObject,
                    cryptoLongRefreshToken = encryptedToken
                )
                if (token != null) {
                    // The exchange result comes back through useLongRefreshTokenResponse in
                    // observeViewModel.
                    viewModel.useLongRefreshToken(
                        token,
                        this@SplashActivity.getMobileServiceId()
                    )
                } else {
                    AuthInfoManager.clearAuthInfo(preference)
                    launchNextScreen(nextIntent)
                }
            }
        }
        return BiometricPrompt(this, executor, callback)
    }

    /**
     * Idle and Loading map to login, and Error maps to ReceivingActivity with two true flags.
     * Because the when is used as an expression, a new LocationScreenState value needs a branch
     * here.
     */
    private fun resolveNextIntent(it: LocationScreenState): Intent {
        return when (it) {
            LocationScreenState.Idle, LocationScreenState.Loading -> {
                LoginActivity.createIntent(this)
            }
            LocationScreenState.Error -> {
                ReceivingActivity.createIntent(this, true, true)
            }
        }
    }

    /**
     * Example: with nextIntent for login and a pending deep link to screen X, startActivities
     * receives [login, X], so X opens on top and login sits beneath it.
     */
    private fun launchNextScreen(nextIntent: Intent) {
        val intents = ArrayList<Intent>()
        intents.add(nextIntent)
        // A deep link pointing back to this screen is not opened again
        viewModel.splashDeepLinkSealedIntent?.nextIntent
            ?.takeIf { it.component?.className != SplashActivity::class.java.name }
            ?.let {
                intents.add(it)
            }
        // Cleared before starting, so a later call from another path does not add the same deep
        // link again.
        viewModel.splashDeepLinkSealedIntent = null
        startActivities(intents.toTypedArray())
        finish()
        fade()
    }

    private fun dialogOpenSettingsApp() {
        dialogOpenSettingApp(this) {
            finishAffinity()
        }
    }

    private fun checkPermissionsAndProceed() {
        // Only PERMISSIONS_REQUESTED is checked here, although the request below asks for
        // PERMISSIONS_ALL.
        if (permissionHelper.hasPermissions(PermissionRequirements.PERMISSIONS_REQUESTED)) {
            proceedAfterOverlayCheck()
        } else {
            PermissionDialog(
                this,
                getString(R.string.settings)
            ) {
                requestPermissionsAction()
            }.show()
        }
    }

    private fun requestPermissionsAction() {
        permissionHelper.requestPermission(PermissionRequirements.PERMISSIONS_ALL) { denied ->
            onPermissionsResult(denied)
        }
    }

    private fun onPermissionsResult(deniedPermissions: Set<String>) {
        // Only denials inside PERMISSIONS_REQUESTED block the flow; if only other permissions are
        // denied, the app still proceeds.
        if (deniedPermissions.any { it in PermissionRequirements.PERMISSIONS_REQUESTED }) {
            permissionDeniedAction.invoke()
        } else {
            // The online location toggle runs only on this just-granted path, not when the
            // permissions were already held.
            proceedAfterOverlayCheck()
            (application as MvlDriverApplication).appLifecycleTracker.toggleLocationUpdateToOnline()
        }
    }

    private fun requestVersionAndFetch() {
        // The worker is started on every splash launch, before the version and profile request.
        UpdateInsiderPushHistoryWorker.startUpdateInsiderPushHistoryWorker(context)
        viewModel.requestVersionAndFetchMe(
            getMobileServiceId(),
            getLocale()
        )
    }

    private fun proceedAfterOverlayCheck() {
        // The overlay notice appears only on API 29 and up while overlay drawing is not allowed;
        // otherwise the app goes straight to nextIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Settings.canDrawOverlays(this)) {
            ConfirmDialog3(
                this,
                getString(R.string.overlay_notice_desc),
                getString(R.string.notice),
                getString(R.string.skip),
                { proceedWithoutOverlay() },
                getString(R.string.settings),
                { openOverlaySettings() }
            ).show()
        } else {
            launchNextScreen(nextIntent)
        }
    }

    private fun proceedWithoutOverlay() {
        launchNextScreen(nextIntent)
    }

    private fun openOverlaySettings() {
        val i = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        // Request code 222 is handled in onActivityResult, which launches nextIntent whether or
        // not the user granted the overlay permission.
        startActivityForResult(i, 222)
    }

    /* Main Functions */
    private fun startSplash() {
        // Tada shows the driver image; Coop hides it but keeps its layout space.
        lifecycleScope.launch {
            when (getBrandType()) {
                CarBrand.Tada -> binding.driverImage.visibility = View.VISIBLE
                CarBrand.Coop -> binding.driverImage.visibility = View.INVISIBLE
            }
            // Below API 33 there is no system splash exit listener, so the app waits a fixed 1
            // second before finishing the splash.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                delay(1000L)
                onSplashFinished()
                return@launch
            }
            // Fade the system splash screen out before removing it
            splashScreen.setOnExitAnimationListener { view ->
                val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f)
                animator.duration = 200L
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}

                    override fun onAnimationEnd(animation: Animator) {
                        lifecycleScope.launch {
                            delay(800L)
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                            view.remove()
                            onSplashFinished()
                            // Unregistered after the first exit, so the animation runs once.
                            splashScreen.clearOnExitAnimationListener()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator.start()
            }
            delay(2000L)
            onSplashFinished()
        }
    }

    private fun onSplashFinished() {
        // Guard that makes this idempotent. On API 33 the animation end, about 1 second in, and
        // the 2-second fallback both call it, but only the first reaches checkAndGo.
        if (viewModel.finishedSplashAnimation) return
        viewModel.finishedSplashAnimation = true
        viewModel.checkAndGo()
    }

    /**
     * Runs after setContentView, so the binding views are already attached.
     */
    private fun init() = with(binding) {
        // Calculate bottom and top bar
        val statusId = resources.getIdentifier("status_bar_height", "dimen", "android")
        val navId = resources.getIdentifier("navigation_bar_height", "dimen", "android")

        this.logoBox.setPadding(0, resources.getDimensionPixelSize(statusId), 0, resources.getDimensionPixelSize(navId))
        insetComposeView.setContent(navigationBarSpacerContent)

        // Let the window extend outside the screen bounds
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // Non-release builds show a toast with the backend address at start-up.
        if (BuildConfig.DEPLOY_PHASE != BuildType.Release) {
            applicationContext.showToast("https://backend.example", 0)
        }

        var waitingForLanguageToast = false
        // If a requested language differs from the current app locale, it is applied, and
        // finishedLanguageToast stays false for 2 seconds so the restart toast can be seen.
        // checkAndGo is then called again so navigation can resume.
        viewModel.restartToChangeLanguage?.let { language ->
            if (language.isNotEmpty()) {
                val currentLocale = AppLocale.fromLanguageTag(language)
                if (currentLocale != AppLocale.fromLocale(appLocale)) {
                    AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.create(currentLocale.locale)
                    )
                    waitingForLanguageToast = true
                    lifecycleScope.launch {
                        delay(2000L)
                        viewModel.finishedLanguageToast = true
                        viewModel.checkAndGo()
                    }
                }
            }
        }

        // With no language change the flag is set at once, so it is true before checkAuth triggers
        // any navigation.
        if (!waitingForLanguageToast) viewModel.finishedLanguageToast = true
        requestVersionAndFetch()
        viewModel.checkAuth()
    }

    private fun observeViewModel() {
        viewModel.loadingCounter.observe(this) { progress ->
            updateProgress(progress)
        }
        // Called when checked if user logged in.
        lifecycleScope.launch {
            // Collection stops when the activity is stopped and starts again on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationAuthUiEvent.collect { event ->
                    if (event == null) return@collect
                    // On API 23 and up, Idle goes through biometric unlock; below 23 it falls
                    // through and maps to login.
                    if (event == LocationScreenState.Idle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        startAuthOrProceed()
                        return@collect
                    }
                    nextIntent = resolveNextIntent(event)
                    // Only ReceivingActivity targets need the permission and overlay checks; login
                    // opens directly.
                    val isFromReceivingActivity = nextIntent.component?.className in arrayOf(
                        ReceivingActivity::class.java.name
                    )
                    if (isFromReceivingActivity) {
                        checkPermissionsAndProceed()
                    } else {
                        launchNextScreen(nextIntent)
                    }
                }
            }
        }
        // Called when the language changed, to show the restart toast
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // drop(1) skips the first emitted value, so the toast appears only for a later
                // change. An empty or null value hides the toast.
                viewModel.changedLanguage.drop(1).collect {
                    val notNullNorEmpty = it.isNotNullNorEmpty()
                    binding.restartToast.isVisible = notNullNorEmpty
                    if (!notNullNorEmpty) return@collect
                    val locale = AppLocale.fromLanguageTag(it ?: appLocaleLanguageTag)
                    // The text is loaded in the newly selected locale rather than the current one.
                    binding.restartToast.text = this@SplashActivity.getString(
                        locale.locale,
                        R.string.language_changed_successfully
                    )
                }
            }
        }
        // Called when using long refresh token
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.useLongRefreshTokenResponse.collectLatest { result ->
                    when (result) {
                        is Resource.ResourceSuccess -> {
                            // The target becomes ReceivingActivity, but the driver is fetched
                            // first; navigation continues in the biometricFetchMeResponse
                            // collector.
                            nextIntent = ReceivingActivity.createIntent(this@SplashActivity)
                            viewModel.biometricFetchMe()
                        }
                        is Resource.ResourceError -> {
                            val code = result.errorModel?.code
                            val region = result.errorModel?.region
                            val city = result.errorModel?.city
                            // An invalid token clears the saved auth and shows the server message.
                            // A banned user goes to login with the code, region and city. Any
                            // other error shows the message and goes to login without clearing the
                            // saved auth.
                            if (code == "invalid_long_refresh_token") {
                                AuthInfoManager.clearAuthInfo(preference)
                                this@SplashActivity.showToast(result.errorModel!!.message)
                                launchNextScreen(LoginActivity.createIntent(this@SplashActivity))
                            } else if (code == "user_is_banned") {
                                launchNextScreen(
                                    LoginActivity.createIntent(
                                        this@SplashActivity,
                                        code,
                                        region,
                                        city
                                    )
                                )
                            } else {
                                this@SplashActivity.showToast(result.errorModel?.message)
                                launchNextScreen(LoginActivity.createIntent(this@SplashActivity))
                            }
                        }
                        // Loading needs no UI change here.
                        Resource.ResourceLoading -> Unit
                    }
                }
            }
        }
        // Called when fetching the driver after the long refresh token was used
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.biometricFetchMeResponse.collectLatest { result ->
                    when (result) {
                        is Resource.ResourceSuccess -> {
                            // The permission and overlay checks run with nextIntent already set to
                            // ReceivingActivity.
                            checkPermissionsAndProceed()
                        }
                        is Resource.ResourceError -> {
                            this@SplashActivity.showToast(result.errorModel?.message)
                            launchNextScreen(LoginActivity.createIntent(this@SplashActivity))
                        }
                        Resource.ResourceLoading -> Unit
                    }
                }
            }
        }
    }

    // Update ui on viewmodel condition

    private fun updateProgress(integer: Int?) {
        // Forwards the counter to showProgress; the value must not be null.
        return showProgress(integer!!)
    }

    // Override functions
    override fun getNetworkCheckerType(): CheckerType {
        // Returns CheckerType.None for this screen.
        return CheckerType.None
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 123 continues only if the required permissions are now granted and nextIntent is
        // set; otherwise the activity finishes. Request 222, the overlay settings screen, always
        // launches nextIntent.
        if (requestCode == 123) {
            if (permissionHelper.hasPermissions(PermissionRequirements.PERMISSIONS_REQUESTED)
                && ::nextIntent.isInitialized
            ) {
                proceedAfterOverlayCheck()
            } else {
                finish()
            }
        } else if (requestCode == 222) {
            launchNextScreen(nextIntent)
        }
    }

    @SuppressWarnings("Deprecation", "deprecation")
    override fun onBackPressed() {
        // Back sends the task behind others and then ends this process; nothing after these calls
        // runs.
        moveTaskToBack(true)
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starting the splash before setContentView registers the API 33 exit listener early. The
        // binding is inflated lazily on its first access there, so setContentView receives that
        // same instance.
        startSplash()
        setContentView(binding.root)
        /**
         * Event Logging
         */
        // Log when application opened
        eventLogger.logAppOpened()

        init()
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here and in onPause stops the exit animation callback from running after the
        // screen is left.
        clearSplashExitListener()
    }

    override fun onPause() {
        super.onPause()
        clearSplashExitListener()
    }

    override fun onStart() {
        super.onStart()
        // The Branch session is started on every onStart with the launch intent's data; results go
        // to sessionCallback.
        Branch.sessionBuilder(this)
            .withCallback(sessionCallback)
            .withData(intent.data)
            .init()
    }

    private fun clearSplashExitListener() {
        // The splashScreen property exists only on API 33 and up, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            splashScreen.clearOnExitAnimationListener()
        }
    }
}
