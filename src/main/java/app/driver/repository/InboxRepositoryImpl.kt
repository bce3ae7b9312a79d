/*
 * Backs the inbox, news and maintenance screens by forwarding calls to the driver API, using
 * region, city and driver type read from the preference store. It also turns callback sources into
 * coroutine types. Two Firebase listeners become cold flows that emit the maintenance state on
 * every database change until collection stops. News is paged through a Pager whose source calls
 * back into this repository. Push history from the message-center SDK is awaited as a suspending
 * call with a timeout, and latestUpdateInsiderPushTime is read and written through the date getter
 * and setter.
 */
package app.driver.repository

import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.useinsider.insider.Insider
import com.useinsider.insider.MessageCenterData
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.FirebaseMaintenanceModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.RecordCallToActionRequest
import io.cyvenor.tada.driver.model.param.UpdateInsiderPushParam
import io.cyvenor.tada.driver.model.response.BannerResponse
import io.cyvenor.tada.driver.model.response.BannerTag
import io.cyvenor.tada.driver.model.response.GetNewsDetailResponse
import io.cyvenor.tada.driver.model.response.GetNewsResponse
import io.cyvenor.tada.driver.model.response.InboxCompleteResponse
import io.cyvenor.tada.driver.model.response.InboxInfoResponse
import io.cyvenor.tada.driver.model.response.InboxResponse
import io.cyvenor.tada.driver.model.response.News
import java.util.Date
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.Logger
import retrofit2.Response
import org.joda.time.LocalDate
import org.json.JSONArray
import repository.paging.NewsPagingSource
import repository.paging.NewsPagingSource.NewsParam

class InboxRepositoryImpl(
    private val globalErrorHandlingApi: DriverApi,
    private val preference: PreferenceStore
) : InboxNewsService {

    /**
     * Null when no driver type is stored; it is read again on every access, so a preference change
     * applies to the next request.
     */
    private val driverTypeCode
        get() = preference.driverType?.enum

    private fun createPagingSource(
        repo: InboxRepositoryImpl,
        param: NewsParam
    ): NewsPagingSource {
        return NewsPagingSource(repo, param)
    }

    /**
     * Falls back to SINGAPORE whenever fromCode finds no match for the stored region, so requests
     * built from it always carry a region code and locale.
     */
    private val regionConfiguration: RegionConfiguration
        get() = RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.SINGAPORE


    override fun checkFirebaseMaintenance(): Flow<FirebaseMaintenanceModel> {
        val databaseRef = FirebaseDatabase.getInstance().reference.child("v2/configuration/maintenance")
        return callbackFlow {
            val maintenanceListener = object : ValueEventListener {
                // Firebase calls this with the current value right after the listener is added and
                // again on each change; an absent node still emits a default model.
                override fun onDataChange(snapshot: DataSnapshot) {
                    val value = snapshot.getValue(FirebaseMaintenanceModel::class.java)
                    if (value != null) {
                        trySend(value)
                    } else {
                        trySend(FirebaseMaintenanceModel())
                    }
                }

                // Logging and then cancelling the producer scope ends the flow for the collector,
                // and awaitClose below still runs to detach the listener.
                override fun onCancelled(error: DatabaseError) {
                    Logger.e(error.toException())
                    cancel()
                }
            }
            databaseRef.addValueEventListener(maintenanceListener)

            // Keeps the flow open while it is collected; removing the listener on close stops
            // callbacks into a finished channel.
            awaitClose {
                databaseRef.removeEventListener(maintenanceListener)
            }
        }
    }

    override fun checkFirebaseScheduledMaintenance(): Flow<Boolean> {
        val databaseRef =
            FirebaseDatabase.getInstance().reference.child("v2/configuration/maintenance/regionalMaintenance")
        return callbackFlow {
            val maintenanceListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    val value = snapshot.getValue(Boolean::class.java)
                    // A missing node is reported as false, so collectors see no scheduled
                    // maintenance by default.
                    if (value != null) {
                        trySend(value)
                    } else {
                        trySend(false)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Logger.e(error.toException())
                    cancel()
                }
            }
            databaseRef.addValueEventListener(maintenanceListener)

            awaitClose {
                databaseRef.removeEventListener(maintenanceListener)
            }
        }
    }

    override suspend fun getBanner(driverInfo: DriverModel?, tag: BannerTag): BannerResponse {
        // Missing driver info, region or city code is sent as an empty string rather than left
        // out.
        return globalErrorHandlingApi.getBanner(
            driverInfo?.region?.country ?: "",
            driverInfo?.cityCode ?: "",
            tag.name
        )
    }

    override suspend fun getInboxInfo(
        itemTypes: List<Int>,
        requireCount: Boolean,
        fetchCompletableItem: Boolean,
        checkNewsItem: Boolean,
        carType: Int?
    ): InboxInfoResponse {
        // Region code and language come from regionConfiguration, so an unrecognized stored region
        // is sent as Singapore's; the city comes straight from preferences.
        return globalErrorHandlingApi.getInboxInfo(
            regionConfiguration.code,
            regionConfiguration.locale.language,
            driverTypeCode,
            itemTypes,
            requireCount,
            fetchCompletableItem,
            checkNewsItem,
            preference.city,
            carType
        )
    }

    override fun getLatestUpdatedDate(): Date {
        // Without a stored time, defaults to the start of the day two weeks ago in the default
        // time zone, e.g. called on the 20th it returns midnight on the 6th.
        return preference.latestUpdateInsiderPushTime ?: LocalDate.now().minusWeeks(2).toDate()
    }

    override suspend fun getNews(
        page: Int,
        size: Int,
        driverType: String?,
        carType: Int?
    ): GetNewsResponse {
        // Unlike getInboxInfo, the stored region string is passed as is and only a null region
        // falls back to Singapore's code, so an unrecognized code reaches the API unchanged.
        return globalErrorHandlingApi.getNews(
            preference.region ?: RegionConfiguration.SINGAPORE.code,
            preference.city,
            page,
            size,
            driverType,
            carType
        )
    }

    override suspend fun getNewsDetail(id: String): GetNewsDetailResponse {
        return globalErrorHandlingApi.getNewsDetail(id)
    }

    override suspend fun getNewsPagingData(param: NewsParam): Flow<PagingData<News>> {
        // initialLoadSize equals pageSize so the first load fetches one page, e.g. size 20 loads
        // 20 items instead of the default three pages' worth.
        return Pager(
            PagingConfig(
                pageSize = param.size,
                enablePlaceholders = true,
                initialLoadSize = param.size
            )
        ) {
            // The Pager calls this factory again on each invalidation, so every refresh gets a new
            // source over the same param.
            createPagingSource(this, param)
        }.flow
    }

    override suspend fun getNotices(locale: String, itemTypes: List<Int>): InboxResponse {
        return globalErrorHandlingApi.getNotices(locale, itemTypes)
    }

    override suspend fun inboxTutorialComplete(
        id: String,
        itemTypes: List<Int>,
        requireCount: Boolean
    ): InboxCompleteResponse {
        return globalErrorHandlingApi.inboxTutorialComplete(
            id,
            itemTypes,
            requireCount
        )
    }

    override suspend fun recordNewsDetailActionClick(newsId: String, buttonIdentifier: String) {
        // The button identifier is wrapped in a request body, and the API result is discarded.
        globalErrorHandlingApi.recordNewsDetailActionClick(newsId, RecordCallToActionRequest(buttonIdentifier))
    }

    override fun setLatestUpdatedDate(current: Date) {
        // Read back by getLatestUpdatedDate, which stops falling back to two weeks ago once this
        // has been called.
        preference.latestUpdateInsiderPushTime = current
    }

    override suspend fun updateInsiderPush(datas: List<JsonObject>): Response<Void> {
        return globalErrorHandlingApi.updateInsiderPush(UpdateInsiderPushParam(datas))
    }

    override suspend fun awaitInsiderPushHistory(limit: Int, endDate : Date, startDate : Date): List<JsonObject> {
        // Throws a timeout cancellation after ten seconds if the SDK never calls back, so the
        // caller does not stay suspended.
        return withTimeout(10_000) {
            suspendCancellableCoroutine {
                try {
                    val callback = MessageCenterCallback(it)
                    Insider.Instance.getMessageCenterData(limit, startDate, endDate, callback)
                } catch (e: Exception) {
                    // A synchronous failure while registering the callback resumes the caller with
                    // that exception instead of waiting for the timeout.
                    it.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Adapts the SDK's message-center callback to the suspended coroutine, resuming it once with
     * the parsed messages.
     */
    private class MessageCenterCallback(
        private val continuation: CancellableContinuation<List<JsonObject>>
    ) : MessageCenterData {

        override fun loadMessageCenterData(messageArray: JSONArray) {
            val list = mutableListOf<JsonObject>()
            // Each entry is read as a string and parsed as JSON; entries that parse to anything
            // but an object are dropped, e.g. three entries with one array give a list of two.
            repeat(messageArray.length()) {
                messageArray.getString(it).let {
                    JsonParser.parseString(it)
                }.let {
                    it as? JsonObject
                }
                    ?.let { jsonObj ->
                        list += jsonObj
                    }

            }

            // Resumes with no cancellation handler; if the timeout has already cancelled the
            // coroutine, the list is not delivered.
            continuation.resume(list, null)
        }
    }
}
