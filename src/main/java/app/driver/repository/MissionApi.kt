/*
 * Declares the mission operations a caller can rely on. Mission history comes either as a paged
 * Flow or as one explicit page. Detail, upcoming, ongoing, featured and unread lookups are keyed
 * by id or region. Pending mission pushes are stored and handed back through a save/read pair.
 */
package app.driver.repository

import androidx.paging.PagingData
import io.cyvenor.tada.driver.model.PendingMissionPush
import io.cyvenor.tada.driver.model.response.DriverMissionHistoryPageResponse
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.model.response.FeaturedMissionResponse
import io.cyvenor.tada.driver.model.response.UnreadDriverMissionResponse
import kotlinx.coroutines.flow.Flow
import repository.paging.MissionHistoryPagingSource

interface MissionApi {
    /**
     * Takes its paging settings from MissionHistoryParam and emits pages over time, unlike
     * getMissionHistoryPage's single response.
     */
    suspend fun getMissionHistoryPagingData(param: MissionHistoryPagingSource.MissionHistoryParam) : Flow<PagingData<DriverMissionSummaryResponse>>
    suspend fun getMissionDetail(id : String, includePolygonInfo : Boolean) : DriverMissionResponse
    suspend fun getUpcomingMissionList(region : String) : List<DriverMissionSummaryResponse>
    suspend fun getOnGoingMissionList(region: String) : List<DriverMissionSummaryResponse>
    suspend fun getFeaturedMission(region : String) : FeaturedMissionResponse?
    suspend fun updateFeaturedMission(id: String, isMarked: Boolean) : DriverMissionResponse
    suspend fun getMissionHistoryPage(region : String, page : Int, size: Int, sort : String) : DriverMissionHistoryPageResponse
    suspend fun getUnreadDriverMission(timestamp : Long, region : String) : UnreadDriverMissionResponse
    /**
     * Paired with savePendingMissionPush; in MissionRepository a read returns what was saved and
     * empties the store.
     */
    suspend fun getPendingMissionPush() : List<PendingMissionPush>
    suspend fun savePendingMissionPush(missionNotification: PendingMissionPush)
}
