/*
 * Runs the login form's sign-in flow: check the identifier, request an OTP behind a reCAPTCHA
 * token, then log in and fetch the driver. Outcomes reach the form only through the flows below.
 * identifierExists is written by checkIdentifier and read by handleOtpResult, so the check has to
 * succeed before the OTP result is handled, or the driver is treated as new. The event flows are
 * MutableSharedFlow with no replay, so an emit waits for current collectors and is lost when
 * nobody is collecting.
 */
package io.cyvenor.tada.driver.ui.login

import app.driver.repository.DriverRepositoryImpl
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.recaptcha.RecaptchaVerifier
import app.telemetry.DriverEventLogger
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dc.RequestOtpUseCase
import dc.RequestOtpUseCase.RequestOtpResult
import driver.usecase.DriverFetchUseCase
import driver.usecase.LoginUseCase
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import location3.LocationClient
import usecase.CheckIdentifierUseCase
import usecase.CheckIdentifierUseCase.CheckIdentifierResult

/**
 * State of the login form. It checks the phone number or Google account the driver entered, asks
 * the backend for an OTP to the phone, signs in with the OTP the driver verified, and tells the
 * form where to go next: OTP check, phone verification, sign-up or the home screen.
 */
class OAuthLoginViewModel(
    private val eventLogger: DriverEventLogger,
    private val driverRepository: DriverRepositoryImpl,
    private val checkIdentifierUseCase: CheckIdentifierUseCase,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val loginUseCase: LoginUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val fusedLocationProviderClient: LocationClient,
) : BaseViewModel() {

    /**
     * Where the form goes next. Not sealed: each screen handles the events it knows.
     */
    interface NavigateEvent {
        /**
         * Emitted by checkIdentifier for a non-phone identifier such as Google; it carries the
         * signed-in account so the verification step can keep it.
         */
        data class PhoneVerificationNavigateEvent(
            val loginType: IdentifierType,
            val googleSignInAccount: GoogleSignInAccount?,
        ) : NavigateEvent

        /**
         * Emitted by handleOtpResult instead of logging in; phone is the number whose OTP was just
         * verified.
         */
        data class SignUpNavigateEvent(
            val phone: String?,
            val loginType: IdentifierType,
            val googleSignInAccount: GoogleSignInAccount?,
        ) : NavigateEvent

        /**
         * hasDocument is the fetched driver's hasDriverDocument value, read after both login and
         * the driver fetch succeed.
         */
        data class MainNavigateEvent(val hasDocument: Boolean) : NavigateEvent

        data object OtpNavigateEvent : NavigateEvent

        /**
         * Emitted by unavailable() right after the same model goes out on unavailableAccountFlow.
         */
        data class UnavailableAccountInfo(val model: UnavailableAccountModel) : NavigateEvent

        /**
         * The phone belongs to an account signed up with another social [account].
         */
        data class BlockNavigateEvent(val account: String, val phone: String?) : NavigateEvent
    }

    /**
     * Whether the identifier checked last belongs to an existing account; decides between signing
     * in and signing up once the phone is verified.
     */
    private var identifierExists = false

    /**
     * Backing flows: the SharedFlows carry one-off events, and the StateFlows hold screen state
     * that a new collector reads at once.
     */
    private val navigateEventFlow = MutableSharedFlow<NavigateEvent>()
    private val signOutGoogleFlow = MutableSharedFlow<Unit>()
    /**
     * Only ever set to true in this class, when a check or OTP request reports a banned user.
     */
    private val bannedBottomSheetVisible = MutableStateFlow(false)
    private val showIssueReportDialogFlow = MutableSharedFlow<Unit>()
    private val showIssueReportSettingDialogFlow = MutableSharedFlow<Unit>()
    private val showIssueReportSuccessDialogFlow = MutableSharedFlow<Unit>()
    private val unavailableAccountFlow = MutableSharedFlow<UnavailableAccountModel>()
    /**
     * Receives backend error messages; callers drop blank ones in checkIdentifier and requestOtp.
     */
    private val toastMessageFlow = MutableSharedFlow<String>()
    private val otpResultFlow = MutableSharedFlow<OtpResultUiModel>()
    /**
     * Carries the phone data whose OTP request was stopped for lack of a reCAPTCHA token.
     */
    private val errorRecaptchaFlow = MutableSharedFlow<PhoneNumberData>()
    /**
     * Starts false and changes only through checkPhoneValid.
     */
    private val phoneValidFlow = MutableStateFlow(false)

    /**
     * Read-only views of the backing flows, so only this class can emit.
     */
    val toastMessage: SharedFlow<String> = toastMessageFlow.asSharedFlow()
    val otpResultUiModel: SharedFlow<OtpResultUiModel> = otpResultFlow.asSharedFlow()
    val errorRecaptchaEvent: SharedFlow<PhoneNumberData> = errorRecaptchaFlow.asSharedFlow()
    /**
     * The same stream as getSignOutGoogleEvent(); both wrap signOutGoogleFlow.
     */
    val clearLoginSessionEvent: SharedFlow<Unit> = signOutGoogleFlow.asSharedFlow()
    val phoneValidState: StateFlow<Boolean> = phoneValidFlow.asStateFlow()

    /**
     * Each getter returns a read-only view over a single backing flow, so repeated calls observe
     * the same events.
     */
    fun getNavigateEvent(): SharedFlow<NavigateEvent> = navigateEventFlow.asSharedFlow()

    fun getSignOutGoogleEvent(): SharedFlow<Unit> = signOutGoogleFlow.asSharedFlow()

    fun isVisibleBannedBottomSheet(): StateFlow<Boolean> = bannedBottomSheetVisible.asStateFlow()

    fun isUnAvailableAccount(): SharedFlow<UnavailableAccountModel> = unavailableAccountFlow.asSharedFlow()

    fun getShowIssueReportDialog(): SharedFlow<Unit> = showIssueReportDialogFlow.asSharedFlow()

    fun getShowIssueReportSettingDialog(): SharedFlow<Unit> = showIssueReportSettingDialogFlow.asSharedFlow()

    fun getShowIssueReportSuccessDialog(): SharedFlow<Unit> = showIssueReportSuccessDialogFlow.asSharedFlow()

    fun checkPhoneValid(phone: String?) {
        // Valid means only non-null and not blank: " " gives false, and any other text, even
        // "abc", gives true.
        phoneValidFlow.value = !phone.isNullOrBlank()
    }

    fun savePhoneCountryCode(countryCode: String?) {
        // Stored straight into the repository; null is passed through as well.
        driverRepository.countryCode = countryCode
    }

    /**
     * Checks the phone number or the Google account. A phone gets an OTP right away; a Google
     * account first has its phone verified.
     */
    fun checkIdentifier(
        identifierType: IdentifierType,
        account: GoogleSignInAccount?,
        phoneData: PhoneNumberState?,
        recaptchaHelper: RecaptchaVerifier,
        mobileServiceId: String,
    ) {
        // phone can be null even for a Google check; it still goes into the check's param.
        val phone = phoneData?.phoneNumberData?.phone
        // PHONE uses the phone number and every other type uses the account id. A missing one ends
        // the call quietly, with no loading and no event; for example, GOOGLE with a null account.
        val identifier = (if (identifierType == IdentifierType.PHONE) phone else account?.id) ?: return
        launchWithLoading {
            // launchWithLoading wraps the whole check and any OTP request it starts, so one
            // loading cycle covers both.
            when (val result = checkIdentifierUseCase(CheckIdentifierUseCase.Param(identifierType, identifier, phone))) {
                is Resource.ResourceSuccess -> when (val model = result.dataModel) {
                    is CheckIdentifierResult.CheckIdentifier -> {
                        // Recorded before branching. The value stays until the next successful
                        // check and decides the sign-up branch in handleOtpResult.
                        identifierExists = model.exists
                        // For PHONE the identifier came from phoneData, so it is non-null here;
                        // the check lets the compiler smart-cast it.
                        if (identifierType == IdentifierType.PHONE && phoneData != null) {
                            requestOtp(phoneData, recaptchaHelper, mobileServiceId)
                        } else {
                            // A Google account has no phone yet, so the form is sent to verify one
                            // first.
                            navigateEventFlow.emit(NavigateEvent.PhoneVerificationNavigateEvent(identifierType, account))
                        }
                    }
                    is CheckIdentifierResult.UserIsBanned -> bannedBottomSheetVisible.value = true
                    is CheckIdentifierResult.MismatchedAccounts -> {
                        // The Google session is cleared first. Only then is the message shown, if
                        // there is one.
                        signOutGoogleFlow.emit(Unit)
                        model.errorMessage?.let { toastMessageFlow.emit(it) }
                    }
                    // The three unavailable outcomes share one path that emits both the model and
                    // the navigate event.
                    CheckIdentifierResult.ResignedAccount -> unavailable(UnavailableAccountType.ResignedAccount)
                    CheckIdentifierResult.AlreadyDeletedAccount -> unavailable(UnavailableAccountType.AlreadyDeletedAccount)
                    CheckIdentifierResult.AlreadyExistWithDrawalRequest -> unavailable(UnavailableAccountType.AlreadyExistWithDrawalRequest)
                }
                is Resource.ResourceError -> result.errorModel?.message?.takeIf { it.isNotBlank() }?.let { toastMessageFlow.emit(it) }
                else -> Unit
            }
        }
    }

    /**
     * Sends an OTP to the phone; the form opens the OTP check with the result.
     */
    fun requestOtp(
        phoneNumberState: PhoneNumberState,
        recaptchaHelper: RecaptchaVerifier,
        mobileServiceId: String?,
    ) {
        // The reCAPTCHA check runs inside the loading scope, so the form shows loading while the
        // token is fetched.
        launchWithLoading {
            val recaptchaToken = recaptchaHelper.checkRecaptcha(eventLogger)
            // A null or blank token stops here. No OTP is requested and no navigate event is sent.
            if (recaptchaToken.token.isNullOrBlank()) {
                // The phone data is sent back first so the form can restore its input, and then
                // the issue report dialog is requested.
                errorRecaptchaFlow.emit(phoneNumberState.phoneNumberData)
                showIssueReportDialogFlow.emit(Unit)
                return@launchWithLoading
            }
            // The location client goes with the request, alongside the device id and token.
            val param = RequestOtpUseCase.Param(phoneNumberState.phoneNumberData, recaptchaToken, mobileServiceId, fusedLocationProviderClient)
            // Both OTP outcomes emit an OtpResultUiModel with the throttle seconds. Only the
            // throttled one adds the error message.
            when (val result = requestOtpUseCase(param)) {
                is Resource.ResourceSuccess -> when (val model = result.dataModel) {
                    is RequestOtpResult.OtpUpdate ->
                        otpResultFlow.emit(OtpResultUiModel(phoneNumberState.phoneNumberData, model.otpThrottleSeconds))
                    is RequestOtpResult.OtpThrottle ->
                        otpResultFlow.emit(OtpResultUiModel(phoneNumberState.phoneNumberData, model.otpThrottleSeconds, model.errorMessage))
                    is RequestOtpResult.UserIsBanned -> bannedBottomSheetVisible.value = true
                    // Handled exactly as in checkIdentifier.
                    RequestOtpResult.ResignedAccount -> unavailable(UnavailableAccountType.ResignedAccount)
                    RequestOtpResult.AlreadyDeletedAccount -> unavailable(UnavailableAccountType.AlreadyDeletedAccount)
                    RequestOtpResult.AlreadyExistWithDrawalRequest -> unavailable(UnavailableAccountType.AlreadyExistWithDrawalRequest)
                    else -> Unit
                }
                is Resource.ResourceError -> result.errorModel?.message?.takeIf { it.isNotBlank() }?.let { toastMessageFlow.emit(it) }
                else -> Unit
            }
        }
    }

    /**
     * The phone is verified with this OTP. An existing account signs in with it and goes home; a
     * new one goes to sign-up.
     */
    fun handleOtpResult(
        phone: String,
        otpCode: String,
        account: GoogleSignInAccount?,
        goToSignUp: Boolean,
        mobileServiceId: String,
    ) {
        // Any account means a Google login; otherwise it is a phone OTP login.
        val loginType = if (account != null) IdentifierType.GOOGLE else IdentifierType.PHONE
        // Sign-up is chosen only when the caller asks for it and the last check found no account.
        // For example, goToSignUp true with identifierExists true still logs in below.
        if (goToSignUp && !identifierExists) {
            // No backend call is made here, so launchWithCatching is used instead of the loading
            // wrapper.
            launchWithCatching { navigateEventFlow.emit(NavigateEvent.SignUpNavigateEvent(phone, loginType, account)) }
            return
        }
        launchWithLoading {
            // Phone and OTP code are sent for both grant types. The Google grant also adds the
            // account's id token, and the device id goes as imei.
            val param = OAuthParam(
                imei = mobileServiceId,
                grant_type = if (account != null) GrantType.GOOGLE.value else GrantType.OTP.value,
                idtoken = account?.idToken,
                phone = phone,
                code = otpCode,
            )
            // Login and driver fetch run in sequence; a failure in either posts its error message
            // and stops before navigation.
            when (val login = loginUseCase(param)) {
                is Resource.ResourceSuccess -> when (val driver = getDriverUseCase(DriverFetchUseCase.Param(shouldFetch = true))) {
                    is Resource.ResourceSuccess -> {
                        // The event is logged only after the driver is fetched, using the param's
                        // fbid.
                        eventLogger.logLoginEvent(param.fbid)
                        // Home is reached only here, after a full login and a fresh driver fetch
                        // with shouldFetch = true.
                        navigateEventFlow.emit(NavigateEvent.MainNavigateEvent(driver.dataModel.hasDriverDocument))
                    }
                    is Resource.ResourceError -> driver.errorModel?.message?.let { toastMessageFlow.emit(it) }
                    else -> Unit
                }
                is Resource.ResourceError -> login.errorModel?.message?.let { toastMessageFlow.emit(it) }
                else -> Unit
            }
        }
    }

    /**
     * Builds the model from the type alone, with null as the second argument.
     */
    private suspend fun unavailable(type: UnavailableAccountType) {
        val model = UnavailableAccountModel(type, null)
        // Suspends until current collectors take the model, then sends the navigate event, so both
        // go out in this order with the same instance.
        unavailableAccountFlow.emit(model)
        navigateEventFlow.emit(NavigateEvent.UnavailableAccountInfo(model))
    }
}
