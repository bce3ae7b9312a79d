/*
 * Backs a personal settings screen: each public call runs a use case inside launchWithLoading and
 * reports the outcome only through one-shot shared flows, not through held state. changeIdentifier
 * emits a success event, or on error a toast message and, for one error code, a session-clear
 * event. switchOffline chains going offline, clearing cached driver data, unregistering the push
 * token and deregistering the device, then emits logout. These flows have no replay, so an event
 * emitted while nothing collects is dropped.
 */
package io.cyvenor.tada.driver.ui.setting

import app.driver.api.Resource
import chat.ChatManager
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import driver.usecase.DriverFetchUseCase
import driver.usecase.UnlinkOauthUseCase
import driver.usecase.UpdateAccountIdentifierUseCase
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import io.cyvenor.tada.driver.model.param.DeregisterParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.bank.display.PreferenceStore
import app.driver.repository.DriverRepositoryImpl
import usecase.DeregisterDeviceUseCase
import usecase.UpdateOnlineStateUseCase
import app.models2.BaseViewModel

class PersonalViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val getDriverUseCase: DriverFetchUseCase,
    private val deregisterDeviceUseCase: DeregisterDeviceUseCase,
    private val chatManager: ChatManager,
    val preference: PreferenceStore,
    private val updateAccountIdentifierUseCase: UpdateAccountIdentifierUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val unlinkOauthUseCase: UnlinkOauthUseCase,
) : BaseViewModel() {

    /**
     * Fires only when the fetch succeeds; a failed fetch emits nothing here.
     */
    private val _fetchDriverModelEvent = MutableSharedFlow<Unit>()
    val fetchDriverModelEvent = _fetchDriverModelEvent.asSharedFlow()

    private val _changeIdentifierEvent = MutableSharedFlow<Unit>()
    val changeIdentifierEvent = _changeIdentifierEvent.asSharedFlow()

    /**
     * Carries the unlink result whole, success or error, so the collector decides what to show.
     */
    private val _unlinkResponse = MutableSharedFlow<Resource<DriverModel>>()
    val unlinkResponse = _unlinkResponse.asSharedFlow()

    private val _logout = MutableSharedFlow<Unit>()
    val logout = _logout.asSharedFlow()

    private val _toastMessage = MutableSharedFlow<String>()
    val toastMessage = _toastMessage.asSharedFlow()

    private val _clearLoginSessionEvent = MutableSharedFlow<Unit>()
    val clearLoginSessionEvent = _clearLoginSessionEvent.asSharedFlow()

    /**
     * The chat push token is unregistered right away, before the deregister coroutine starts;
     * logout is emitted once the deregister call returns, and its returned value is not checked.
     */
    private fun logoutDevice(pushToken: String) {
        chatManager.unregisterPushToken(pushToken)
        launchWithLoading {
            deregisterDeviceUseCase.invoke(DeregisterParam(pushToken))
            _logout.emit(Unit)
        }
    }

    /**
     * Only emits an event; the actual session clearing is left to whoever collects
     * clearLoginSessionEvent.
     */
    private fun signOutGoogleClient() {
        launchWithCatching {
            _clearLoginSessionEvent.emit(Unit)
        }
    }

    fun changeIdentifier(param: ChangeIdentifierParam) {
        launchWithLoading {
            // Success emits the change event, an error may emit a toast, and any other Resource
            // variant is ignored.
            when (val resource = updateAccountIdentifierUseCase.invoke(UpdateAccountIdentifierUseCase.Param(param))) {
                is Resource.ResourceSuccess -> _changeIdentifierEvent.emit(Unit)
                is Resource.ResourceError -> {
                    val errorModel: ErrorResponseModel? = resource.errorModel
                    // The account is already bound elsewhere: drop the local Google session
                    if (errorModel?.code == "account_already_bound") signOutGoogleClient()
                    // With a null error model or a null message no toast is emitted, so the error
                    // passes silently.
                    errorModel?.message?.let { _toastMessage.emit(it) }
                }

                else -> { /* no-op */
                }
            }
        }
    }

    fun fetchInfo() {
        launchWithLoading {
            // The fetched driver is not kept or passed on; collectors receive only Unit.
            when (getDriverUseCase.invoke(DriverFetchUseCase.Param(shouldFetch = true))) {
                is Resource.ResourceSuccess -> _fetchDriverModelEvent.emit(Unit)
                else -> { /* no-op */
                }
            }
        }
    }

    fun switchOffline(mobileServiceId: String) {
        launchWithLoading {
            updateOnlineStateUseCase.invoke(
                UpdateOnlineStateUseCase.Param(
                    false,
                    mobileServiceId
                )
            )
            // Runs after the online-state call, whose result is not checked, so the cache is
            // cleared even if going offline failed.
            driverRepository.clearCacheData()
            // mobileServiceId doubles as the push token; logoutDevice starts its own
            // launchWithLoading from inside this one.
            logoutDevice(mobileServiceId)
        }
    }

    fun unlinkGoogle() {
        launchWithLoading {
            // Only the Google OAuth type is unlinked here.
            val result = unlinkOauthUseCase.invoke(UnlinkOauthUseCase.Param(UnlinkOauthUseCase.Param.OauthType.Google))
            _unlinkResponse.emit(result)
        }
    }
}
