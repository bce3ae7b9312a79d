/*
 * Declares the ride operations in one interface: fetching routes and rides, accepting, confirming,
 * rejecting and cancelling, reviews, chat and proxy phone, nearby and reservation searches, and
 * local bookkeeping for rejected, confirmed, B2B and ETA state. Nearly all are suspend calls
 * returning a response or a RideModel. The push-message methods and updateLongRidePush are plain
 * calls. Several groups come as add or save, get or is checks, and remove or clear calls over the
 * same ride key.
 */
package app.driver.repository

import okhttp3.MultipartBody
import webview.Optional
import androidx.paging.PagingData
import app.ride.RideWithFailedMessage
import app.ride.ReservationRideLatestStatus
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.AvailableCancelReasonDto
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.google.firebase.messaging.RemoteMessage
import app.db.dao.RideEventFlowRegistry
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.LongRidePushModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.GetRouteRequestParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.RateParam
import io.cyvenor.tada.driver.model.param.ReservationJobSearchParameters
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.CheckScheduledMaintenanceResponse
import io.cyvenor.tada.driver.model.response.PageRideResponse
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import io.cyvenor.tada.driver.model.response.ProxyPhoneResponse
import io.cyvenor.tada.driver.model.response.ReservationJobCountResponse
import io.cyvenor.tada.driver.model.response.ReservationPreflightResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.SimpleRouteResponse
import io.cyvenor.tada.driver.model.response.WaitingFeeConfigResponse
import retrofit2.Response
import org.joda.time.DateTime
import usecase.PreFraudsCheckParam
import usecase.ReceivedPingParam
import repository.paging.ReservationJobSearchPagingSource
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow

interface RideService {
    suspend fun getRoute(params: GetRouteRequestParam): SimpleRouteResponse

    /**
     * The latest-status group writes by RideModel but deletes and reads by rideId string. The read
     * may return null.
     */
    suspend fun updateReservationRideLatestStatus(ride: RideModel)

    suspend fun addReservationRideLatestStatus(ride: RideModel)

    suspend fun deleteReservationRideLatestStatus(rideId: String)

    suspend fun getReservationRideLatestStatus(rideId: String): ReservationRideLatestStatus?

    suspend fun reservationAcceptPreflight(rideId: String): ReservationPreflightResponse

    /**
     * A single failed message is deleted by rideId plus createdAt, so createdAt tells apart
     * entries of one ride. Clearing takes no ride id.
     */
    suspend fun addFailedMessage(message: RideWithFailedMessage)

    suspend fun getFailedMessageList(rideId: String): List<RideWithFailedMessage>

    suspend fun deleteFailedMessageListItem(rideId: String, createdAt: Long)

    suspend fun clearFailedMessageList()

    suspend fun checkCancelWarningAsSuspend(cancelWarningParam: CancelWarningParam): CancelWarningModel

    /**
     * Has the same parameter and return type as updateRide, so callers can switch by name alone.
     */
    @Deprecated("use updateRide")
    suspend fun deprecatedUpdateRide(ride: UpdateRideParam): RideModel

    suspend fun updateRide(ride: UpdateRideParam): RideModel

    /**
     * adConfirm, mddConfirm and acceptRide take the same id and AcceptRideParam, and each returns
     * the updated RideModel.
     */
    suspend fun adConfirm(id: String, param: AcceptRideParam): RideModel

    suspend fun mddConfirm(id: String, param: AcceptRideParam): RideModel

    suspend fun reservationConfirm(rideId: String): RideModel

    suspend fun cancelRide(id: String, rideCancelParam: RideCancelParam): RideModel

    suspend fun checkScheduledMaintenance(region: String, city: String): CheckScheduledMaintenanceResponse

    suspend fun reviewRide(id: String, rateParam: RateParam): SimpleResponse

    suspend fun skipRideReview(id: String, rateParam: RateParam): SimpleResponse

    /**
     * Returns a bodiless Retrofit Response, so the HTTP status is the only result.
     */
    suspend fun recordPingReceived(receivedPingParam: ReceivedPingParam): Response<Void>

    suspend fun refreshToken(oAuthParam: OAuthParam): TokenModel

    suspend fun preFraudsCheck(preFraudsCheckParam: PreFraudsCheckParam): PreFraudsCheckResponse

    suspend fun acceptRide(id: String, param: AcceptRideParam): RideModel

    /**
     * Confirmed dispatch ride ids are checked here, recorded by insert, and cleared with no
     * argument.
     */
    suspend fun isDispatchRideConfirmed(id: String): Boolean

    suspend fun insertConfirmedDispatchRideId(id: String)

    suspend fun clearConfirmedDispatchRideId()

    suspend fun rejectRide(id: String)

    suspend fun checkWaitingFeeConfig(region: String): WaitingFeeConfigResponse

    suspend fun getAvailableCancelReason(id: String): AvailableCancelReasonDto

    /**
     * Reject and confirm return the updated ride. The local confirm status is saved and removed by
     * saveIxroMexConfirmStatus and removeIxroMexConfirmStatus.
     */
    suspend fun rejectIxroMex(rideId: String): RideModel

    suspend fun confirmIxroMex(rideId: String): RideModel

    suspend fun isIxroMexConfirmed(rideId: String): Boolean

    /**
     * Body fields and files travel as separate multipart lists for the same ride id.
     */
    suspend fun saveRideChatMessage(id: String, bodyParts: List<MultipartBody.Part>, fileParts: List<MultipartBody.Part>)

    suspend fun getProxyPhone(rideId: String): ProxyPhoneResponse

    suspend fun fetchNearbyRides(shouldFetch: Boolean, rideId: String?, online: Boolean): NearbyRideRequestsResponse

    /**
     * Has the same signature as fetchNearbyRides, including the nullable rideId.
     */
    suspend fun fetchFilteredNearbyRides(shouldFetch: Boolean, rideId: String?, online: Boolean): NearbyRideRequestsResponse

    suspend fun reservationAccept(rideId: String, param: AcceptRideParam): RideModel

    suspend fun reservationCancel(rideId: String, cancelParam: RideCancelParam): RideModel

    /**
     * Rejected ride ids are read as a list. removeRejectedRide drops one id, and
     * removeRecordedRejectedRideList takes no argument.
     */
    suspend fun fetchRejectedRideIdsFromLocal(): List<String>

    suspend fun saveIxroMexConfirmStatus(rideId: String)

    suspend fun removeRejectedRide(id: String)

    suspend fun removeIxroMexConfirmStatus(rideId: String)

    suspend fun removeRecordedRejectedRideList()

    suspend fun addB2bRide(rideId: String)

    suspend fun isEtaMessageChosenByRideId(rideId: String): Boolean

    suspend fun addEtaMessageForRide(rideId: String, etaValue: String)

    suspend fun isB2bRide(rideId: String): Boolean

    suspend fun clearB2bRide()

    suspend fun fetchRideAsSuspend(rideId: String): RideModel

    /**
     * Chooses the stream by ride id, region and RideEventFlowRegistry category. Emitted values may
     * be null.
     */
    suspend fun getFirebaseRide(id: String, region: String, target: RideEventFlowRegistry.RideCategory): SharedFlow<FirebaseRentalModel?>

    /**
     * The latest and next adv check times are two separate DateTime values, each with its own save
     * and nullable get.
     */
    suspend fun saveLatestAdvCheckTime(time: DateTime)

    suspend fun getLatestAdvCheckTime(): DateTime?

    suspend fun saveNextAdvCheckTime(time: DateTime)

    suspend fun getNextAdvCheckTime(): DateTime?

    suspend fun getUpcomingRideCheckTime(rideId: String): DateTime?

    suspend fun saveUpcomingRideCheckTime(rideId: String, rideStatTime: DateTime, checkTime: DateTime)

    /**
     * The get and save calls above key by rideId, but clearing takes only a DateTime.
     */
    suspend fun clearUpcomingRideCheckTime(time: DateTime)

    /**
     * Returns one page for explicit parameters. getReservationJobPagingData instead wraps paging
     * in a Flow of PelleTorListItem pages.
     */
    suspend fun getReservationJobSearch(param: ReservationJobSearchParameters): PageRideResponse

    suspend fun getReservationUpComing(): List<RideModel>

    suspend fun getReservationJobPagingData(param: ReservationJobSearchPagingSource.ReservationJobSearchParam): Flow<PagingData<PelleTorListItem>>

    suspend fun getReservationJobCount(lastCheckedAt: Long): ReservationJobCountResponse

    /**
     * The pending and reminded push queues each pair a save of one RemoteMessage with a handle
     * call that returns a list of nullable Optionals.
     */
    fun handlePendingPushMessage(): List<Optional<RemoteMessage>?>

    fun savePendingPushMessage(message: RemoteMessage)

    fun handleRemindedPushMessage(): List<Optional<RemoteMessage>?>

    fun saveRemindedPushMessage(message: RemoteMessage)

    /**
     * Accepts null, so callers may pass no notification.
     */
    fun updateLongRidePush(notification: LongRidePushModel?)
}
