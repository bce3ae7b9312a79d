/*
 * Drives the screen where a driver confirms or sets a wallet PIN, and runs the actions that need
 * that PIN: PIN verification, PIN registration and update, liability payment, wallet transfer and
 * OTP requests. Repository calls are RxJava streams subscribed on the io scheduler and observed on
 * the main thread. Their subscriptions go into the base class's disposables. Use-case calls run as
 * coroutines in viewModelScope. Each result goes either into a LiveData for state or into a
 * SharedFlow for one-off UI events. Two fields are shared state: pinStatus gates updatePinNumber,
 * and requestLiabilityUUID blocks overlapping payLiability calls.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import app.telemetry.DriverEventLogger
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.NetworkFailException
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import driver.usecase.DriverFetchUseCase
import driver.usecase.WalletTransferUseCase
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.model.BalanceItem
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.param.RequestPinRegisterParam
import io.cyvenor.tada.driver.model.param.RequestPinVerificationParam
import io.cyvenor.tada.driver.model.param.WalletTransferParam
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import io.cyvenor.tada.driver.ui.login.OtpResultUiModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import location3.LocationClient
import logging.Logger
import dc.RequestOtpUseCase
import app.recaptcha.RecaptchaVerifier
import app.bank.display.RegionResolver
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import usecase.PayLiabilityUseCase
import usecase.RequestPayLiabilityParam
import ui.balance.PinStatus
import java.util.UUID
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

internal class WalletConfirmPinViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val payLiabilityUseCase: PayLiabilityUseCase,
    private val requestTransferUseCase: WalletTransferUseCase,
    private val getDriverUseCase: DriverFetchUseCase,
    private val eventLogger: DriverEventLogger,
    private val fusedLocationProviderClient: LocationClient
) : BaseViewModel() {

    /**
     * The setter logs the old and new value before storing it. updatePinNumber does nothing unless
     * this is CHANGE or LOCKED, so callers must set it before calling that method.
     */
    var pinStatus: PinStatus? = null
        set(value) {
            Logger.i("__WALLET_PinStatus: $field => $value")
            field = value
        }

    /**
     * Non-null only while a payLiability call is running. It is also sent as that request's
     * requestId.
     */
    var requestLiabilityUUID: String? = null

    private val _payLiabilityResponse = MutableLiveData<Resource<BalanceItem>>()
    val payLiabilityResponse: LiveData<Resource<BalanceItem>>
        get() = _payLiabilityResponse

    private val _requestPinRegisterResponse = MutableLiveData<Resource<SimpleResponse?>>()
    val requestPinRegisterResponse: LiveData<Resource<SimpleResponse?>>
        get() = _requestPinRegisterResponse

    private val _updatePinNumberResponse = MutableLiveData<Resource<SimpleResponse?>>()
    val updatePinNumberResponse: LiveData<Resource<SimpleResponse?>>
        get() = _updatePinNumberResponse

    /**
     * Starts false. It becomes true only after an update response that is a success with
     * dataModel.ok == true, and every failure path of updatePinNumber sets it back to false.
     */
    private val pinResetFlow = MutableStateFlow(false)
    val isPinReset: StateFlow<Boolean>
        get() = pinResetFlow.asStateFlow()

    private val _checkPinVerificationResponse = MutableLiveData<Resource<SimpleResponse?>>()
    val checkPinVerificationResponse: LiveData<Resource<SimpleResponse?>>
        get() = _checkPinVerificationResponse

    private val _requestTransferResponse = MutableLiveData<Resource<BalanceItem>>()
    val requestTransferResponse: LiveData<Resource<BalanceItem>>
        get() = _requestTransferResponse

    /**
     * Set only by showErrorDialog, for the wallet-unusable transfer error. It is wrapped in
     * SingleEvent, and the payload holds the message plus the hotline and operation time taken
     * from the driver's region.
     */
    private val _transferError = MutableLiveData<SingleEvent<TransferErrorDialogParam?>>()
    val transferError: LiveData<SingleEvent<TransferErrorDialogParam?>>
        get() = _transferError

    /**
     * These flows are built with MutableSharedFlow() defaults, so there is no replay and no
     * buffer. An event emitted while nothing is collecting is dropped, and late collectors do not
     * see earlier events.
     */
    private val _otpResultUiModel = MutableSharedFlow<OtpResultUiModel>()
    val otpResultUiModel: SharedFlow<OtpResultUiModel>
        get() = _otpResultUiModel.asSharedFlow()

    private val _errorRecaptchaEvent = MutableSharedFlow<PhoneNumberData>()
    val errorRecaptchaEvent: SharedFlow<PhoneNumberData>
        get() = _errorRecaptchaEvent.asSharedFlow()

    private val unavailableAccountEvent = MutableSharedFlow<UnavailableAccountModel>()
    val isUnAvailableAccount: SharedFlow<UnavailableAccountModel>
        get() = unavailableAccountEvent.asSharedFlow()

    private val toastMessageFlow = MutableSharedFlow<String>()
    val toastMessage: SharedFlow<String> = toastMessageFlow.asSharedFlow()

    /**
     * Read from the repository on every access rather than cached here, and may be null.
     */
    val regionCode: RegionConfiguration?
        get() = driverRepository.region

    /**
     * Sends the whole param only when both pin and token are non-null. If either is null, a
     * ResourceError is posted right away and no request is made.
     */
    fun checkPinVerification(param: RequestPinVerificationParam) {
        param.pin?.let { pin ->
            param.token?.let { token ->
                driverRepository.checkPinVerification(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { response: Resource<SimpleResponse?> ->
                        _checkPinVerificationResponse.value = response
                    }.addTo(disposables)
            } ?: run {
                // Reached when pin is present but token is null.
                _checkPinVerificationResponse.value = (Resource.ResourceError())
            }
        } ?: run {
            // Reached when pin is null, whatever token is.
            _checkPinVerificationResponse.value = (Resource.ResourceError())
        }
    }

    /**
     * Extra calls made while one request is in flight return without effect. For example, a double
     * tap sends one request, and the second call sees a non-null UUID and exits.
     */
    fun payLiability(userModelStr: String, pin: String?, token: String?, region: String) {
        // A request is already in flight
        if (requestLiabilityUUID != null) return

        // A fresh random id is made for each accepted attempt, before the coroutine starts. This
        // way the guard above already holds for a call made on the next line.
        requestLiabilityUUID = UUID.randomUUID().toString()
        viewModelScope.launchOnLoading {

            val param = RequestPayLiabilityParam(
                requestId = requestLiabilityUUID.orEmpty(),
                userModel = userModelStr,
                pin = pin,
                token = token,
                region = region,
            )

            val balanceFlow = payLiabilityUseCase(param)

            // Cleared before the result is published. An observer that reacts to the result by
            // paying again will therefore pass the guard.
            requestLiabilityUUID = null
            _payLiabilityResponse.value = balanceFlow
        }
    }

    /**
     * The recaptcha check runs first. A null or blank token emits errorRecaptchaEvent with the
     * phone and skips the OTP request entirely.
     */
    fun requestOtp(phone: String, tadaRecaptcha: RecaptchaVerifier, deviceUuid: String?) {
        viewModelScope.launchOnLoading {
            val phoneNumberData = PhoneNumberData(phone)

            val taConfirmModel = tadaRecaptcha.checkRecaptcha(eventLogger)
            if (taConfirmModel.token.isNullOrBlank()) {
                _errorRecaptchaEvent.emit(phoneNumberData)
                return@launchOnLoading
            }

            val otpResourceModel = requestOtpUseCase(
                RequestOtpUseCase.Param(
                    phoneNumberData,
                    taConfirmModel,
                    deviceUuid,
                    fusedLocationProviderClient,
                )
            )

            // Success results are mapped to UI events. Errors become a toast, and Loading is
            // ignored.
            when (otpResourceModel) {
                is Resource.ResourceSuccess -> {
                    // InvalidPhone and UserIsBanned emit nothing from this method.
                    when (val requestOtpResult = otpResourceModel.dataModel) {
                        is RequestOtpUseCase.RequestOtpResult.InvalidPhone,
                        is RequestOtpUseCase.RequestOtpResult.UserIsBanned,
                        -> {}
                        is RequestOtpUseCase.RequestOtpResult.AlreadyDeletedAccount -> {
                            emitUnavailableAccount(
                                UnavailableAccountType.AlreadyDeletedAccount,
                                phoneNumberData.phone
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.AlreadyExistWithDrawalRequest -> {
                            emitUnavailableAccount(
                                UnavailableAccountType.AlreadyExistWithDrawalRequest,
                                phoneNumberData.phone
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.ResignedAccount -> {
                            emitUnavailableAccount(
                                UnavailableAccountType.ResignedAccount,
                                phoneNumberData.phone
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.OtpUpdate -> {
                            // A normal OTP result uses the default throttle seconds that
                            // RegionResolver derives from the phone number.
                            _otpResultUiModel.emit(
                                OtpResultUiModel(
                                    phoneNumberData,
                                    RegionResolver.getDefaultOtpThrottleSeconds(phoneNumberData),
                                )
                            )
                        }
                        is RequestOtpUseCase.RequestOtpResult.OtpThrottle -> {
                            // A throttled result uses NetworkFailException.throttleSeconds instead
                            // and passes along the server's error message.
                            _otpResultUiModel.emit(
                                OtpResultUiModel(
                                    phoneNumberData,
                                    NetworkFailException.throttleSeconds,
                                    requestOtpResult.errorMessage
                                )
                            )
                        }
                    }
                }
                is Resource.ResourceError -> {
                    // Errors whose message is null or blank produce no toast, so the user gets no
                    // feedback for them.
                    val errorMessage = otpResourceModel.errorModel?.message
                    if (!errorMessage.isNullOrBlank()) {
                        toastMessageFlow.emit(errorMessage)
                    }
                }
                is Resource.ResourceLoading -> {}
            }
        }
    }

    /**
     * pin1, pin2 and token must all be non-null. Any missing one posts a ResourceError without a
     * request. This method does not compare pin1 and pin2.
     */
    fun requestPinRegister(param: RequestPinRegisterParam) {
        param.pin1?.let { pin1 ->
            param.pin2?.let { pin2 ->
                param.token?.let { token ->
                    driverRepository.requestPinRegister(param)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { response: Resource<SimpleResponse?> ->
                            _requestPinRegisterResponse.value = response
                        }.addTo(disposables)
                } ?: run {
                    _requestPinRegisterResponse.value = (Resource.ResourceError())
                }
            } ?: run {
                _requestPinRegisterResponse.value = (Resource.ResourceError())
            }
        } ?: run {
            _requestPinRegisterResponse.value = (Resource.ResourceError())
        }
    }

    /**
     * The user model is always the DRIVER string and payoutMethod is always null. Only amount,
     * currency, pin and token come from the caller.
     */
    fun requestTransfer(param: WalletTransferParam) {
        viewModelScope.launch {
            val input = WalletTransferUseCase.Param(
                userModel = TransactionUserModel.DRIVER.str,
                amount = param.amount,
                currency = param.currency,
                pin = param.pin,
                token = param.token,
                payoutMethod = null,
            )

            val responseFlow = requestTransferUseCase(input)

            // Only the error code shb_wallet_status_unusable is diverted. For that case
            // requestTransferResponse gets no value at all, and the outcome rests on
            // showErrorDialog. Every other error and every success goes to
            // requestTransferResponse.
            if (responseFlow is Resource.ResourceError) {
                val errorCode =
                    (responseFlow as Resource.ResourceError).errorModel?.code
                if (errorCode == "shb_wallet_status_unusable") {
                    showErrorDialog((responseFlow as Resource.ResourceError).errorModel?.message)
                } else {
                    _requestTransferResponse.value = responseFlow
                }
            } else {
                _requestTransferResponse.value = responseFlow
            }
        }
    }

    /**
     * When pinStatus is null or any other value, the call is silently ignored: no request is made
     * and no LiveData or flow changes.
     */
    fun updatePinNumber(param: RequestPinRegisterParam) {
        if (pinStatus == PinStatus.CHANGE || pinStatus == PinStatus.LOCKED) {
            param.pin1?.let { pin1 ->
                param.pin2?.let { pin2 ->
                    param.token?.let { token ->
                        driverRepository.updatePinNumber(param)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { response: Resource<SimpleResponse?> ->
                                _updatePinNumberResponse.value = response
                                // A success with ok false or a null dataModel still sets false.
                                // For example, ResourceSuccess carrying ok = false gives
                                // pinResetFlow false, while updatePinNumberResponse still holds
                                // the success.
                                pinResetFlow.value = response is Resource.ResourceSuccess && response.dataModel?.ok == true
                            }.addTo(disposables)
                    } ?: run {
                        // Token missing: the error is posted and the reset flag is cleared, as in
                        // the two branches below.
                        _updatePinNumberResponse.value = (Resource.ResourceError())
                        pinResetFlow.value = false
                    }
                } ?: run {
                    _updatePinNumberResponse.value = (Resource.ResourceError())
                    pinResetFlow.value = false
                }
            } ?: run {
                _updatePinNumberResponse.value = (Resource.ResourceError())
                pinResetFlow.value = false
            }
        }
    }

    /**
     * Fetches the driver first, using Param(false), to look up support contacts. If that fetch
     * does not succeed, or the message is null, no dialog is posted and the transfer error is not
     * surfaced anywhere else.
     */
    private fun showErrorDialog(message: String?) {
        viewModelScope.launch {
            val driverResponse = getDriverUseCase(DriverFetchUseCase.Param(false))
            if (driverResponse is Resource.ResourceSuccess) {
                val driver = driverResponse
                message?.let {
                    val region = driver.dataModel.region
                    // A missing region or meta falls back to an empty string for both the hotline
                    // and the operation time, so the dialog can still show with blank contact
                    // details.
                    val hotLine = region?.meta?.ph_cs_phone ?: ""
                    val operationTime = driver.dataModel.region?.meta?.hotLineOperation ?: ""
                    _transferError.value = SingleEvent(TransferErrorDialogParam(it, hotLine, operationTime))
                }
            }
        }
    }

    /**
     * Payload for the transfer error dialog. The message is non-null, because showErrorDialog only
     * builds it inside message?.let.
     */
    data class TransferErrorDialogParam(
        val message: String,
        val hotLine: String,
        val operationTime: String
    )

    /**
     * The region code comes from the phone string through RegionResolver. The event is emitted in
     * its own coroutine, so the caller's coroutine continues without waiting for collectors.
     */
    private fun emitUnavailableAccount(type: UnavailableAccountType, userInfo: String) {
        viewModelScope.launch {
            val regionCode = RegionResolver.getRegionFromPhoneNumber(userInfo).code
            unavailableAccountEvent.emit(
                UnavailableAccountModel(
                    type,
                    regionCode
                )
            )
        }
    }
}
