/*
 * Supplies a paged flow of mission summaries by building fixed history parameters with the stored
 * region and asking the mission repository for them.
 */
package app.mission

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import kotlinx.coroutines.CoroutineDispatcher
import repository.paging.MissionHistoryPagingSource
import app.bank.display.PreferenceStore
import app.driver.repository.MissionRepository
import usecase.FlowPagingUseCase

class DriverMissionHistoryPagingSource constructor(
    dispatcher: CoroutineDispatcher,
    private val dataSource: MissionRepository,
    private val preference: PreferenceStore,
) : FlowPagingUseCase<Unit, DriverMissionSummaryResponse>(dispatcher) {

    override suspend fun execute(parameters: Unit): Flow<PagingData<DriverMissionSummaryResponse>> {
        // Region is read from preferences on every call, falling back to the Singapore code when
        // none is stored; the other values are fixed.
        val param = MissionHistoryPagingSource.MissionHistoryParam(
            5,
            preference.region ?: RegionConfiguration.SINGAPORE.code,
            "createdAt,desc",
        )

        return dataSource.getMissionHistoryPagingData(param)
    }
}
