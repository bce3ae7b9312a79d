/*
 * Drives the OTP entry screen of driver login: it requests an OTP behind a reCAPTCHA check,
 * validates the code the user enters, and then either starts sign-up, logs in, or offers to link a
 * Google account. Results reach the screen through flows: one-shot SharedFlow events for
 * navigation, popups and toasts, and a StateFlow for the resend countdown. The countdown starts
 * from saved-state arguments at construction and restarts after each successful OTP update. The
 * validated code is kept in otpCode, so validateOtp must succeed before loginAndGoMain sends it in
 * the OAuth request.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.bank.display.RegionResolver
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.LoginRepository
import app.models2.BaseViewModel
import app.recaptcha.RecaptchaVerifier
import app.telemetry.DriverEventLogger
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dc.RequestOtpUseCase
import dc.RequestOtpUseCase.Param
import dc.RequestOtpUseCase.RequestOtpResult
import driver.usecase.LoginUseCase
import driver.usecase.UpdateAccountIdentifierUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.ValidateOtpParam
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import location3.LocationClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Reads its launch arguments from SavedStateHandle and exposes only read-only views of its mutable
 * flows, so the screen can observe state but cannot emit into it.
 */
class OtpCheckViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val driverRepository: DriverRepositoryImpl,
    private val loginRepository: LoginRepository,
    private val eventLogger: DriverEventLogger,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val fusedLocationProviderClient: LocationClient,
    private val preference: PreferenceStore,
    private val resourceProvider: AppResources,
    private val loginUseCase: LoginUseCase,
    private val updateAccountIdentifierUseCase: UpdateAccountIdentifierUseCase,
) : BaseViewModel() {

    companion object {
        const val EXTRA_PHONE_NUMBER_DATA = "EXTRA_PHONE_NUMBER_DATA"
        const val EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE"
        const val EXTRA_GOOGLE_SIGN_IN_ACCOUNT = "EXTRA_GOOGLE_SIGN_IN_ACCOUNT"
        const val EXTRA_OTP_THROTTLE_SECONDS = "EXTRA_REQUEST_SUCCESS"
        const val EXTRA_ALREADY_REGISTERED_WITH_MANUAL_ACCOUNT =
            "EXTRA_ALREADY_REGISTERED_WITH_MANUAL_ACCOUNT"
        /**
         * Fallback countdown length in seconds, used when neither the server response nor the
         * phone's region gives a throttle value.
         */
        const val RETRY_TIME_COUNT = 60L
    }

    /**
     * Null when the screen was opened without phone data; defaultOtpThrottleSeconds then falls
     * back to RETRY_TIME_COUNT.
     */
    val phoneNumberData: PhoneNumberData? = savedStateHandle[EXTRA_PHONE_NUMBER_DATA]
    private val otpThrottleSeconds: Long? = savedStateHandle[EXTRA_OTP_THROTTLE_SECONDS]
    private val errorMessage: String? = savedStateHandle[EXTRA_ERROR_MESSAGE]

    private val googleSignInAccount: GoogleSignInAccount? =
        savedStateHandle[EXTRA_GOOGLE_SIGN_IN_ACCOUNT]

    /**
     * A missing argument counts as false, which sends a validated user to the sign-up result
     * instead of the social-link flow.
     */
    private val alreadyRegisteredWithManualAccount: Boolean =
        savedStateHandle[EXTRA_ALREADY_REGISTERED_WITH_MANUAL_ACCOUNT] ?: false
    /**
     * Starts from createThrottleUiModel(null), so retry is disabled and the counter is hidden
     * until a countdown emits.
     */
    private val otpThrottleUiFlow: MutableStateFlow<OtpThrottleUiModel> =
        MutableStateFlow(createThrottleUiModel(null))
    /**
     * Set only after the server accepts a code; loginAndGoMain reads it, so it stays null until a
     * validation succeeds.
     */
    private var otpCode: String? = null

    data class SocialLinkData(val email: String)

    data class ValidateOtpResultModel(
        val phone: String?,
        val otpCode: String?,
        val goToSignUp: Boolean,
    )

    /**
     * These event flows have no replay, so a value emitted while no collector is active is
     * dropped.
     */
    private val validateOtpResultFlow = MutableSharedFlow<ValidateOtpResultModel>()
    private val errorRecaptchaFlow = MutableSharedFlow<PhoneNumberData>()
    private val unavailableAccountFlow = MutableSharedFlow<UnavailableAccountModel>()
    private val launchIssueReportFlow = MutableSharedFlow<Unit>()
    val launchIssueReport = launchIssueReportFlow.asSharedFlow()

    /**
     * replay = 1 lets a collector that subscribes late, for example after a configuration change,
     * still get the last error message; report clears it.
     */
    private val errorToastFlow = MutableSharedFlow<String>(replay = 1)
    val errorToastMessage = errorToastFlow.asSharedFlow()

    private val clearLoginSessionFlow = MutableSharedFlow<Unit>()
    val clearLoginSessionEvent = clearLoginSessionFlow.asSharedFlow()
    private val socialLinkPopupFlow = MutableSharedFlow<SocialLinkData>()
    private val goToMainFlow = MutableSharedFlow<Unit>()
    val goToMain = goToMainFlow.asSharedFlow()

    val validateOtpResultEvent: SharedFlow<ValidateOtpResultModel>
        get() = validateOtpResultFlow.asSharedFlow()
    val errorRecaptchaEvent: SharedFlow<PhoneNumberData> get() = errorRecaptchaFlow.asSharedFlow()
    val isUnAvailableAccount: SharedFlow<UnavailableAccountModel>
        get() = unavailableAccountFlow.asSharedFlow()
    val socialLinkPopupEvent: SharedFlow<SocialLinkData> get() = socialLinkPopupFlow.asSharedFlow()

    private var countdownJob: Job? = null

    val otpThrottleUiModel: StateFlow<OtpThrottleUiModel> get() = otpThrottleUiFlow.asStateFlow()

    val countryCode get() = driverRepository.countryCode

    /**
     * Runs after every property above it is initialised, because Kotlin runs initialisers in
     * textual order; restoreState needs otpThrottleUiFlow and countdownJob to exist.
     */
    init {
        restoreState()
    }

    private fun restoreState() {
        errorMessage?.let { showErrorToast(it) }
        // A countdown length passed in at launch restarts the timer from that value.
        otpThrottleSeconds?.let { decreaseCounterToZero(it) }
    }

    private fun decreaseCounterToZero(otpThrottleSeconds: Long) {
        // Cancelling the earlier job stops two timers from writing to otpThrottleUiFlow in turn.
        countdownJob?.cancel()
        countdownJob = viewModelScope.launch {
            // conflate means a slow collector skips stale seconds and only sees the latest value.
            timerFlow(otpThrottleSeconds).conflate().collect { timeLeft ->
                otpThrottleUiFlow.emit(createThrottleUiModel(timeLeft))
            }
        }
    }

    private fun defaultOtpThrottleSeconds(): Long {
        // Uses the region resolved from the phone number; with no phone or no regional value the
        // result is 60.
        val regionConfiguration =
            phoneNumberData?.phone?.let { RegionResolver.getRegionFromPhoneNumber(it) }
        return regionConfiguration?.otpThrottleSeconds ?: RETRY_TIME_COUNT
    }

    private fun hasDismissedSocialLinkPopup() = preference.hasDismissedSocialLinkPopup

    private fun createThrottleUiModel(
        timeLeft: Long?,
    ): OtpThrottleUiModel {
        // Only a positive remaining time shows the counter. The final 0 from timerFlow, or a null,
        // hides it and sets retryEnabled to false.
        return if (timeLeft != null && timeLeft > 0L) {
            OtpThrottleUiModel(
                retryEnabled = true,
                countShow = true,
                countText = timeLeft.toString(),
            )
        } else {
            OtpThrottleUiModel(
                retryEnabled = false,
                countShow = false,
                countText = null,
            )
        }
    }

    /**
     * updateIdentifier is true only from trySocialLink, where a Google identifier is attached
     * after login succeeds.
     */
    private fun loginAndGoMain(updateIdentifier: Boolean, appId: String, imei: String) {
        launchWithLoading {
            when (val result = loginUseCase.invoke(
                OAuthParam(
                    imei = imei,
                    grant_type = GrantType.OTP.value,
                    phone = phoneNumberData?.phone,
                    code = otpCode,
                )
            )) {
                is Resource.ResourceSuccess -> {
                    // updateAccountIdentifier suspends, so goToMain is emitted only after the
                    // identifier request finishes, whatever its result.
                    if (updateIdentifier) updateAccountIdentifier(appId)
                    goToMainFlow.emit(Unit)
                }
                is Resource.ResourceError -> {
                    // A login error with no message shows nothing.
                    result.errorModel?.message?.let { showErrorToast(it) }
                }
                Resource.ResourceLoading -> {
                    //do nothing
                }
            }
        }
    }

    private fun showErrorToast(message: String) {
        launchWithCatching {
            errorToastFlow.emit(message)
        }
    }

    private fun showSocialLinkPopup() {
        launchWithCatching {
            socialLinkPopupFlow.emit(SocialLinkData(googleSignInAccount?.email.orEmpty()))
        }
    }

    private fun signOutGoogleClient() {
        launchWithCatching {
            clearLoginSessionFlow.emit(Unit)
        }
    }

    // Emits the remaining seconds from boundary down to 0, one value per second.
    private fun timerFlow(boundary: Long): Flow<Long> {
        return flow {
            // The range includes boundary, so boundary + 1 values are emitted. For boundary 3 the
            // values are 3, 2, 1, 0, about four seconds in all.
            for (i in 0L..boundary) {
                emit(boundary - i)
                // The delay also runs after the final 0, so the flow completes one second after
                // the counter reaches zero.
                delay(1000L)
            }
        }
    }

    private fun unavailableAccountEvent(type: UnavailableAccountType, phoneNumber: String) {
        viewModelScope.launch {
            unavailableAccountFlow.emit(
                UnavailableAccountModel(
                    unavailableAccountType = type,
                    region = RegionResolver.getRegionFromPhoneNumber(phoneNumber).code,
                )
            )
        }
    }

    private suspend fun updateAccountIdentifier(appId: String) {
        val result = updateAccountIdentifierUseCase(
            UpdateAccountIdentifierUseCase.Param(
                apiParam = ChangeIdentifierParam(
                    type = IdentifierType.GOOGLE.value,
                    identifier = googleSignInAccount?.id.orEmpty(),
                    appId = appId,
                    idtoken = googleSignInAccount?.idToken,
                )
            )
        )
        val errorModel = (result as? Resource.ResourceError)?.errorModel

        // Only the account_already_bound error code triggers a clear-session event. Other errors
        // and success return without any event.
        if (errorModel?.code == "account_already_bound") {
            signOutGoogleClient()
        }
    }

    fun requestOtp(
        phoneValidateParam: PhoneNumberState,
        tadaRecaptcha: RecaptchaVerifier,
        deviceUuid: String?,
    ) {
        launchWithLoading {
            // A null or blank token stops the flow before any OTP request is made, and the phone
            // data goes to errorRecaptchaEvent instead.
            val recaptchaToken = tadaRecaptcha.checkRecaptcha(eventLogger)

            if (recaptchaToken.token.isNullOrBlank()) {
                errorRecaptchaFlow.emit(phoneValidateParam.phoneNumberData)
                return@launchWithLoading
            }
            val param = Param(
                phoneValidateParam.phoneNumberData,
                recaptchaToken,
                deviceUuid, fusedLocationProviderClient
            )
            when (val result = requestOtpUseCase.invoke(param)) {
                is Resource.ResourceSuccess -> {
                    when (val model = result.dataModel) {
                        is RequestOtpResult.OtpUpdate -> {
                            // The throttle from the server takes precedence, then the regional
                            // value, then 60 seconds.
                            decreaseCounterToZero(model.otpThrottleSeconds
                                ?: defaultOtpThrottleSeconds())
                        }
                        is RequestOtpResult.ResignedAccount -> {
                            unavailableAccountEvent(
                                UnavailableAccountType.ResignedAccount,
                                phoneValidateParam.phoneNumberData.phone
                            )
                        }
                        is RequestOtpResult.AlreadyDeletedAccount -> {
                            unavailableAccountEvent(
                                UnavailableAccountType.AlreadyDeletedAccount,
                                phoneValidateParam.phoneNumberData.phone
                            )
                        }
                        is RequestOtpResult.AlreadyExistWithDrawalRequest -> {
                            unavailableAccountEvent(
                                UnavailableAccountType.AlreadyExistWithDrawalRequest,
                                phoneValidateParam.phoneNumberData.phone
                            )
                        }
                        is RequestOtpResult.OtpThrottle, is RequestOtpResult.InvalidPhone, is RequestOtpResult.UserIsBanned -> {
                            //do nothing
                        }
                    }
                }
                is Resource.ResourceError -> {
                    // Error messages that are null or blank produce no toast.
                    result.errorModel?.message?.let { message ->
                        if (message.isNotBlank()) {
                            showErrorToast(message)
                        }
                    }
                }
                is Resource.ResourceLoading -> {
                    //do nothing
                }
            }
        }
    }

    /**
     * The dismissal flag is stored whatever the login result is. Later validations with a manual
     * account then log in directly without the popup.
     */
    fun socialLinkNotNow(appId: String, imei: String) {
        loginAndGoMain(false, appId, imei)
        preference.hasDismissedSocialLinkPopup = true
    }

    fun trySocialLink(appId: String, imei: String) {
        loginAndGoMain(true, appId, imei)
    }

    fun report(errorMessage: String) {
        // A disabled retry means no countdown is running, so the message is shown as a toast.
        // While the countdown runs, an issue report is launched instead.
        val showCaptchaError = !otpThrottleUiModel.value.retryEnabled
        if (showCaptchaError) {
            showErrorToast(errorMessage)
        } else {
            viewModelScope.launch {
                launchIssueReportFlow.emit(Unit)
                // Clearing the replay cache after the report event stops a later collector from
                // getting an old error toast again.
                errorToastFlow.resetReplayCache()
            }
        }
    }

    fun validateOtp(phone: String, code: String, appId: String, imei: String) {
        // The request runs on the io scheduler and the result is handled on the main thread. Only
        // onNext is handled here, and the subscription is added to disposables.
        loginRepository.validateOtp(param = ValidateOtpParam(phone = phone, code = code))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                launchWithCatching {
                    when {
                        it is Resource.ResourceSuccess -> {
                            // dataModel is the server's verdict on the code; false shows a generic
                            // login error string.
                            if (it.dataModel) {
                                // The code is stored before any branch so that loginAndGoMain can
                                // send it.
                                otpCode = code
                                // For a manual account that already dismissed the popup, login
                                // happens straight away. Otherwise the popup is offered, and
                                // accounts that are not manual go on to sign-up with goToSignUp
                                // set to true.
                                if (alreadyRegisteredWithManualAccount && hasDismissedSocialLinkPopup()
                                ) {
                                    loginAndGoMain(false, appId, imei)
                                } else if (alreadyRegisteredWithManualAccount) {
                                    showSocialLinkPopup()
                                } else {
                                    validateOtpResultFlow.emit(
                                        ValidateOtpResultModel(
                                            phone,
                                            code,
                                            true
                                        )
                                    )
                                }
                            } else {
                                showErrorToast(resourceProvider.getString(R.string.login_error_message))
                            }
                        }
                        // A Resource.ResourceLoading value matches neither branch and is ignored.
                        it is Resource.ResourceError -> {
                            it.errorModel?.message?.let(::showErrorToast)
                        }
                    }
                }
            }
            .addTo(disposables)
    }
}
