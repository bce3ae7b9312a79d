package app.mission

import app.bank.display.PreferenceStore
import app.driver.repository.MissionRepository
import app.driver.repository.TrueTimeDataSource
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.ui.ralvavo.MissionTab
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import usecase.CoroutineUseCase

/**
 * Loads the ongoing or upcoming missions of the driver's region; the history tab is paged
 * elsewhere and gets an empty list. Opening a list counts as a mission check, so its time is kept
 * for GetUnreadMissionUseCase, and each mission is stamped with it and its tab.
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
        val now = trueTimeDataSource.getCurrentTimeInMillis()
        preference.lastMissionCheck = now
        // The rows read their tab and the time left from the client-side pageType and now.
        list.forEach {
            it.pageType = parameters.type
            it.now = DateTime(now).withZone(DateTimeZone.getDefault())
        }
        return Result(list)
    }
}
