/*
 * Turns a use-case Param into the paging source's BalanceHistoryParam and returns the balance
 * service's Flow of paged history items.
 */
package balance.usecase

import androidx.paging.PagingData
import app.driver.repository.BalanceService
import io.cyvenor.tada.driver.model.BalanceItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import repository.paging.BalanceHistoryPagingSource.BalanceHistoryParam
import usecase.FlowPagingUseCase

class GetBalanceHistoryUseCase(
    dispatcher: CoroutineDispatcher,
    private val dataSource: BalanceService
) : FlowPagingUseCase<GetBalanceHistoryUseCase.Param, BalanceItem>(dispatcher) {
    override suspend fun execute(parameters: Param): Flow<PagingData<BalanceItem>> {
        // The fields are passed by position inside run, so region, type, start, end and limit must
        // keep the same order as BalanceHistoryParam's constructor.
        return dataSource.getHistoryPagingData(parameters.run { BalanceHistoryParam(region, type, start, end, limit) })
    }

    /**
     * type, start and end default to null, while region and limit always have to be given.
     */
    data class Param(
        val region: String,
        val type: Int ?= null,
        val start: String ?= null,
        val end: String ?= null,
        val limit: Int
    )
}
