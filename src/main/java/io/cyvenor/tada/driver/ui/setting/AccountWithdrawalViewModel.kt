/*
 * Requests account withdrawal with a reason. On success it launches device deregistration as a
 * separate coroutine and emits a finish model carrying the stored region. Deregistration continues
 * only if its own call succeeds. It then clears the long refresh token and stored auth info when
 * the biometric check is true, unregisters the chat push token and posts a one-shot unregister
 * event. Nothing here orders the finish emission against the unregister event.
 */
package io.cyvenor.tada.driver.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import biometric.AuthInfoManager
import chat.ChatManager
import app.compose.util.SingleEvent
import io.cyvenor.tada.driver.model.param.DeregisterParam
import io.cyvenor.tada.driver.model.param.WithdrawalRequestParam
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.model.ui.UnavailableAccountType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.driver.repository.DriverRepositoryImpl
import usecase.DeleteLongRefreshTokenUseCase
import usecase.DeregisterDeviceUseCase
import usecase.UpdateOnlineStateUseCase
import app.bank.display.PreferenceStore
import driver.usecase.RequestWithdrawalUseCase

class AccountWithdrawalViewModel(
    private val accountWithdrawalUseCase: RequestWithdrawalUseCase,
    private val deregisterDeviceUseCase: DeregisterDeviceUseCase,
    private val updateOnlineStateUseCase: UpdateOnlineStateUseCase,
    private val deleteLongRefreshTokenUseCase: DeleteLongRefreshTokenUseCase,
    private val driverRepository: DriverRepositoryImpl,
    private val preference: PreferenceStore,
    private val chatManager: ChatManager,
) : BaseViewModel() {

    /**
     * Created with no replay, so a model emitted while nothing collects withdrawalFinish is
     * dropped.
     */
    private val _withdrawalFinish = MutableSharedFlow<UnavailableAccountModel>()
    private val _unregisterAccount: MutableLiveData<SingleEvent<Unit>> = MutableLiveData()
    val unregisterAccount: LiveData<SingleEvent<Unit>> get() = _unregisterAccount
    val withdrawalFinish get() = _withdrawalFinish.asSharedFlow()

    /**
     * Evaluated afresh on every read by calling the repository with true. It is read once per
     * successful deregistration.
     */
    private val checkEnabledBiometricSetting
        get() = driverRepository.checkEnabledBiometricSetting(true)

    fun requestWithdrawal(mobileServiceId: String, reason: String) {
        viewModelScope.launch {
            val result = accountWithdrawalUseCase(RequestWithdrawalUseCase.Param(WithdrawalRequestParam(reason)))

            // Any non-success result is ignored. No finish model is emitted and no deregistration
            // happens.
            if(result is Resource.ResourceSuccess) {
                // Returns at once because it only launches a coroutine, so the emit below does not
                // wait for deregistration to finish.
                deregisterDevice(mobileServiceId)
                val model = UnavailableAccountModel(
                    unavailableAccountType = UnavailableAccountType.RequestWithDrawal,
                    region = preference.region
                )
                _withdrawalFinish.emit(model)
            }
        }
    }

    private fun deregisterDevice(
        mobileServiceId: String
    ) {
        viewModelScope.launch {
            val deregisterResult = deregisterDeviceUseCase(DeregisterParam(mobileServiceId))
            // A failed deregistration stops here. Token, auth info and push token stay in place,
            // and unregisterAccount never fires.
            if (deregisterResult !is Resource.ResourceSuccess) return@launch
            if (checkEnabledBiometricSetting) {
                deleteLongRefreshTokenUseCase(DeleteLongRefreshTokenUseCase.Param(mobileServiceId))
                AuthInfoManager.clearAuthInfo(preference)
            }
            chatManager.unregisterPushToken(mobileServiceId)
            // Wrapped in SingleEvent so the unregister signal is a one-shot event. Runs on
            // viewModelScope's main dispatcher, which the LiveData value setter requires.
            _unregisterAccount.value = SingleEvent(Unit)
        }
    }

    fun updateOnlineStateOff() {
        viewModelScope.launch {
            // The result is discarded, so a failed update is not reported.
            updateOnlineStateUseCase(UpdateOnlineStateUseCase.Param(false))
        }
    }
}
