/*
 * Drives the phone-number step before an OTP is sent and reports every outcome to the screen as
 * state or one-off events. On creation it loads the selectable countries and, for a PersonalInfo
 * screen param, prefills the user's stored phone into the same UiState. validatePhoneAndRequestOtp
 * checks the number locally first. In the Google social flow it then goes through checkSignUp,
 * which decides between sending an OTP and reporting an already linked account; in every other
 * case it goes straight to requestOtp. requestOtp gets a recaptcha token, calls the OTP use case
 * and routes each result to its own flow. The event flows are MutableSharedFlow with no replay, so
 * anything emitted while nobody collects is lost.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification

import androidx.lifecycle.SavedStateHandle
import app.models2.BaseViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.extension.getCountryCodeOrNull
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ExistingIdentifier
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.param.CheckSignUpParam
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.login.OtpResultUiModel
import io.cyvenor.tada.driver.ui.login.phoneverification.PhoneVerificationActivity.ScreenParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import location3.LocationClient
import login.usecase.CheckSignUpUseCase
import login.usecase.GetAvailableCountryUseCase
import app.models.Country
import io.cyvenor.tada.driver.ui.login.phoneverification.UiState
import app.driver.api.Resource
import dc.RequestOtpUseCase
import app.bank.display.AppResources
import app.bank.display.PhoneNumberParser
import app.bank.display.RegionResolver
import app.recaptcha.RecaptchaVerifier
import app.driver.repository.DriverRepositoryImpl
import app.telemetry.MultiSdkEventLogger
import app.usecase.GetUserPersonalInfoUseCase

/**
 * Every dependency is injected; the only state kept here is in the flows, blockedPhones and
 * alreadyRegisteredWithManualAccount.
 */
class PhoneVerificationViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getAvailableCountryUseCase: GetAvailableCountryUseCase,
    private val getUserPersonalInfoUseCase: GetUserPersonalInfoUseCase,
    private val resourceProvider: AppResources,
    private val phoneNumberUtilProvider: PhoneNumberParser,
    private val driverRepository: DriverRepositoryImpl,
    private val eventLogger: MultiSdkEventLogger,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val checkSignupUseCase: CheckSignUpUseCase,
    private val fusedLocationProviderClient: LocationClient,
) : BaseViewModel() {

    /**
     * Read once from the saved state on first access and reused afterwards; it is null when the
     * extra is absent. It picks the init branch and whether the Google sign-up check runs.
     */
    val param: ScreenParam? by lazy {
        savedStateHandle.get<ScreenParam>(PhoneVerificationActivity.EXTRA_SCREEN_PARAM)
    }

    /**
     * Until fetchAvailableCountryCodes succeeds, every Country code is offered
     * with no default. On error this list stays as it is.
     */
    private val _uiState =
        MutableStateFlow(
            UiState(
                availableCountryUiModel = UiState.AvailableCountryUiModel(
                    availableCountryNameList = Country.entries.map { it.code },
                    defaultCountryName = null
                ),
                userPhoneUiModel = UiState.UserPhoneUiModel("", "")
            )
        )

    /**
     * Read-only view for the screen; every change goes through _uiState.update.
     */
    val uiState = _uiState.asStateFlow()

    /**
     * Carries messages from a failed country fetch, a failed sign-up check and a failed OTP
     * request.
     */
    private val _toastMessage = MutableSharedFlow<String>()
    val toastMessage = _toastMessage.asSharedFlow()

    /**
     * Each access wraps the same backing flow in a new read-only view. It emits the entered phone
     * data when the recaptcha token is null or blank, so the screen can retry with the same
     * number.
     */
    val errorRecaptchaEvent: SharedFlow<PhoneNumberData>
        get() = _errorRecaptchaFlow.asSharedFlow()
    private val _errorRecaptchaFlow = MutableSharedFlow<PhoneNumberData>()

    /**
     * Emitted after a successful OTP request or a throttled one, carrying the phone data and the
     * wait in seconds.
     */
    val otpResultUiModel: SharedFlow<OtpResultUiModel>
        get() = _otpResultFlow.asSharedFlow()
    private val _otpResultFlow = MutableSharedFlow<OtpResultUiModel>()

    /**
     * Exact phone strings rejected either by the local parser or by the server as InvalidPhone.
     * Nothing is ever removed, so a rejected string stays invalid for the life of this ViewModel.
     */
    private val blockedPhones = hashSetOf<String>()

    /**
     * Starts as true so no error shows before the first check.
     */
    private val _phoneValidFlow = MutableStateFlow(true)

    val phoneValidState = _phoneValidFlow.asStateFlow()

    /**
     * null - 가입 여부를 확인하지 않은 경우
     * false - 가입되지 않은 전화번호
     * true - 전화번호 계정이 가입된 계정
     */
    var alreadyRegisteredWithManualAccount: Boolean? = null

    /**
     * The country fetch runs for every screen param; the user's phone is loaded only for
     * PersonalInfo.
     */
    init {
        fetchAvailableCountryCodes()

        // A null param and a Social param both fall into the else branch.
        when (param) {
            is ScreenParam.PersonalInfo -> {
                // 국가 정보
                fetchUserInfo()
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Asks the server whether the phone can sign up with the given Google account. It is only
     * reached from validatePhoneAndRequestOtp, after the number has passed the local check.
     */
    private fun checkSignUp(
        phoneNumberData: PhoneNumberData,
        tadaRecaptcha: RecaptchaVerifier,
        googleSignInAccount: GoogleSignInAccount?,
        appId: String,
        imei: String,
    ) {
        // With no Google account, identifier is sent as an empty string and idtoken as null.
        val request = CheckSignUpParam(
            phone = phoneNumberData.phone,
            provider = IdentifierType.GOOGLE.value,
            identifier = googleSignInAccount?.id ?: "",
            appId = appId,
            idtoken = googleSignInAccount?.idToken
        )

        launchWithLoading {
            when (val result = checkSignupUseCase.invoke(request)) {
                Resource.ResourceLoading -> {
                    // do nothing
                }
                is Resource.ResourceError -> {
                    // An error without a message shows nothing.
                    result.errorModel?.message?.let {
                        _toastMessage.emit(it)
                    }
                }
                is Resource.ResourceSuccess -> {
                    val checkSignupResponse = result.dataModel
                    // Takes the first existing identifier whose type maps to GOOGLE. It is null
                    // when existing is null or when no entry matches.
                    val existingIdentifier: ExistingIdentifier? = checkSignupResponse.existing?.firstOrNull {
                        IdentifierType.fromValue(it.type) == IdentifierType.GOOGLE
                    }

                    when {
                        // 기존 구글/tada 계정이 없음
                        // otp 전송
                        checkSignupResponse.available -> {
                            alreadyRegisteredWithManualAccount = false
                            requestOtp(phoneNumberData, tadaRecaptcha, imei)
                        }

                        // 구글로 이미 가입된 계정
                        existingIdentifier != null -> {
                            // Order matters: available is tested first, so an existing Google
                            // identifier is ignored whenever available is true. For example,
                            // available=false with a GOOGLE entry emits this LinkedAccount and
                            // sends no OTP, while available=false with no GOOGLE entry goes to the
                            // manual-account branch below.
                            _otherSocialAccountFlow.emit(
                                LinkedAccount(
                                    account = existingIdentifier.login,
                                    phone = phoneNumberData.phone
                                )
                            )
                        }

                        // tada 수기로 가입된 계정
                        else -> {
                            // Set before the OTP request, so it is already true when the OTP
                            // result reaches the screen.
                            alreadyRegisteredWithManualAccount = true
                            // 기존에 tada(수기)로 가입되어있는 계정
                            // otp 전송
                            requestOtp(phoneNumberData, tadaRecaptcha, imei)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes startLoading and endLoading explicitly as the progress hooks. On success the whole
     * country model, including the default, is replaced at once.
     */
    private fun fetchAvailableCountryCodes() {
        launchWithLoading(
            onStartProgress = ::startLoading,
            onEndProgress = ::endLoading,
        ) {
            when (val result = getAvailableCountryUseCase.invoke(Unit)) {
                Resource.ResourceLoading -> {
                    // do nothing
                }
                is Resource.ResourceError -> {
                    // The message is always the fixed network text, whatever the error says.
                    val defaultErrorMessage = resourceProvider.getString(R.string.network_not_connected)
                    _toastMessage.emit(defaultErrorMessage)
                }
                is Resource.ResourceSuccess -> {
                    val data = result.dataModel

                    _uiState.update {
                        it.copy(
                            availableCountryUiModel = UiState.AvailableCountryUiModel(
                                availableCountryNameList = data.availableCountryNameList,
                                defaultCountryName = data.defaultCountryName
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Only a Resource.Success with non-null data changes state; any other result, or null data,
     * leaves the prefilled phone empty.
     */
    private fun fetchUserInfo() {
        launchWithCatching {
            when (val result = getUserPersonalInfoUseCase(
                GetUserPersonalInfoUseCase.Param(
                    shouldFetch = true
                )
            )) {
                is Resource.Success -> {
                    result.dataModel?.let {
                        // An empty string is stored when no country code can be derived from the
                        // phone.
                        val countryCode =
                            it.phone.getCountryCodeOrNull() ?: ""

                        // update is atomic on a StateFlow, so this change to userPhoneUiModel and
                        // the country fetch's change to availableCountryUiModel cannot overwrite
                        // each other even if they finish together.
                        _uiState.update { currentUiState ->
                            currentUiState.copy(
                                userPhoneUiModel = currentUiState.userPhoneUiModel.copy(
                                    phone = it.phone,
                                    phoneCountryNumber = countryCode
                                )
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Declared below the init block, so it is initialized after init has run; it is only used by
     * calls made after construction.
     */
    private val _unavailableAccountFlow = MutableSharedFlow<UnavailableAccountModel>()
    fun isUnavailableAccount() = _unavailableAccountFlow.asSharedFlow()

    /**
     * The country code is null when the phone is null. Otherwise it is the region code that
     * RegionResolver derives from the number.
     */
    private fun unavailableAccountEvent(
        unavailableAccountType: UnavailableAccountType,
        phoneNumber: String?
    ) {
        launchWithCatching {
            val countryCode = phoneNumber?.let { nonNullPhoneNumber ->
                RegionResolver.getRegionFromPhoneNumber(nonNullPhoneNumber).code
            }

            _unavailableAccountFlow.emit(
                UnavailableAccountModel(
                    unavailableAccountType,
                    countryCode
                )
            )
        }
    }

    /**
     * True unless this exact string was rejected before. The match is on the raw string, so the
     * same number written differently counts as a different entry.
     */
    fun checkPhoneValid(phoneString: String) {
        launchWithCatching {
            _phoneValidFlow.emit(!blockedPhones.contains(phoneString))
        }
    }

    /**
     * Writes straight to the repository; null is passed through unchanged.
     */
    fun saveCountryCode(countryCode: String?) {
        driverRepository.countryCode = countryCode
    }

    /**
     * 전화 번호를 받아서 otp 를 요청합니다.
     */
    fun validatePhoneAndRequestOtp(
        phoneNumberData: PhoneNumberData,
        tadaRecaptcha: RecaptchaVerifier,
        imei: String,
        appId: String,
    ) {
        // A number that fails the local check is never sent to the server. It is added to
        // blockedPhones so checkPhoneValid keeps reporting it as invalid.
        launchWithLoading {
            if (phoneNumberUtilProvider.isEnable(
                    phoneNumberData.phone,
                    phoneNumberData.countryNameCode
                )
            ) {
                // A non-Social or null param gives null here, so the comparison below is false and
                // the plain OTP path is used.
                val socialScreenParam = param as? ScreenParam.Social

                if (socialScreenParam?.loginType == IdentifierType.GOOGLE) {
                    checkSignUp(
                        phoneNumberData,
                        tadaRecaptcha,
                        socialScreenParam.googleSignInAccount,
                        appId,
                        imei
                    )
                } else {
                    requestOtp(phoneNumberData, tadaRecaptcha, imei)
                }
            } else {
                blockedPhones.add(phoneNumberData.phone)
                _phoneValidFlow.emit(false)
            }
        }
    }

    /**
     * The recaptcha check always comes first; a blank token stops the call before any OTP request
     * is made.
     */
    private fun requestOtp(
        phoneNumberData: PhoneNumberData,
        tadaRecaptcha: RecaptchaVerifier,
        imei: String,
    ) {
        launchWithLoading {
            val recaptcha = tadaRecaptcha.checkRecaptcha(eventLogger = eventLogger)

            if (recaptcha.token.isNullOrBlank()) {
                _errorRecaptchaFlow.emit(phoneNumberData)
                return@launchWithLoading
            }

            // This local param shadows the screen-param property inside this block.
            val param = RequestOtpUseCase.Param(
                phoneNumberData,
                recaptcha,
                imei,
                fusedLocationProviderClient,
            )

            when (val result = requestOtpUseCase.invoke(param)) {
                Resource.ResourceLoading -> {
                    // do nothing
                }
                is Resource.ResourceError -> {
                    // Null or blank error messages are dropped rather than shown as an empty
                    // toast.
                    val toastMessage = result.errorModel?.message
                    if (!toastMessage.isNullOrBlank())
                        _toastMessage.emit(toastMessage)
                }
                is Resource.ResourceSuccess -> {
                    // Every result type sends exactly one event, except UserIsBanned, which sends
                    // none.
                    when (val otpUiResult = result.dataModel) {
                        // A server rejection is handled the same way as a failed local check.
                        RequestOtpUseCase.RequestOtpResult.InvalidPhone -> {
                            blockedPhones.add(phoneNumberData.phone)
                            _phoneValidFlow.emit(false)
                        }
                        is RequestOtpUseCase.RequestOtpResult.AlreadyDeletedAccount -> {
                            unavailableAccountEvent(
                                UnavailableAccountType.AlreadyDeletedAccount,
                                phoneNumberData.phone
                            )
                        }

                        is RequestOtpUseCase.RequestOtpResult.AlreadyExistWithDrawalRequest -> {
                            unavailableAccountEvent(
                                UnavailableAccountType.AlreadyExistWithDrawalRequest,
                                phoneNumberData.phone
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.ResignedAccount -> {
                            unavailableAccountEvent(
                                UnavailableAccountType.ResignedAccount,
                                phoneNumberData.phone
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.OtpUpdate -> {
                            // The server's throttle value wins when present; otherwise the
                            // regional default for this phone is used.
                            val latestThrottleSeconds =
                                otpUiResult.otpThrottleSeconds
                                    ?: RegionResolver.getDefaultOtpThrottleSeconds(phoneNumberData)
                            _otpResultFlow.emit(
                                OtpResultUiModel(
                                    phoneNumberData = phoneNumberData,
                                    otpThrottleSeconds = latestThrottleSeconds
                                )
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.OtpThrottle -> {
                            // Unlike OtpUpdate, this passes the server's throttle value without a
                            // fallback and adds its error message.
                            _otpResultFlow.emit(
                                OtpResultUiModel(
                                    phoneNumberData = phoneNumberData,
                                    otpThrottleSeconds = otpUiResult.otpThrottleSeconds,
                                    errorMessage = otpUiResult.errorMessage
                                )
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.UserIsBanned -> {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    /**
     * Declared after the init block, like _unavailableAccountFlow. It is only emitted to from
     * checkSignUp, which runs after construction.
     */
    private val _otherSocialAccountFlow =
        MutableSharedFlow<LinkedAccount>()

    /**
     * 구글 로그인에서 tada 자체 계정 만드려할때
     * 이미 다른 소셜 계정으로 Tada 계정이 있을경우
     */
    val otherSocialAccountExists: SharedFlow<LinkedAccount> =
        _otherSocialAccountFlow.asSharedFlow()

    /**
     * 다른 소셜 계정으로 가입되어있을때 연동안되는경우
     */
    data class LinkedAccount(val account: String, val phone: String?)
}
