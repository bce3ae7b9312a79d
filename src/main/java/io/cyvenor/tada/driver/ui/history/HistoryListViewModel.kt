/*
 * Loads the CPF config in viewModelScope and pushes its last finalized month to observers through
 * a shared flow.
 */
package io.cyvenor.tada.driver.ui.history

import app.driver.api.Resource
import app.models2.BaseViewModel
import app.cpf.domain.CpfConfigDomainModel
import androidx.lifecycle.viewModelScope
import balance.usecase.GetCpfConfigUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class HistoryListViewModel(
    private val getCpfConfigUseCase: GetCpfConfigUseCase
) : BaseViewModel() {

    /**
     * With no replay or buffer, a month emitted while nobody collects is dropped, so collectors
     * must subscribe before calling checkLastFinalizedMonth.
     */
    private val lastFinalizedMonthFlow = MutableSharedFlow<String?>()
    val lastFinalizedMonth = lastFinalizedMonthFlow.asSharedFlow()

    // Emits the last finalized month from the CPF config, or null when it could not be loaded.
    fun checkLastFinalizedMonth() {
        viewModelScope.launch {
            val rs = getCpfConfigUseCase(Unit)
            // Any result that is not a success yields a null config.
            val configInfo = (rs as? Resource.ResourceSuccess<*>)?.dataModel as CpfConfigDomainModel?
            lastFinalizedMonthFlow.emit(configInfo?.lastFinalizedMonth)
        }
    }
}
