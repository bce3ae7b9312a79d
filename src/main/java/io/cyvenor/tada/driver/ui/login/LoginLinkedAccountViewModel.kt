/*
 * Runs a linked-account login in two steps. First, checkIdentifier checks an identifier and either
 * publishes it on checkIdentifierResponse or reports why the account can't be used. Then login
 * signs in with an OAuthParam and fetches the driver, posting that result on loginResponse.
 * Lasting results go through LiveData. Toasts, unavailable-account notices and session clears are
 * one-shot SharedFlow events. Each use case runs in a coroutine started by the BaseViewModel
 * launch helpers.
 */
package io.cyvenor.tada.driver.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.telemetry.DriverEventLogger
import driver.usecase.DriverFetchUseCase
import driver.usecase.LoginUseCase
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import usecase.CheckIdentifierUseCase
import usecase.CheckIdentifierUseCase.CheckIdentifierResult.AlreadyDeletedAccount
import usecase.CheckIdentifierUseCase.CheckIdentifierResult.AlreadyExistWithDrawalRequest
import usecase.CheckIdentifierUseCase.CheckIdentifierResult.CheckIdentifier
import usecase.CheckIdentifierUseCase.CheckIdentifierResult.MismatchedAccounts
import usecase.CheckIdentifierUseCase.CheckIdentifierResult.ResignedAccount
import usecase.CheckIdentifierUseCase.CheckIdentifierResult.UserIsBanned

class LoginLinkedAccountViewModel(
    private val eventLogger: DriverEventLogger,
    private val getDriverUseCase: DriverFetchUseCase,
    private val checkIdentifierUseCase: CheckIdentifierUseCase,
    private val loginUseCase: LoginUseCase,
) : BaseViewModel() {

    /**
     * Holds the driver fetch result, success or error, and only fetchMe posts to it. A failed
     * login never reaches it and only shows a toast.
     */
    private val loginResponseSource: MutableLiveData<Resource<DriverModel>> = MutableLiveData()
    val loginResponse: LiveData<Resource<DriverModel>>
        get() = loginResponseSource

    /**
     * Only the CheckIdentifier result case sets this value. Every other outcome leaves whatever
     * value it had before.
     */
    private val checkIdentifierResponseSource: MutableLiveData<CheckIdentifier> =
        MutableLiveData()
    val checkIdentifierResponse: LiveData<CheckIdentifier>
        get() = checkIdentifierResponseSource

    /**
     * A default MutableSharedFlow has no replay and no buffer. So emit suspends until the current
     * collectors take the value, and the value is lost if nothing is collecting. The same holds
     * for the two flows below.
     */
    private val unAvailableAccountSource = MutableSharedFlow<UnavailableAccountModel>()
    val isUnAvailableAccount: SharedFlow<UnavailableAccountModel>
        get() = unAvailableAccountSource.asSharedFlow()

    private val toastMessageSource = MutableSharedFlow<String>()
    val toastMessage: SharedFlow<String> = toastMessageSource.asSharedFlow()

    private val clearLoginSessionSource = MutableSharedFlow<Unit>()
    val clearLoginSessionEvent: SharedFlow<Unit> = clearLoginSessionSource.asSharedFlow()

    fun checkIdentifier(type: IdentifierType, identifier: String, phone: String?) {
        launchWithLoading {
            when (val response = checkIdentifierUseCase(
                CheckIdentifierUseCase.Param(
                    type = type,
                    identifier = identifier,
                    phone = phone,
                )
            )
            ) {
                is Resource.ResourceSuccess -> {
                    // The success payload is split by result type. A usable identifier goes to
                    // LiveData, three account states become unavailable-account events, and a
                    // mismatch clears the session and may show a toast.
                    when (val model = response.dataModel) {
                        is CheckIdentifier -> {
                            checkIdentifierResponseSource.postValue(model)
                        }
                        is AlreadyDeletedAccount -> {
                            emitUnavailableAccount(type = UnavailableAccountType.AlreadyDeletedAccount)
                        }
                        is AlreadyExistWithDrawalRequest -> {
                            emitUnavailableAccount(type = UnavailableAccountType.AlreadyExistWithDrawalRequest)
                        }
                        is ResignedAccount -> {
                            emitUnavailableAccount(type = UnavailableAccountType.ResignedAccount)
                        }
                        is UserIsBanned -> {}
                        is MismatchedAccounts -> {
                            // The session-clear event is emitted from its own coroutine, so it is
                            // not guaranteed to reach collectors before the toast below.
                            signOutGoogleClient()
                            model.errorMessage?.let {
                                toastMessageSource.emit(it)
                            }
                        }
                    }
                }

                is Resource.ResourceLoading -> {
                    // Do Nothing
                }

                is Resource.ResourceError -> {
                    val message = response.errorModel?.message
                    // Null, empty or whitespace-only messages are dropped, so an error with no
                    // text shows nothing.
                    if (!message.isNullOrBlank()) {
                        toastMessageSource.emit(message)
                    }
                }
            }
        }
    }

    /**
     * Calls loginUseCase and starts fetchMe only on success. So loginResponse changes only after
     * sign-in succeeds.
     */
    fun login(
        param: OAuthParam
    ) {
        launchWithLoading {
            when (val result = loginUseCase(param)) {
                is Resource.ResourceSuccess -> fetchMe(param)
                is Resource.ResourceLoading -> {}
                is Resource.ResourceError -> {
                    // Any non-null message is emitted here, a blank one included; a null message
                    // produces nothing.
                    val message = result.errorModel?.message
                    message?.let {
                        toastMessageSource.emit(it)
                    }
                }
            }
        }
    }

    private fun fetchMe(oAuthParam: OAuthParam) {
        launchWithLoading {
            val response = getDriverUseCase(DriverFetchUseCase.Param(true))
            if (response is Resource.ResourceSuccess) {
                // The login event is logged only when the driver fetch succeeds. The response is
                // posted either way, so observers also receive errors.
                eventLogger.logLoginEvent(oAuthParam.fbid)
            }
            // postValue delivers on the main thread. If two posts happen before that delivery
            // runs, observers see only the later one.
            loginResponseSource.postValue(response)
        }
    }

    /**
     * This function does not suspend, so the caller keeps going while the clear-session event
     * waits for collectors.
     */
    private fun signOutGoogleClient() {
        launchWithCatching {
            clearLoginSessionSource.emit(Unit)
        }
    }

    /**
     * Wraps the type in UnavailableAccountModel with a null second field. It emits from its own
     * coroutine, and as a non-suspending function it never holds up the calling branch.
     */
    private fun emitUnavailableAccount(type: UnavailableAccountType) {
        launchWithCatching {
            unAvailableAccountSource.emit(UnavailableAccountModel(type, null))
        }
    }

}
