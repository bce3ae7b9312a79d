/*
 * Checks whether a top-up channel is under maintenance and reports the outcome as a one-shot
 * event. The channel is mapped to a bank code for the use case. The call runs inside
 * launchOnLoading on viewModelScope.
 */
package io.cyvenor.tada.driver.ui.wallet.topup

import app.driver.api.Resource
import app.models2.BaseViewModel
import balance.usecase.CheckTopUpMaintenanceUseCase
import io.cyvenor.tada.driver.model.WalletTopUpChannel
import io.cyvenor.tada.driver.model.toBankCode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import androidx.lifecycle.viewModelScope

class WalletTopUpChannelViewModel(
    private val checkTopUpMaintenanceUseCase: CheckTopUpMaintenanceUseCase
) : BaseViewModel() {

    /**
     * The flow has no replay, so an event emitted while nothing is collecting is dropped.
     */
    private val _topUpMaintenanceEvent = MutableSharedFlow<TopUpChannelEvent>()
    val topUpMaintenanceEvent = _topUpMaintenanceEvent.asSharedFlow()

    fun checkTopUpMaintenance(channel: WalletTopUpChannel) {
        launchOnLoading(viewModelScope) {
            val result = checkTopUpMaintenanceUseCase(
                parameters = CheckTopUpMaintenanceUseCase.Param(
                    bankCode = channel.toBankCode()
                )
            )
            // Success emits AllowTopUp. Any Error emits Maintenance with its message, or with an
            // empty string when none is given. Loading emits nothing.
            when (result) {
                is Resource.Loading -> {
                   null
                }

                is Resource.Success -> {
                    _topUpMaintenanceEvent.emit(TopUpChannelEvent.AllowTopUp(channel))
                }

                is Resource.Error -> {

                    _topUpMaintenanceEvent.emit(TopUpChannelEvent.Maintenance(result.errorModel?.message ?: ""))
                }
            }
        }
    }

}
