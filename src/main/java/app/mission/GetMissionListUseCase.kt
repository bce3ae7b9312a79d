package app.mission

import app.bank.display.PreferenceStore
import app.driver.repository.MissionRepository
import app.driver.repository.TrueTimeDataSource
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Loads the ongoing or upcoming missions of the driver's region; the history tab is paged
 * elsewhere and gets an empty list. Opening a list counts as a mission check, so its time is kept
 * for GetUnreadMissionUseCase.
 */
class GetMissionListUseCase(
    dispatcher: CoroutineDispatcher,
    private val missionDataSource: MissionRepository,
    private val trueTimeDataSource: TrueTimeDataSource,
    private val preference: PreferenceStore,
) : CoroutineUseCase<GetMissionListUseCase.MissionListParam, GetMissionListUseCase.Result>(dispatcher) {

    data class MissionListParam(val type: MissionTab)

    data class Result(val list: List<DriverMissionSummaryResponse>)

    override suspend fun execute(parameters: MissionListParam): Result {
        val region = preference.region.orEmpty()
        val list = when (parameters.type) {
            MissionTab.ONGOING -> missionDataSource.getOnGoingMissionList(region)
            MissionTab.UPCOMING -> missionDataSource.getUpcomingMissionList(region)
            MissionTab.HISTORY -> emptyList()
        }
        preference.lastMissionCheck = trueTimeDataSource.getCurrentTimeInMillis()
        return Result(list)
    }
}
