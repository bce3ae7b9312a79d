/*
 * Declares the inbox and news operations: banners, inbox counts and notices, news pages and
 * details, tutorial completion, push history sync and maintenance checks. Most are suspend calls
 * returning a response model. The maintenance checks return Flows instead. The latest-updated date
 * is a plain getter and setter pair.
 */
package app.driver.repository

import androidx.paging.PagingData
import com.google.gson.JsonObject
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.FirebaseMaintenanceModel
import io.cyvenor.tada.driver.model.response.BannerResponse
import io.cyvenor.tada.driver.model.response.BannerTag
import io.cyvenor.tada.driver.model.response.GetNewsDetailResponse
import io.cyvenor.tada.driver.model.response.GetNewsResponse
import io.cyvenor.tada.driver.model.response.InboxCompleteResponse
import io.cyvenor.tada.driver.model.response.InboxInfoResponse
import io.cyvenor.tada.driver.model.response.InboxResponse
import io.cyvenor.tada.driver.model.response.News
import retrofit2.Response
import repository.paging.NewsPagingSource
import java.util.Date
import kotlinx.coroutines.flow.Flow

interface InboxNewsService {

    suspend fun getBanner(driverInfo: DriverModel?, tag: BannerTag): BannerResponse

    suspend fun getInboxInfo(
        itemTypes: List<Int>,
        requireCount: Boolean,
        fetchCompletableItem: Boolean,
        checkNewsItem: Boolean,
        carType: Int?
    ): InboxInfoResponse

    suspend fun getNotices(locale: String, itemTypes: List<Int>): InboxResponse

    suspend fun getNews(
        page: Int,
        size: Int,
        driverType: String?,
        carType: Int?
    ): GetNewsResponse

    suspend fun inboxTutorialComplete(
        id: String,
        itemTypes: List<Int>,
        requireCount: Boolean
    ): InboxCompleteResponse

    suspend fun getNewsDetail(id: String): GetNewsDetailResponse

    /**
     * Gives a Paging Flow of News driven by NewsPagingSource parameters, while getNews fetches one
     * page by number and size.
     */
    suspend fun getNewsPagingData(param: NewsPagingSource.NewsParam): Flow<PagingData<News>>

    suspend fun recordNewsDetailActionClick(newsId: String, buttonIdentifier: String)

    /**
     * endDate comes before startDate in the parameter order, so positional callers must keep the
     * two apart.
     */
    suspend fun awaitInsiderPushHistory(limit: Int, endDate: Date, startDate: Date): List<JsonObject>

    /**
     * Returns a bodiless Retrofit Response, so the HTTP status is the only result.
     */
    suspend fun updateInsiderPush(datas: List<JsonObject>): Response<Void>

    /**
     * Not suspend, so it can be called outside a coroutine.
     */
    fun setLatestUpdatedDate(current: Date)

    fun getLatestUpdatedDate(): Date

    fun checkFirebaseMaintenance(): Flow<FirebaseMaintenanceModel>

    fun checkFirebaseScheduledMaintenance(): Flow<Boolean>
}
