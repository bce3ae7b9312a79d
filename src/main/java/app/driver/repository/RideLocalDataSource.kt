/*
 * Stores and reads ride bookkeeping in the local database: each method that does real work calls
 * one DAO taken from TadaDatabase when the object is built, and every other override throws
 * UnsupportedOperationException, so callers must send those calls to another source. The stored
 * data covers rejected ride ids, checked upcoming rides, chosen ETA messages, reservation
 * statuses, IxroMex confirmations, failed chat messages, B2B rides and confirmed dispatch rides.
 * Adding, reading and removing single rejected rides go through one mutex shared by all instances.
 * A reservation status must be added before it can be updated, because the update only rewrites an
 * existing row.
 */
package app.driver.repository

import androidx.paging.PagingData
import app.db.dao.RideEventFlowRegistry
import app.db.dao.exists
import app.ride.B2bRide
import app.ride.ChangeDestinationStatus
import app.ride.CheckedUpcomingRide
import app.ride.DispatchRide
import app.ride.EtaChosenMessage
import app.ride.RejectedRide
import app.ride.RideWithFailedMessage
import app.ride.ReservationRideLatestStatus
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.AvailableCancelReasonDto
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.data.TadaDatabase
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.Response
import org.joda.time.DateTime
import repository.paging.ReservationJobSearchPagingSource.ReservationJobSearchParam
import webview.Optional
import usecase.PreFraudsCheckParam
import usecase.ReceivedPingParam
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import java.util.Date

/**
 * Keeps no state besides the DAO references and the companion mutex, so nothing is cached in
 * memory between calls and every answer comes straight from the database.
 */
class RideLocalDataSource(database: TadaDatabase) : RideService {

    companion object {
        /**
         * Living in the companion makes this one lock for every instance. A kotlinx Mutex is not
         * reentrant, so calling rejectRide, fetchRejectedRideIdsFromLocal or removeRejectedRide
         * from inside one of these withLock blocks would suspend forever.
         */
        private val mutex = Mutex()
    }

    /**
     * Each DAO is read from the database once, at construction, and reused by every call below.
     */
    private val rejectedRideDao = database.rejectedRideDao
    private val dispatchRideDao = database.dispatchRideDao
    private val etaChosenMessageDao = database.etaChosenMessageDao
    private val reservationRideLatestStatusDao = database.reservationRideLatestStatusDao
    private val ixroMexConfirmStatusDao = database.ixroMexConfirmStatusDao
    private val b2bRideDao = database.b2bRideDao
    private val failedMessageListItemDao = database.failedMessageListItemDao
    private val checkedAdvBookingDao = database.checkedAdvBookingDao

    /**
     * This override, like every other one that throws here, has no local counterpart, so calling
     * it on this class fails at runtime.
     */
    override suspend fun updateRide(ride: UpdateRideParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun deprecatedUpdateRide(ride: UpdateRideParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun acceptRide(id: String, param: AcceptRideParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun adConfirm(id: String, param: AcceptRideParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun mddConfirm(id: String, param: AcceptRideParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun reservationAcceptPreflight(rideId: String): ReservationPreflightResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun reservationAccept(rideId: String, param: AcceptRideParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun reservationConfirm(rideId: String): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun reservationCancel(rideId: String, cancelParam: RideCancelParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun reviewRide(id: String, rateParam: RateParam): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun skipRideReview(id: String, rateParam: RateParam): SimpleResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun cancelRide(id: String, rideCancelParam: RideCancelParam): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun confirmIxroMex(rideId: String): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun rejectIxroMex(rideId: String): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getAvailableCancelReason(id: String): AvailableCancelReasonDto {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getReservationJobSearch(param: ReservationJobSearchParameters): PageRideResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getReservationJobCount(
        lastCheckedAt: Long
    ): ReservationJobCountResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getReservationUpComing(): List<RideModel> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getProxyPhone(rideId: String): ProxyPhoneResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getFirebaseRide(
        id: String,
        region: String,
        target: RideEventFlowRegistry.RideCategory
    ): SharedFlow<FirebaseRentalModel?> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun refreshToken(oAuthParam: OAuthParam): TokenModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun preFraudsCheck(preFraudsCheckParam: PreFraudsCheckParam): PreFraudsCheckResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun recordPingReceived(receivedPingParam: ReceivedPingParam): Response<Void> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun fetchNearbyRides(
        shouldFetch: Boolean,
        rideId: String?,
        online: Boolean
    ): NearbyRideRequestsResponse {
        // The message names nearbyRides instead of the common text, but the outcome is the same
        // exception.
        throw UnsupportedOperationException("nearByRides is not available from local ride data source.")
    }

    override suspend fun fetchFilteredNearbyRides(
        shouldFetch: Boolean,
        rideId: String?,
        online: Boolean
    ): NearbyRideRequestsResponse {
        // Unlike most throwing overrides, the message points to the repository level rather than
        // the remote source.
        throw UnsupportedOperationException("This override only support Repository level.")
    }

    override suspend fun getRoute(params: GetRouteRequestParam): SimpleRouteResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkCancelWarningAsSuspend(cancelWarningParam: CancelWarningParam): CancelWarningModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getNextAdvCheckTime(): DateTime? {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun getLatestAdvCheckTime(): DateTime? {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun saveNextAdvCheckTime(time: DateTime) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun saveLatestAdvCheckTime(time: DateTime) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkWaitingFeeConfig(region: String): WaitingFeeConfigResponse {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun checkScheduledMaintenance(
        region: String,
        city: String
    ): CheckScheduledMaintenanceResponse {
        throw UnsupportedOperationException("This override only support Repository level.")
    }

    override suspend fun fetchRideAsSuspend(rideId: String): RideModel {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun saveRideChatMessage(
        id: String,
        bodyParts: List<MultipartBody.Part>,
        fileParts: List<MultipartBody.Part>
    ) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    /**
     * These push-message methods are not suspend functions, yet they throw the same way, so even a
     * plain synchronous call fails.
     */
    override fun handlePendingPushMessage(): List<Optional<RemoteMessage>?> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun savePendingPushMessage(message: RemoteMessage) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun handleRemindedPushMessage(): List<Optional<RemoteMessage>?> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun saveRemindedPushMessage(message: RemoteMessage) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override fun updateLongRidePush(notification: LongRidePushModel?) {
        throw UnsupportedOperationException("This override only support remote data source.")
    }

    override suspend fun rejectRide(id: String) {
        // Holding the lock keeps this write from interleaving with the timed read in
        // fetchRejectedRideIdsFromLocal.
        mutex.withLock {
            // Date() stamps the row with the current wall-clock time, which is the value the
            // one-minute cutoff on read is measured against.
            rejectedRideDao.addOrUpdateRejectedRides(RejectedRide(id, Date()))
        }
    }

    override suspend fun fetchRejectedRideIdsFromLocal(): List<String> {
        // only rides rejected within the last minute
        return mutex.withLock {
            // The cutoff is in epoch milliseconds: at a current time of 1,000,000 ms it is
            // 1,000,000 - 60,000 = 940,000, so a ride stamped at 950,000 lies after the cutoff and
            // one stamped at 930,000 does not.
            rejectedRideDao.getRejectedRideIdListAfterCreatedAt(System.currentTimeMillis() - 60 * 1000)
        }
    }

    override suspend fun removeRejectedRide(id: String) {
        mutex.withLock {
            // Removes one id under the same lock, so a concurrent read sees the list either before
            // or after the removal.
            rejectedRideDao.removeRejectedRideById(id)
        }
    }

    override suspend fun removeRecordedRejectedRideList() {
        // Clears the whole table and, unlike the three methods above, does not take the mutex.
        rejectedRideDao.removeAll()
    }

    override suspend fun getUpcomingRideCheckTime(rideId: String): DateTime? {
        // Gives null when the DAO finds no row for this ride; otherwise only checkedAt is
        // returned, and the stored start time is not.
        val checkedUpcomingRide = checkedAdvBookingDao.getItem(rideId)
        return checkedUpcomingRide?.checkedAt
    }

    override suspend fun saveUpcomingRideCheckTime(
        rideId: String,
        rideStatTime: DateTime,
        checkTime: DateTime
    ) {
        // Stores the ride's start time beside the check time, though getUpcomingRideCheckTime
        // reads back only the check time.
        val item = CheckedUpcomingRide(rideId, rideStatTime, checkTime)
        checkedAdvBookingDao.checkAdvBooking(item)
    }

    override suspend fun clearUpcomingRideCheckTime(time: DateTime) {
        // The given time is passed straight to removeOldItem; which rows count as old is decided
        // inside the DAO.
        checkedAdvBookingDao.removeOldItem(time)
    }

    override suspend fun isEtaMessageChosenByRideId(rideId: String): Boolean {
        // exists is an extension imported from app.db.dao and receives only the ride id, so the
        // stored ETA value plays no part in the answer.
        return etaChosenMessageDao.exists(rideId)
    }

    override suspend fun addEtaMessageForRide(rideId: String, etaValue: String) {
        // Keeps the ride id and the chosen ETA text together, while isEtaMessageChosenByRideId
        // reports only whether a row for the id exists.
        etaChosenMessageDao.addOrUpdateEtaChosenMessage(EtaChosenMessage(rideId, etaValue))
    }

    override suspend fun getReservationRideLatestStatus(rideId: String): ReservationRideLatestStatus? {
        // Gives null when no status was ever added for this ride or when it has since been
        // deleted.
        val reservationRide =
            reservationRideLatestStatusDao.getReservationRideLatestStatus(rideId)
        return reservationRide
    }

    override suspend fun updateReservationRideLatestStatus(ride: RideModel) {
        // If no row exists for the ride id, nothing is written, so a status must first be stored
        // with addReservationRideLatestStatus.
        reservationRideLatestStatusDao.getReservationRideLatestStatus(ride.id)?.let {
            // copy replaces only rideStatus, so the Date stamped when the row was added and any
            // other fields stay as they were.
            val newStatus = it.copy(rideStatus = ride.rideStatusEnum)
            reservationRideLatestStatusDao.updateReservationRideLatestStatus(newStatus)
        }
    }

    override suspend fun addReservationRideLatestStatus(ride: RideModel) {
        val newReservation =
            ReservationRideLatestStatus(ride.id, ride.rideStatusEnum, Date())
        reservationRideLatestStatusDao.addReservationRideLatestStatus(newReservation)
    }

    override suspend fun deleteReservationRideLatestStatus(rideId: String) {
        reservationRideLatestStatusDao.removeReservationRideLatestStatus(rideId)
    }

    override suspend fun isIxroMexConfirmed(rideId: String): Boolean {
        // Any stored row counts as confirmed. No field of the row is read, so
        // removeIxroMexConfirmStatus is the only way to make this false again.
        return ixroMexConfirmStatusDao.getIxroMexConfirmedStatus(rideId) != null
    }

    override suspend fun deleteFailedMessageListItem(rideId: String, createdAt: Long) {
        // A failed message is picked out by ride id together with its createdAt value, so several
        // failed messages for one ride are told apart by that time.
        failedMessageListItemDao.deleteFailedMessage(rideId, createdAt)
    }

    override suspend fun addFailedMessage(message: RideWithFailedMessage) {
        failedMessageListItemDao.addFailedMessage(message)
    }

    /**
     * Returns the stored messages for one ride, while clearFailedMessageList drops the messages of
     * every ride at once.
     */
    override suspend fun getFailedMessageList(rideId: String): List<RideWithFailedMessage> {
        return failedMessageListItemDao.getFailedMessageList(rideId)
    }

    override suspend fun clearFailedMessageList() {
        failedMessageListItemDao.removeAll()
    }

    override suspend fun isB2bRide(rideId: String): Boolean {
        // Any count above zero means B2B, so one row or several rows for the id give the same true
        // result.
        return b2bRideDao.getCount(rideId) > 0
    }

    override suspend fun addB2bRide(rideId: String) {
        // Stamps the row with the current time; clearB2bRide drops all rows without looking at
        // that stamp.
        b2bRideDao.addB2bRide(B2bRide(rideId, Date()))
    }

    override suspend fun clearB2bRide() {
        b2bRideDao.removeAll()
    }

    override suspend fun insertConfirmedDispatchRideId(id: String) {
        // Each confirmation gets the current time, but isDispatchRideConfirmed only counts rows
        // for the id, so the stamp does not affect its answer.
        dispatchRideDao.addDispatchRide(DispatchRide(id, Date()))
    }

    override suspend fun clearConfirmedDispatchRideId() {
        dispatchRideDao.removeAll()
    }

    override suspend fun isDispatchRideConfirmed(id: String): Boolean {
        // A count of one or more gives true; zero, such as after clearConfirmedDispatchRideId,
        // gives false.
        return dispatchRideDao.getCount(id) > 0
    }

    override suspend fun saveIxroMexConfirmStatus(rideId: String) {
        // The status row holds only the ride id. Saving it is what makes
        // isIxroMexConfirmed return true.
        ixroMexConfirmStatusDao.saveIxroMexConfirmStatus(
            ChangeDestinationStatus(rideId)
        )
    }

    override suspend fun removeIxroMexConfirmStatus(rideId: String) {
        ixroMexConfirmStatusDao.removeIxroMexConfirmStatus(rideId)
    }

    override suspend fun getReservationJobPagingData(param: ReservationJobSearchParam): Flow<PagingData<PelleTorListItem>> {
        throw UnsupportedOperationException("This override only support remote data source.")
    }
}
