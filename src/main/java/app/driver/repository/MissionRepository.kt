/*
 * Implements MissionApi by forwarding each network call unchanged to the injected DriverApi and
 * keeping pending mission pushes in memory. The paged history comes from a Pager whose
 * MissionHistoryPagingSource is given this repository itself along with the caller's parameter.
 * Pending pushes live in a private mutable list: savePendingMissionPush appends, and
 * getPendingMissionPush copies then clears it. A push saved once is therefore returned by one
 * read, and the next read sees only pushes saved since.
 */
package app.driver.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.driver.api.DriverApi
import io.cyvenor.tada.driver.model.PendingMissionPush
import io.cyvenor.tada.driver.model.response.DriverMissionHistoryPageResponse
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.DriverMissionSummaryResponse
import io.cyvenor.tada.driver.model.response.FeaturedMissionResponse
import io.cyvenor.tada.driver.model.response.UnreadDriverMissionResponse
import kotlinx.coroutines.flow.Flow
import repository.paging.MissionHistoryPagingSource

class MissionRepository(private val globalErrorHandlingApi: DriverApi)  :
    MissionApi {
    override suspend fun getMissionHistoryPagingData(param: MissionHistoryPagingSource.MissionHistoryParam) : Flow<PagingData<DriverMissionSummaryResponse>>{
        // Page size and initial load size both come from param.pageSize, so the first load is one
        // page instead of Paging's default of three. The factory lambda builds a fresh source each
        // time the Pager needs one, such as after invalidation.
        return Pager(config = PagingConfig(pageSize = param.pageSize,  initialLoadSize = param.pageSize),pagingSourceFactory = {MissionHistoryPagingSource(this,param)}).flow
    }

    override suspend fun getMissionDetail(id: String, includePolygonInfo: Boolean): DriverMissionResponse {
        return globalErrorHandlingApi.getMissionDetail(id, includePolygonInfo)
    }

    override suspend fun getUpcomingMissionList(region : String): List<DriverMissionSummaryResponse> {
        return globalErrorHandlingApi.getUpcomingMissionList(region)
    }

    override suspend fun getOnGoingMissionList(region: String): List<DriverMissionSummaryResponse> {
        return globalErrorHandlingApi.getOnGoingMissionList(region)
    }

    override suspend fun getFeaturedMission(region : String): FeaturedMissionResponse? {
        return globalErrorHandlingApi.getFeaturedMission(region)
    }

    override suspend fun updateFeaturedMission(
        id: String,
        isMarked: Boolean
    ): DriverMissionResponse {
        return globalErrorHandlingApi.updateFeaturedMission(id,isMarked)
    }

    override suspend fun getMissionHistoryPage(region : String, page : Int, size: Int,sort : String) : DriverMissionHistoryPageResponse {
        // The page, size and sort arguments go to the API's getMissionHistoryList in the same
        // order they arrive.
        return globalErrorHandlingApi.getMissionHistoryList(region,page,size,sort)
    }

    override suspend fun getUnreadDriverMission(timestamp: Long, region : String): UnreadDriverMissionResponse {
        return globalErrorHandlingApi.getUnreadDriverMission(timestamp, region)
    }

    /**
     * Held only in this instance's memory, so pushes do not outlive the repository object.
     */
    private val pendingMissionPushes = mutableListOf<PendingMissionPush>()
    override suspend fun getPendingMissionPush() : List<PendingMissionPush> {
        // Copying before clear matters: returning the backing list and then clearing it would give
        // the caller an empty list. Example: after two saves, a read returns both and an immediate
        // second read returns an empty list.
        val list = pendingMissionPushes.toList()
        pendingMissionPushes.clear()
        return list
    }

    override suspend fun savePendingMissionPush(missionNotification: PendingMissionPush) {
        pendingMissionPushes.add(missionNotification)
    }
}
