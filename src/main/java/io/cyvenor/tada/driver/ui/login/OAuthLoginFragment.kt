/*
 * Runs the driver login screen, where sign-in starts either from a typed phone number or from a
 * Google account and ends by opening either the receiving screen or registration settings. Taps
 * and text edits go to a view model shared through the parent fragment, which checks the
 * identifier and emits navigation, dialog, toast and sign-out events that lifecycle-bound
 * collectors turn into UI. A Google result first stores the signed-in account, phone verification
 * is then opened for a result, and its returned phone and OTP are sent back together with that
 * stored account. Permissions are checked last, just before navigating on.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import analytics.Click
import app.telemetry.DriverEventLogger
import analytics.PageView
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.base.BaseActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.recaptcha.Recaptcha
import app.bank.display.PermissionRequirements
import app.bank.display.PreferenceStore
import app.bank.display.dialogOpenSettingApp
import app.ui.getLabelVersion
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity
import app.ui.getMobileServiceId
import app.ui.hasPermissions
import app.ui.removeShadow
import app.ui.runOnBaseActivityScope
import app.ui.setOnSafeClickListener
import app.ui.viewBinding
import app.ui.watchOnLifecycle
import io.cyvenor.tada.driver.R
import app.ui.binding.LoginBinding
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.ui.dialog.PermissionDialog
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.login.PhoneNumberState
import androidx.lifecycle.lifecycleScope
import io.cyvenor.tada.driver.ui.registration.setting.RegistrationSettingActivity
import javax.inject.Inject
import logging.Logger
import app.recaptcha.RecaptchaVerifier

/**
 * Hosts the login form; the layout is inflated by the base class and bound lazily through
 * viewBinding.
 */
class OAuthLoginFragment : OAuthLoginFragmentBase(R.layout.fragment_oauth_login) {
  internal val binding by viewBinding(LoginBinding::bind)
  /**
   * Scoped to the activity, so navigation state, banned-sheet state and country options are shared
   * with the hosting activity's other screens.
   */
  internal val viewModel: LoginViewModel by activityViewModels()
  /**
   * Scoped to the parent fragment, so requireParentFragment throws if this fragment is not nested
   * inside another fragment.
   */
  internal val oauthViewModel: OAuthLoginViewModel by viewModels({ requireParentFragment() })
  internal val recaptchaHelper by lazy { RecaptchaVerifier() }
  /**
   * Set when a Google sign-in result arrives and passed on to handleOtpResult when phone
   * verification returns, so it must survive between the two activity results.
   */
  private var signedInAccount: GoogleSignInAccount? = null

  /**
   * Registered while the fragment is constructed, because the Activity Result API requires
   * registration before the fragment is created.
   */
  private val permissionLauncher =
    registerForActivityResult(
      ActivityResultContracts.RequestMultiplePermissions(),
      ::onPermissionResults
    )

  @Inject lateinit var eventLogger: DriverEventLogger

  @Inject lateinit var preference: PreferenceStore

  @Inject lateinit var googleSignInClient: GoogleSignInClient

  companion object {
    const val TAG = "_OAuthLogin"
    const val EXTRA_WITH_OAUTH_TITLE = "EXTRA_WITH_OAUTH_TITLE"

    /**
     * Puts the title flag in the arguments bundle, so it is still there when the fragment is
     * recreated; setupViews reads it back.
     */
    fun create(withOAuthTitle: Boolean): OAuthLoginFragment {
      return OAuthLoginFragment().apply {
        arguments = bundleOf(EXTRA_WITH_OAUTH_TITLE to withOAuthTitle)
      }
    }
  }

  /**
   * Chooses the screen opened by navigateAfterLogin; only a MainNavigateEvent sets it to true
   * here.
   */
  internal var receivingFlow: Boolean = false

  /**
   * Falls back to an empty string when the fragment is detached and has no context.
   */
  internal val mobileServiceId: String
    get() = context?.getMobileServiceId().orEmpty()

  /**
   * Every result hides the progress shown before the launch, so the spinner started by
   * onGoogleClicked ends here whether sign-in succeeded or not.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    runOnBaseActivityScope { hideProgress() }

    // The code 99 matches the launch in openPhoneVerification.
    if (requestCode == 99) {
      val phoneCode = data?.getStringExtra("loginActivity/EXTRA_PHONE")
      val otpCode = data?.getStringExtra("loginActivity/EXTRA_OTP_CODE")
      val goToSignUp =
        data?.getBooleanExtra("loginActivity/EXTRA_GO_TO_SIGN_UP", false) ?: false
      // The OTP result is forwarded only when both extras are present; if either is missing, the
      // code falls through to clear the saved country code.
      if (phoneCode != null && otpCode != null) {
        oauthViewModel.handleOtpResult(
          phoneCode,
          otpCode,
          signedInAccount,
          goToSignUp,
          mobileServiceId,
        )
        // Returning early skips savePhoneCountryCode(null), so the country code stays saved for
        // the OTP handling.
        return
      }
    } else if (requestCode == 123) {
      // The app is left only when a permission from PERMISSIONS_REQUESTED is still missing.
      if (hasPermissions(PermissionRequirements.PERMISSIONS_REQUESTED)) {
        navigateAfterLogin()
      } else {
        activity?.finishAffinity()
      }
    } else if (requestCode == 9009) {
      try {
        // getResult throws ApiException when sign-in fails or is cancelled; the account is stored
        // before it is checked, so a later OTP result can reuse it.
        val account =
          GoogleSignIn.getSignedInAccountFromIntent(data)
            .getResult(ApiException::class.java)
            .also { signedInAccount = it }
        if (account != null) {
          oauthViewModel.checkIdentifier(
            identifierType = IdentifierType.GOOGLE,
            account = account,
            phoneData = null,
            recaptchaHelper = recaptchaHelper,
            mobileServiceId = mobileServiceId,
          )
        }
      } catch (e: ApiException) {
        // A failed Google sign-in is only logged with its status code; no message is shown and the
        // flow stops here.
        Logger.w("signInResult:failed code=" + e.statusCode)
      }
    }

    // Clears the saved phone country code after each handled result, except on the early return
    // for a complete OTP result.
    oauthViewModel.savePhoneCountryCode(null)
  }

  /**
   * The map comes from RequestMultiplePermissions and maps each permission to whether it was
   * granted.
   */
  private fun onPermissionResults(result: Map<String, Boolean>) {
    val deniedList = result.filter { !it.value }
    when {
      deniedList.isNotEmpty() -> {
        deniedList.keys.forEach {
          // Only a denial inside PERMISSIONS_REQUESTED blocks login: the settings dialog is shown,
          // and its callback closes the app's task stack.
          if (PermissionRequirements.PERMISSIONS_REQUESTED.contains(it)) {
            activity?.run { dialogOpenSettingApp(this) { finishAffinity() } }
            // This is a non-local return from onPermissionResults, because forEach is inline;
            // navigateAfterLogin below is therefore skipped.
            return
          }
        }
        // This is reached when every denied permission lies outside PERMISSIONS_REQUESTED, so
        // login continues with those permissions missing.
        navigateAfterLogin()
      }
      else -> {
        navigateAfterLogin()
      }
    }
  }

  /**
   * If all permissions are already granted, this navigates at once; otherwise a rationale dialog
   * is shown first, and its button starts the system request handled by onPermissionResults.
   */
  internal fun requestPermissions() {
    if (hasPermissions(PermissionRequirements.PERMISSIONS_ALL)) {
      navigateAfterLogin()
    } else {
      context?.run {
        PermissionDialog(this, getString(R.string.MVLInfoSetting_allowAlwaysLocationMsg)) {
            permissionLauncher.launch(PermissionRequirements.PERMISSIONS_ALL.toTypedArray())
          }
          .show()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // A reCAPTCHA handle exists only if initRecaptcha produced one; when it is null there is
    // nothing to close.
    context?.let { ctx -> recaptchaHelper.handle?.let { Recaptcha.getClient(ctx).close(it) } }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
    setupListeners()
    observeViewModel()
    // These collectors run only while the view is at least STARTED, and collection restarts each
    // time the view comes back to STARTED.
    viewLifecycleOwner.lifecycleScope.otpResultCollector(viewLifecycleOwner, Lifecycle.State.STARTED)
    viewLifecycleOwner.lifecycleScope.toastMessageWatcher(viewLifecycleOwner, Lifecycle.State.STARTED)
    viewLifecycleOwner.lifecycleScope.stateWatcher(viewLifecycleOwner, Lifecycle.State.STARTED)
    // Applied once per view, so a country the driver picked stays when the form shows again.
    viewLifecycleOwner.lifecycleScope.availableCountryInfoWatcher(viewLifecycleOwner, Lifecycle.State.CREATED)
    // Clears any Google account the client still holds before a new sign-in can begin, including
    // one left from an earlier view.
    signOutGoogle()
    context?.let { recaptchaHelper.initRecaptcha(it) }
  }

  /**
   * All listeners are bound to the current view's binding, so they are created again with each new
   * view.
   */
  private fun setupListeners() {
    // 전화번호 입력 이벤트
    binding
      .mvlPhoneEditText
      .textChanges()
      .skipInitialValue()
      .subscribe { onPhoneTextChanged(it) }

    // 키보드 Done 버튼
    binding
      .mvlPhoneEditText
      .editorActions()
      .subscribe { onEditorAction(it) }

    // Continue 버튼
    binding.continueButton.setOnSafeClickListener { onContinueClicked(it) }

    binding.btnGoogle.setOnSafeClickListener { onGoogleClicked(it) }
  }

  private fun onPhoneTextChanged(phoneNumber: CharSequence) {
    // Ignores the emitted value and reads the field's current text, which validates the same
    // number on every edit.
    oauthViewModel.checkPhoneValid(binding.mvlPhoneEditText.text)
  }

  private fun onEditorAction(actionId: Int?) {
    // Routes Done through the Continue button's click listener, so both paths submit the same way.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      (activity as? BaseActivity)?.hideSoftKeyboard()
      binding.continueButton.performClick()
    }
  }

  private fun onContinueClicked(view: View) {
    // The phone data is read at click time and wrapped as a typed-input state; no Google account
    // goes with a phone login.
    val phoneNumberData =
      PhoneNumberState.PhoneNumberInput(binding.mvlPhoneEditText.phoneNumberData)
    (activity as? BaseActivity)?.hideSoftKeyboard()
    oauthViewModel.checkIdentifier(
      identifierType = IdentifierType.PHONE,
      account = null,
      phoneData = phoneNumberData,
      recaptchaHelper = recaptchaHelper,
      mobileServiceId = mobileServiceId,
    )
  }

  private fun onGoogleClicked(view: View) {
    (activity as? BaseActivity)?.hideSoftKeyboard()
    // Progress is shown before the sign-in activity launches; onActivityResult hides it.
    showLoading()
    val signInIntent = googleSignInClient.signInIntent
    startActivityForResult(signInIntent, 9009)
  }

  private fun setupViews() {
    binding.labelVersion.text = getLabelVersion(binding.labelVersion.context)
    binding.btnGoogle.removeShadow()
    binding.continueButton.removeShadow()
    // The title shows only when the argument is true; missing arguments or a missing key keep it
    // hidden.
    binding.oauthTitleLabel.isVisible =
      arguments?.getBoolean(EXTRA_WITH_OAUTH_TITLE, false) == true
    binding.run { applyLocaleFont(oauthTitleLabel, labelVersion, labelOr, continueButton) }
  }

  private fun showLoading() {
    runOnBaseActivityScope { showProgress() }
  }

  /**
   * The event's login type and Google account are passed to the verification screen; its result
   * comes back under code 99.
   */
  internal fun openPhoneVerification(event: OAuthLoginViewModel.NavigateEvent.PhoneVerificationNavigateEvent) {
    context?.let {
      startActivityForResult(
        PhoneVerificationActivity.createIntent(
          it,
          PhoneVerificationActivity.ScreenParam.Social(
            event.loginType,
            event.googleSignInAccount
          ),
        ),
        99
      )
    }
  }

  internal fun signOutGoogle() {
    googleSignInClient.signOut()
  }

  /**
   * Nothing happens when the fragment has no context, for example after it is detached.
   */
  private fun navigateAfterLogin() {
    context?.let {
      startActivity(
        if (receivingFlow) {
          ReceivingActivity.createIntent(it)
        } else {
          RegistrationSettingActivity.createIntent(it, RegistrationSettingActivity.Mode.Default)
        }
      )
    }
  }

  private fun observeViewModel() {
    // The loading counter is passed straight to the activity, which gets the count instead of a
    // plain show or hide.
    oauthViewModel.loadingCounter.observe(viewLifecycleOwner) { updateProgress(it) }

    watchOnLifecycle(Lifecycle.State.STARTED) {
      oauthViewModel.isVisibleBannedBottomSheet().collectLatest { isVisible ->
        if (isVisible) {
          // The activity shows the sheet each time true is emitted.
          bannedSheetVisibilityHandler(BannedBottomSheetState(isVisible = true, region = null, city = null))
        }
      }
    }

    // This collector uses CREATED, so the restart dialog can appear while the view is stopped but
    // not yet destroyed.
    watchOnLifecycle(Lifecycle.State.CREATED) {
      viewModel.signOutException.collectLatest {
        context?.run {
          ErrorHandler(this)
            .showDefaultErrorDialogWithRestart(
              activity as BaseActivity,
              it.errorCode,
              extra = it.errorInfo,
            )
        }
      }
    }

    watchOnLifecycle(Lifecycle.State.STARTED) {
      viewModel.navigationState.collectLatest {
        // Only the specific-error state is handled here; other navigation states pass through
        // unchanged.
        if (it is LoginViewModel.NavigationState.CheckMvlSpecificExp) {
          context?.run {
            val errorHandler = ErrorHandler(this)
            errorHandler.checkMvlSpecificError(
              specificExp = it.mvlSpecificException,
              phoneNumber = it.phoneNumberState.phoneNumberData.phone,
            )
          }
        }
      }
    }

    watchOnLifecycle(Lifecycle.State.STARTED) {
      oauthViewModel.getShowIssueReportDialog().collectLatest {
        // The page view is logged on each emission, before the dialog is built, so it is logged
        // even when the context is gone.
        eventLogger.sendEvent(PageView.PASSENGER_APP_DEVICE_ISSUE_REPORT_NOTICE_LOGIN())
        context?.run {
          ModalBuilder(this)
            .setContent(
              title = getString(R.string.MvlIssueReportNotice_title),
              message = getString(R.string.MvlIssueReportNotice_description),
            )
            .setMainAction(
              label = getString(R.string.GlonasNoticeAcknowledgedLabel),
              onAction = {
                hideModal()
                eventLogger.sendEvent(Click.PASSENGER_APP_DEVICE_ISSUE_REPORT_NOTICE_CONFIRM())
              },
            )
            .create()
            .showSingle(this@OAuthLoginFragment)
        }
      }
    }

    // This collector uses CREATED, unlike the other two issue-report dialogs, so it also shows
    // while the view is stopped.
    watchOnLifecycle(Lifecycle.State.CREATED) {
      oauthViewModel.getShowIssueReportSettingDialog().collectLatest {
        eventLogger.sendEvent(PageView.PASSENGER_APP_DEVICE_ISSUE_REPORT_LOGIN())
        context?.run {
          ModalBuilder(this)
            .setContent(
              title = getString(R.string.MvlIssueReportNotice_title),
              message = getString(R.string.MvlMisSetting_title),
            )
            .setMainAction(
              label = getString(R.string.MvlIssueReportNotReportAction_label),
              onAction = {
                hideModal()
                eventLogger.sendEvent(
                  Click.PASSENGER_APP_DEVICE_ISSUE_REPORT_SETTING_NOT_REPORT()
                )
              },
            )
            .setSubAction(
              label = getString(R.string.MvlIssueReportReportAction_label),
              onAction = {
                hideModal()
                eventLogger.sendEvent(Click.PASSENGER_APP_DEVICE_ISSUE_REPORT_SETTING_REPORT())
              },
            )
            .create()
            .showSingle(this@OAuthLoginFragment)
        }
      }
    }

    watchOnLifecycle(Lifecycle.State.STARTED) {
      oauthViewModel.getShowIssueReportSuccessDialog().collectLatest {
        eventLogger.sendEvent(PageView.PASSENGER_APP_DEVICE_ISSUE_REPORT_SUCCESS())
        context?.run {
          ModalBuilder(this)
            .setContent(
              title = getString(R.string.MvlIssueReportSuccessNotice_title),
              message = getString(R.string.MvlIssueReportSuccessNotice_description),
            )
            .setMainAction(
              label = getString(R.string.MvlDefaultError_confirmLabel),
              onAction = {
                hideModal()
                eventLogger.sendEvent(Click.PASSENGER_APP_DEVICE_ISSUE_REPORT_SUCCESS_CLOSE())
              },
            )
            .create()
            .showSingle(this@OAuthLoginFragment)
        }
      }
    }

    // The unavailable-account dialog cannot be cancelled, so its one action, opening the account
    // info screen, is the only way to dismiss it.
    watchOnLifecycle(Lifecycle.State.STARTED) {
      oauthViewModel.getNavigateEvent().collectLatest { event ->
        if (event is OAuthLoginViewModel.NavigateEvent.UnavailableAccountInfo) {
          context?.run {
            ModalBuilder(this)
              .setContent(getString(R.string.AccountUnavailableNote_title), "")
              .setMainAction(getString(R.string.AccountUnavailableNote_call)) {
                hideModal()

                startActivity(UnavailableAccountInfoActivity.createIntent(this@run, event.model, true))
              }
              .setCancelable(false)
              .create()
              .showSingle(this@OAuthLoginFragment)
          }
        }
      }
    }

    watchOnLifecycle(Lifecycle.State.STARTED) {
      oauthViewModel.getNavigateEvent().collectLatest {
        when (it) {
          is OAuthLoginViewModel.NavigateEvent.PhoneVerificationNavigateEvent ->
            openPhoneVerification(it)
          is OAuthLoginViewModel.NavigateEvent.MainNavigateEvent -> {
            // The flag is set before requestPermissions, so both the immediate path and the path
            // after the permission result open ReceivingActivity.
            receivingFlow = true
            requestPermissions()
          }
          is OAuthLoginViewModel.NavigateEvent.SignUpNavigateEvent -> loginEffectHandler(it)
        }
      }
    }

    watchOnLifecycle(Lifecycle.State.STARTED) {
      oauthViewModel.getSignOutGoogleEvent().collectLatest { signOutGoogle() }
    }
  }

  /**
   * Does nothing when the host is not a BaseActivity.
   */
  private fun updateProgress(loadingCount: Int) {
    (activity as? BaseActivity)?.showProgress(loadingCount)
  }

    /**
     * Each watcher launches in the view lifecycle's own coroutine scope and re-collects whenever
     * that lifecycle re-enters the given state; collectLatest cancels unfinished handling when a
     * newer value arrives.
     */
    private fun CoroutineScope.toastMessageWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                oauthViewModel.toastMessage
                    .collectLatest { ShowToastMessage(this@OAuthLoginFragment)(it) }
            }
        }
    }

    /**
     * Passes each value from isUnAvailableAccount to ShowUnavailableAccountInfo.
     */
    private fun CoroutineScope.unAvailableAccountMessageWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                oauthViewModel.isUnAvailableAccount()
                    .collectLatest { ShowUnavailableAccountInfo(this@OAuthLoginFragment)(it) }
            }
        }
    }

    /**
     * Sends every navigation event, whatever its type, to loginEffectHandler.
     */
    private fun CoroutineScope.navigateEventWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // Collection restarts on every re-entry of state.
                oauthViewModel.getNavigateEvent().collectLatest { loginEffectHandler(it) }
            }
        }
    }

    /**
     * Banned-sheet state from the activity-scoped view model is passed to the same handler that
     * the banned-sheet flag in observeViewModel uses.
     */
    private fun CoroutineScope.stateWatcher(viewLifecycleOwner: LifecycleOwner, state: Lifecycle.State) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.bannedBottomSheetState.collectLatest { bannedSheetVisibilityHandler(it) }

            }
        }
    }

    private fun CoroutineScope.availableCountryInfoWatcher(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                viewModel.availableCountryInfo.collectLatest { ApplyCountryOptions(this@OAuthLoginFragment)(it) }

            }
        }
    }

    /**
     * Each OTP result model starts an OTP check through StartOtpCheck.
     */
    private fun CoroutineScope.otpResultCollector(
        viewLifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
    ) {
        viewLifecycleOwner.lifecycle.coroutineScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                oauthViewModel.otpResultUiModel.collectLatest { StartOtpCheck(this@OAuthLoginFragment)(it) }
            }
        }
    }
}

/**
 * Suspends for as long as the calling coroutine keeps collecting, and shows the issue-report
 * dialog for each reCAPTCHA error event.
 */
suspend fun OAuthLoginFragment.errorRecaptchaCollector() {
    oauthViewModel.errorRecaptchaEvent.collectLatest { ShowIssueReportDialog(this)(it) }
}
