/*
 * Serves as the driver app's single ride repository. It wraps several remote clients, a local ride
 * store, a preference store and regional Firebase databases. Most calls pass straight through, but
 * some paths also update shared state. Meter-ride calls read and overwrite a cached current ride
 * held in an Rx BehaviorSubject, and most of them refuse to run unless that cache holds the same
 * ride id. Nearby-ride fetches update preferences and several StateFlows, then launch new-ride
 * detection on a companion-object scope. Push messages are buffered in lists that the handle
 * methods drain, and Firebase listeners are tracked per ride id under a mutex.
 */
package app.driver.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.bank.display.PreferenceStore
import app.db.dao.RideEventFlowRegistry
import app.ui.shouldDisplayVoucherLabel
import retrofit2.Response
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.api.NetworkBoundResource
import app.driver.api.Resource
import app.driver.api.RideApi
import repository.paging.ReservationJobSearchPagingSource
import app.models.Currency
import app.models.OrderStatus
import app.ride.ReservationRideLatestStatus
import app.ride.RideWithFailedMessage
import webview.Optional
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.AvailableCancelReasonDto
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.model.AdditionalFare
import io.cyvenor.tada.driver.model.AdditionalFareType
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.LongRidePushModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.NewRidePingRepoModel
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.Paged
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.GetRouteRequestParam
import io.cyvenor.tada.driver.model.param.MeterRideParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.RateParam
import io.cyvenor.tada.driver.model.param.ReservationJobCountRequest
import io.cyvenor.tada.driver.model.param.ReservationJobSearchBodyParameter
import io.cyvenor.tada.driver.model.param.ReservationJobSearchParameters
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.CheckScheduledMaintenanceResponse
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.PageRideResponse
import io.cyvenor.tada.driver.model.response.PreFraudsCheckResponse
import io.cyvenor.tada.driver.model.response.ProxyPhoneResponse
import io.cyvenor.tada.driver.model.response.ReservationJobCountResponse
import io.cyvenor.tada.driver.model.response.ReservationPreflightResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.response.SimpleRouteResponse
import io.cyvenor.tada.driver.model.response.WaitingFeeConfigResponse
import io.cyvenor.tada.driver.ui.b2bridedialog.CollapseState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MultipartBody
import org.joda.time.DateTime
import usecase.PreFraudsCheckParam
import usecase.ReceivedPingParam
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Only getReservationJobSearch and updateRide use `api`. Only refreshToken uses
 * globalErrorHandlingBasicApi, and only acceptRide uses longWaitApi. Every other remote call goes
 * through globalErrorHandlingApi, so a change to any one client affects only the methods that name
 * it.
 */
class OrderRepository(
    private val rideLocalDataSource: RideLocalDataSource,
    private val api: DriverApi,
    private val globalErrorHandlingApi: DriverApi,
    private val globalErrorHandlingBasicApi: DriverApi2,
    private val longWaitApi: RideApi,
    private val preference: PreferenceStore,
    private val firebaseDataSource: RegionalDatabaseProvider,
) : RideService {

    /**
     * Writes to the preferences first, so readers see the new finished and ongoing values before
     * the flows emit. tryEmit on a MutableStateFlow never fails, so both emissions always land. An
     * equal value replaces the old one without notifying collectors.
     */
    private suspend fun onFetchNearbyRides(nearBy: NearbyRideRequestsResponse) {
        preference.rideFinishedRide = nearBy.hasFinishedRide

        preference.currentOngoingRide = nearBy.ongoing

        mutableNearbyRideRes.tryEmit(nearBy)
        mutableOnGoingRide.tryEmit(nearBy.ongoing)

        // Emit new ride requests if any
        checkOnNewRideReceived(nearBy)
    }

    /**
     * Only launches the continuation on the shared companion scope and returns at once, so the
     * caller never waits for new-ride detection. The continuation receives this repository so it
     * can reach its members.
     */
    private suspend fun checkOnNewRideReceived(nearbyRides: NearbyRideRequestsResponse) {
        scope.launch {
            NewRideReceivedContinuation(nearbyRides, this@OrderRepository).run()
        }
    }

    /**
     * The removal is asynchronous. It takes the same mutex as clearNewRideReceivedList, so a
     * removal and a clear never interleave inside update.
     */
    private fun removeNewRideReceived(id: String) {
        scope.launch {
            newRideReceivedMutex.withLock {
                mutableNewRideRequestReceived.update {
                    it.remove(id)
                }
            }
        }
    }

    /**
     * Fire-and-forget. The state becomes Empty only after the launched coroutine gets the mutex,
     * so a read of newRideRequestReceived right after this call can still see the old ids.
     */
    fun clearNewRideReceivedList() {
        scope.launch {
            newRideReceivedMutex.withLock {
                mutableNewRideRequestReceived.tryEmit(NewRidePingRepoModel.Empty)
            }
        }
    }

    /**
     * Unlike the other ride actions, accept goes through the separate RideApi client and not
     * through globalErrorHandlingApi.
     */
    override suspend fun acceptRide(
        id: String,
        param: AcceptRideParam,
    ): RideModel =
        longWaitApi.acceptRide(id, param)

    override suspend fun adConfirm(
        id: String,
        param: AcceptRideParam,
    ): RideModel = globalErrorHandlingApi.adConfirm(id, param)

    override suspend fun addB2bRide(rideId: String) {
        rideLocalDataSource.addB2bRide(rideId)
    }

    override suspend fun addEtaMessageForRide(rideId: String, etaValue: String) {
        rideLocalDataSource.addEtaMessageForRide(rideId, etaValue)
    }

    override suspend fun addFailedMessage(message: RideWithFailedMessage) {
        rideLocalDataSource.addFailedMessage(message)
    }

    override suspend fun addReservationRideLatestStatus(ride: RideModel) {
        rideLocalDataSource.addReservationRideLatestStatus(ride)
    }

	// driver 가 직접 미터콜중 취소 시
    fun cancelMeterRide(id: String): Observable<Resource<RideModel>> {
        // Like the other meter-ride calls, loadRemote throws "empty_current_ride" or
        // "ride_id_not_matched" while the call is being built, before any request, unless the
        // cached current ride has exactly this id.
        return object : NetworkBoundResource<RideModel>() {
            /**
             * On success the cache is reset to Optional(null) instead of holding the returned
             * ride. Every guarded meter call after a cancel therefore throws empty_current_ride
             * until createMeterRide or currentMeterRides fills the cache again.
             */
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (id == ride.id) {
                            // Only the id and the DRIVER_CANCELED status are sent; no other ride
                            // fields are set on the param.
                            val param = UpdateRideParam(
                                id = id,
                                rideStatus = RideStatus.DRIVER_CANCELED.value
                            )

                            globalErrorHandlingApi.updateRide(param.id, param)
                                .doOnNext { currentRideSubject.onNext(Optional(null)) }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

    override suspend fun cancelRide(
        id: String,
        rideCancelParam: RideCancelParam,
    ): RideModel = globalErrorHandlingApi.cancelRide(id, rideCancelParam)

    /**
     * Rx counterpart of checkCancelWarningAsSuspend. It hits the same warning check but wraps the
     * result in Resource states.
     */
    fun cancelWarning(cancelWarningParam: CancelWarningParam): Observable<Resource<CancelWarningModel>> {
        return object : NetworkBoundResource<CancelWarningModel>() {
            override fun loadRemote(): Observable<CancelWarningModel> {
                return globalErrorHandlingApi.checkCancelWarning(cancelWarningParam)
            }
        }.asObservable()
    }

    /**
     * Returns the model directly, so server errors surface as exceptions to the coroutine caller
     * instead of as a Resource error.
     */
    override suspend fun checkCancelWarningAsSuspend(cancelWarningParam: CancelWarningParam): CancelWarningModel =
        globalErrorHandlingApi.checkCancelWarningAsSuspend(cancelWarningParam)

    /**
     * Guarded by the cached ride id like the other meter calls. The returned ride replaces the
     * cache, so later guarded calls see the updated payment state.
     */
    fun checkPay(id: String): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (id == ride.id) {
                            globalErrorHandlingApi.checkRidePayment(id)
                                .doOnNext { currentRideSubject.onNext(Optional(it)) }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

    /**
     * Calls the same payment endpoint as checkPay but skips the id guard and leaves
     * currentRideSubject untouched.
     */
    fun checkRidePayment(id: String): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return globalErrorHandlingApi.checkRidePayment(id)
            }
        }.asObservable()
    }

    override suspend fun checkScheduledMaintenance(
        region: String,
        city: String,
    ): CheckScheduledMaintenanceResponse =
        globalErrorHandlingApi.checkScheduledMaintenance(region, city)

    override suspend fun checkWaitingFeeConfig(region: String): WaitingFeeConfigResponse =
        globalErrorHandlingApi.checkWaitingFeeConfig(region)

    override suspend fun clearB2bRide() {
        rideLocalDataSource.clearB2bRide()
    }

    override suspend fun clearConfirmedDispatchRideId() {
        rideLocalDataSource.clearConfirmedDispatchRideId()
    }

    override suspend fun clearFailedMessageList() {
        rideLocalDataSource.clearFailedMessageList()
    }

    /**
     * No guard, because this call is what fills the cache. Each guarded meter call depends on the
     * ride stored here or by currentMeterRides.
     */
    fun createMeterRide(meterRideParam: MeterRideParam): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return globalErrorHandlingApi.createMeterRide(meterRideParam)
                    .doOnNext { currentRideSubject.onNext(Optional(it)) }
            }
        }.asObservable()
    }

    fun currentMeterRides(
        regionCode: String,
        active: Boolean = true,
    ): Observable<Resource<Paged<RideModel>>> {
        return object : NetworkBoundResource<Paged<RideModel>>() {
            override fun loadRemote(): Observable<Paged<RideModel>> {
                // The first ride of the page becomes the current ride. An empty page stores
                // Optional(null), which clears the cache.
                return globalErrorHandlingApi.listRides(
                    regionCode = regionCode
                ).doOnNext { paged ->
                    currentRideSubject.onNext(Optional(paged.content.firstOrNull()))
                }
            }

            // Serves the cached current ride as a single-item page
            override fun loadLocal(): Observable<Optional<Paged<RideModel>?>> {
                // take(1) is needed because the BehaviorSubject replays its latest value and never
                // completes. Without it the local source would stay open. A cached ride R becomes
                // Paged([R], 1), and an empty cache maps to Optional(null).
                return currentRideSubject.hide().take(1L)
                    .map { Optional(it.value?.let { ride -> Paged(listOf(ride), 1) }) }
            }

            /**
             * The active flag only controls whether a remote fetch happens; it is not sent to
             * listRides.
             */
            override fun shouldFetch(data: Paged<RideModel>?): Boolean = active
        }.asObservable()
    }

    override suspend fun clearUpcomingRideCheckTime(time: DateTime) {
        rideLocalDataSource.clearUpcomingRideCheckTime(time)
    }

    override suspend fun confirmIxroMex(rideId: String): RideModel =
        globalErrorHandlingApi.confirmChangeDestination(rideId)

    override suspend fun deleteFailedMessageListItem(rideId: String, createdAt: Long) {
        rideLocalDataSource.deleteFailedMessageListItem(rideId, createdAt)
    }

    override suspend fun deleteReservationRideLatestStatus(rideId: String) {
        rideLocalDataSource.deleteReservationRideLatestStatus(rideId)
    }

    /**
     * Suspend variant that uses globalErrorHandlingApi and stores the response as the current
     * ride. updateRide does the same through the plain api client.
     */
    override suspend fun deprecatedUpdateRide(ride: UpdateRideParam): RideModel {
        val response = globalErrorHandlingApi.updateRideAsSuspend(ride.id, ride)
        currentRideSubject.onNext(Optional(response))
        return response
    }

    /**
     * Deletes rideId from the local rejected list before fetching, so the requested ride is not
     * filtered out. Example: for rides A (pending, paid), B (payment null) and C (id in rejected
     * list), only A is returned and B is rejected.
     */
    override suspend fun fetchFilteredNearbyRides(
        shouldFetch: Boolean,
        rideId: String?,
        online: Boolean,
    ): NearbyRideRequestsResponse {
        if (rideId != null) {
            removeRejectedRide(rideId)
        }
        return fetchNearbyRides(shouldFetch, rideId, online).let { response ->
            val rejectedRideIds = fetchRejectedRideIdsFromLocal().toSet()

            val filteredRides = mutableListOf<RidePingModel>()
            response.rides.forEach { ride ->
                val isRejected = rejectedRideIds.contains(ride.id)
                val isPending = ride.rideStatusEnum == RideStatus.PENDING
                // payment 존재 안하는 경우 서버에서 다시 rejectRide api 호출
                if (ride.payment == null) {
                    // rejectRide is awaited inside the loop, one network call per ride without
                    // payment. It also records the id locally, so the next call filters it as
                    // rejected.
                    rejectRide(ride.id)
                }

                if (ride.payment != null && !isRejected && isPending) {
                    filteredRides.add(ride)
                }
            }

            response.copy(rides = filteredRides)
        }
    }

    /**
     * Holds the id that was at the top of the list on the previous call. fetchNearbyRides reads
     * and writes it to keep that ride in first place.
     */
    private var currentRideId: String? = null
    /**
     * Hits the server only when nothing is cached or shouldFetch is true. Otherwise it returns the
     * cached response with no network call and no new emissions. The ordering and cleanup below
     * run on both paths.
     */
    override suspend fun fetchNearbyRides(
        shouldFetch: Boolean,
        rideId: String?,
        online: Boolean,
    ): NearbyRideRequestsResponse {
        val state = mutableNearbyRideRes.value

        return if (state == null || shouldFetch) {
            globalErrorHandlingApi.getNearbyRides(rideId, online).let {
                if (it.ongoing != null && it.next != null) {
                    // 진행중인 콜이 있으면서 예약콜이 있을때 예약콜은 안보여주도록 rides 를 빈값으로
                    it.copy(rides = emptyList())
                } else it
            }.also { onFetchNearbyRides(it) }
        } else {
            state
        }.also { response ->
            if (response.ongoing == null && response.next == null) {
                clearConfirmedDispatchRideId()
            }

            // Drops event flows for categories the response no longer has, so stale Firebase
            // updates for a finished ride stop.
            if (response.ongoing == null) {
                rideEventSource.clear(RideEventFlowRegistry.RideCategory.OnGoing)
            }

            if (response.next == null) {
                rideEventSource.clear(RideEventFlowRegistry.RideCategory.Next)
            }

            // Finds the previously top ride only if it has moved off index 0. singleOrNull yields
            // null when it is absent, already first, or present more than once.
            val changeToActiveRide =
                response.rides.filterIndexed { index, ridePingModel ->
                    ridePingModel.id == currentRideId && index != 0
                }.singleOrNull()
            // This return exits fetchNearbyRides itself, not only the lambda. The new top ride is
            // remembered, or null when rides is empty.
            if (changeToActiveRide == null) {
                currentRideId = response.rides.firstOrNull()?.id
                return response
            }

            // A LinkedHashSet keeps insertion order and skips the second copy of the same
            // instance. For currentRideId B and rides [A, B, C], the result is [B, A, C]. The
            // reordered list goes only to the caller; nearbyRideRes keeps the server order.
            val filteredList = mutableSetOf<RidePingModel>()
            filteredList.add(changeToActiveRide)
            filteredList.addAll(response.rides)

            currentRideId = changeToActiveRide.id
            return response.copy(rides = filteredList.toList())
        }
    }

    override suspend fun fetchRejectedRideIdsFromLocal(): List<String> {
        return rideLocalDataSource.fetchRejectedRideIdsFromLocal()
    }

    override suspend fun fetchRideAsSuspend(rideId: String): RideModel {
        return globalErrorHandlingApi.fetchRideAsSuspend(rideId)
    }

    override suspend fun getAvailableCancelReason(id: String): AvailableCancelReasonDto {
        return globalErrorHandlingApi.getAvailableCancelReason(id)
    }

	// driver 가 직접 미터콜 종료
	fun finishMeterRide(id: String, destination: LatLngPoint): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (id == ride.id) {
                            val param = UpdateRideParam(
                                id = id,
                                rideStatus = RideStatus.FINISHED.value,
                                destination = destination,
                            )

                            globalErrorHandlingApi.updateRide(param.id, param)
                                .doOnNext { currentRideSubject.onNext(Optional(it)) }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

	/**
	 * Guarded by the cached ride id. Unlike finishMeterRide it also sends distance and payment
	 * details in the same update.
	 */
	fun finishSGMeterRide(
        id: String,
        distance: Double,
        paymentMethod: PaymentMethods,
    ): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (id == ride.id) {
                            val orderStatus =
                                if (paymentMethod in listOf(PaymentMethods.CASH)) {
                                    OrderStatus.PAID.value
                                } else {
                                    OrderStatus.PAYING.value
                                }
                            val param = UpdateRideParam(
                                id = id,
                                rideStatus = RideStatus.FINISHED.value,
                                payStatus = orderStatus,
                                distance = distance,
                                paymentMethod = paymentMethod.value.uppercase(Locale.getDefault())
                            )
                            // The method value is uppercased with the device's default locale
                            // before it is sent.
                            globalErrorHandlingApi.updateRide(id, param).doOnNext {
                                currentRideSubject.onNext(Optional(it))
                            }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

    override suspend fun getFailedMessageList(rideId: String): List<RideWithFailedMessage> {
        return rideLocalDataSource.getFailedMessageList(rideId)
    }

    /**
     * Each collection listens to v2/rides/<id> in the regional database picked by country. At most
     * one listener per ride id is kept in firebaseListeners, so a new collector for the same id
     * replaces the older one.
     */
    fun getFirebaseMeterRide(
        id: String,
        country: String?,
    ): Flow<FirebaseRentalModel> {
        return callbackFlow {
            val databaseReference =
                firebaseDataSource
                    .getRegionalDBInstance(country).reference
                    .child("v2/rides").child(id)

            val newListener = FirebaseRentalListener(this)
            // Removing the old listener and registering the new one happen under one
            // companion-level mutex. Two collectors starting at once cannot both stay attached to
            // the same id.
            firebaseMeterRideMutex.withLock {

                // 기존 리스너 해제 및 교체
                firebaseListeners.remove(id)?.let {
                    databaseReference.removeEventListener(it)
                }
                databaseReference.addValueEventListener(newListener)
                firebaseListeners[id] = newListener
            }

            // 플로우가 취소될 때 리스너 정리
            awaitClose {
                // The two-argument remove deletes the entry only if it still maps to this
                // listener. An older flow closing after being replaced does not drop the newer
                // collector's entry.
                firebaseListeners.remove(id, newListener)
                databaseReference.removeEventListener(newListener)
            }
        }
    }

    /**
     * rideMutex serializes getEventFlow calls, so concurrent requests for the same id and category
     * go through the registry one at a time.
     */
    override suspend fun getFirebaseRide(
        id: String,
        region: String,
        target: RideEventFlowRegistry.RideCategory,
    ): SharedFlow<FirebaseRentalModel> {
        return rideMutex.withLock {
            rideEventSource.getEventFlow(
                id,
                firebaseDataSource.getRegionalDBInstance(region),
                target
            )
        }
    }

    override suspend fun getLatestAdvCheckTime(): DateTime? {
        return preference.latestAdvCheckTime
    }

    override suspend fun getNextAdvCheckTime(): DateTime? {
        return preference.nextAdvCheckTime
    }

    override suspend fun getProxyPhone(rideId: String): ProxyPhoneResponse {
        return globalErrorHandlingApi.getProxyPhone(rideId)
    }

    override suspend fun getReservationJobCount(lastCheckedAt: Long): ReservationJobCountResponse {
        return globalErrorHandlingApi.getReservationJobCount(ReservationJobCountRequest(lastCheckedAt))
    }

    /**
     * The same pageSize is used for the first load and for each later page. The factory builds a
     * fresh paging source on every invalidation, each backed by this repository.
     */
    override suspend fun getReservationJobPagingData(param: ReservationJobSearchPagingSource.ReservationJobSearchParam): Flow<PagingData<PelleTorListItem>> {
        return with(
            Pager(
                config = PagingConfig(
                    pageSize = param.pageSize,
                    enablePlaceholders = true,
                    initialLoadSize = param.pageSize,
                ),
                pagingSourceFactory = { ReservationJobSearchPagingSource(this, param) }
            )
        ) { flow }
    }

    /**
     * Uses the plain api client. Size and page go as separate arguments, while the time window and
     * the two points are packed into the body object.
     */
    override suspend fun getReservationJobSearch(param: ReservationJobSearchParameters): PageRideResponse {
        return api.getReservationJobSearch(
            param.size,
            param.page,
            ReservationJobSearchBodyParameter(
                param.fromTime,
                param.toTime,
                param.pickUpPoint,
                param.destinationPoint,
            )
        )
    }

    override suspend fun getReservationRideLatestStatus(rideId: String): ReservationRideLatestStatus? {
        return rideLocalDataSource.getReservationRideLatestStatus(rideId)
    }

    override suspend fun getReservationUpComing(): List<RideModel> {
        return globalErrorHandlingApi.getReservationUpComing()
    }

    override suspend fun getRoute(params: GetRouteRequestParam): SimpleRouteResponse {
        return globalErrorHandlingApi.getRoute(params)
    }

    /**
     * Backed by a PublishSubject, so subscribers get only messages sent after they subscribe. The
     * stream also carries the null messages passed to updateMessage.
     */
    val pushMessage: Observable<Optional<RemoteMessage?>> get() = pushMessageSubject

    override suspend fun getUpcomingRideCheckTime(rideId: String): DateTime? {
        return rideLocalDataSource.getUpcomingRideCheckTime(rideId)
    }

    /**
     * Drains the buffer. It returns a copy of the messages in arrival order and empties the list,
     * so each message is handed out once.
     */
    override fun handlePendingPushMessage(): List<Optional<RemoteMessage>> {
        return pendingPushMessages.toMutableList().also {
            pendingPushMessages.clear()
        }
    }

    /**
     * Same drain pattern as handlePendingPushMessage, applied to the reminded buffer.
     */
    override fun handleRemindedPushMessage(): List<Optional<RemoteMessage>> {
        return remindedPushMessages.toMutableList().also {
            remindedPushMessages.clear()
        }
    }

    override suspend fun insertConfirmedDispatchRideId(id: String) {
        rideLocalDataSource.insertConfirmedDispatchRideId(id)
    }

    override suspend fun isB2bRide(rideId: String): Boolean = rideLocalDataSource.isB2bRide(rideId)

    override suspend fun isIxroMexConfirmed(rideId: String): Boolean {
        return rideLocalDataSource.isIxroMexConfirmed(rideId)
    }

    override suspend fun isDispatchRideConfirmed(id: String): Boolean {
        return rideLocalDataSource.isDispatchRideConfirmed(id)
    }

    override suspend fun isEtaMessageChosenByRideId(rideId: String): Boolean {
        return rideLocalDataSource.isEtaMessageChosenByRideId(rideId)
    }

    override suspend fun mddConfirm(
        id: String,
        param: AcceptRideParam,
    ): RideModel = globalErrorHandlingApi.mddConfirm(id, param)

    override suspend fun preFraudsCheck(preFraudsCheckParam: PreFraudsCheckParam): PreFraudsCheckResponse =
        globalErrorHandlingApi.preFraudsCheck(preFraudsCheckParam)

    override suspend fun recordPingReceived(receivedPingParam: ReceivedPingParam): Response<Void> =
        globalErrorHandlingApi.recordPingReceived(receivedPingParam)


    override suspend fun refreshToken(oAuthParam: OAuthParam): TokenModel =
        globalErrorHandlingBasicApi.refreshTokenAsSuspend(oAuthParam)

    /**
     * Reads the current ids synchronously and stops on Empty or any other model type. The list is
     * cleared first so the UI resets before any reject request finishes.
     */
    fun rejectAllRideList() {
        val rideIds = when (val values = newRideRequestReceived.value) {
            is NewRidePingRepoModel.B2bRide -> values.ids
            is NewRidePingRepoModel.BaseRide -> values.ids
            else -> return
        }

        if (rideIds.isEmpty()) return

        // 1. UI 및 대기 상태 즉시 초기화
        clearNewRideReceivedList()

        // 2. 거절 요청은 기다리지 않고 백그라운드에서 실행
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            // Rejections run one after another on a new IO scope. If one rejectRide throws, the
            // loop ends there and the later ids are not rejected.
            rideIds.forEach { id ->
                rejectRide(id)
            }
        }
    }

    override suspend fun rejectIxroMex(rideId: String): RideModel =
        globalErrorHandlingApi.rejectChangeDestination(rideId)

    /**
     * The local record is written before the server call. If the server call throws, the ride
     * still counts as rejected locally.
     */
    override suspend fun rejectRide(id: String) {
        rideLocalDataSource.rejectRide(id) // local reject
        globalErrorHandlingApi.rejectRide(id) // server reject
    }

    override suspend fun removeIxroMexConfirmStatus(rideId: String) {
        rideLocalDataSource.removeIxroMexConfirmStatus(rideId)
    }

    override suspend fun removeRecordedRejectedRideList() {
        rideLocalDataSource.removeRecordedRejectedRideList()
    }

    override suspend fun removeRejectedRide(id: String) {
        rideLocalDataSource.removeRejectedRide(id)
    }

	// 미터콜 payment 요청 
    fun requestMeterRidePay(
        id: String,
        paymentMethod: PaymentMethods,
    ): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (id == ride.id) {
                            // Same CASH-to-PAID rule as finishSGMeterRide. The ride status is
                            // copied from the cached ride, so only payment fields change.
                            val orderStatus =
                                if (paymentMethod in arrayOf(PaymentMethods.CASH)) {
                                    OrderStatus.PAID.value
                                } else {
                                    OrderStatus.PAYING.value
                                }
                            val param = UpdateRideParam(
                                id = id,
                                rideStatus = ride.rideStatus,
                                payStatus = orderStatus,
                                paymentMethod = paymentMethod.value.uppercase(Locale.getDefault())
                            )

                            globalErrorHandlingApi.updateRide(id, param)
                                .doOnNext { currentRideSubject.onNext(Optional(it)) }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

    /**
     * Unguarded: it sends the caller's param through changeRideStatus whatever ride is cached,
     * then stores the result as current.
     */
    fun requestRidePay(ride: UpdateRideParam): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return globalErrorHandlingApi.changeRideStatus(ride.id, ride)
                    .doOnNext { currentRideSubject.onNext(Optional(it)) }
            }
        }.asObservable()
    }

    override suspend fun reservationAccept(
        rideId: String,
        param: AcceptRideParam,
    ): RideModel = globalErrorHandlingApi.reservationAccept(rideId, param)

    override suspend fun reservationAcceptPreflight(rideId: String): ReservationPreflightResponse =
        globalErrorHandlingApi.reservationAcceptPreflight(rideId)

    override suspend fun reservationCancel(
        rideId: String,
        cancelParam: RideCancelParam,
    ): RideModel =
        globalErrorHandlingApi.reservationCancel(rideId, cancelParam)

    override suspend fun reservationConfirm(rideId: String): RideModel =
        globalErrorHandlingApi.reservationConfirm(rideId)

    override suspend fun reviewRide(id: String, rateParam: RateParam): SimpleResponse =
        globalErrorHandlingApi.reviewRide(id, rateParam)

    /**
     * Stores the collapse state in a StateFlow, so repeating the current state does not notify
     * collectors.
     */
    fun saveB2bJobCardBehavior(behavior: CollapseState) {
        mutableB2bJobCardBehavior.tryEmit(behavior)
    }

    override suspend fun saveIxroMexConfirmStatus(rideId: String) {
        rideLocalDataSource.saveIxroMexConfirmStatus(rideId)
    }

    override suspend fun saveLatestAdvCheckTime(time: DateTime) {
        preference.latestAdvCheckTime = time
    }

    override suspend fun saveNextAdvCheckTime(time: DateTime) {
        preference.nextAdvCheckTime = time
    }

    /**
     * Appends without deduplication, so the same message saved twice is handed out twice.
     */
    override fun savePendingPushMessage(message: RemoteMessage) {
        pendingPushMessages.add(Optional(message))
    }

    /**
     * Messages carrying a sendbird data key are deduplicated to one entry, and all others are
     * appended as they come.
     */
    override fun saveRemindedPushMessage(message: RemoteMessage) {

        if (message.data["sendbird"] != null) {
            val targetItem = remindedPushMessages.firstOrNull {
                it.value?.data?.get("sendbird") != null
            }

            // Keep only the newest sendbird reminder
            targetItem?.value?.let { currentMsg ->
                if (message.sentTime > currentMsg.sentTime) {
                    remindedPushMessages.remove(targetItem)
                    remindedPushMessages.add(Optional(message))
                }
                return
            }
            // Reached only when no sendbird reminder is buffered yet.
            remindedPushMessages.add(Optional(message))
        } else {
            remindedPushMessages.add(Optional(message))
        }

    }

    override suspend fun saveRideChatMessage(
        rideId: String,
        bodyParts: List<MultipartBody.Part>,
        fileParts: List<MultipartBody.Part>,
    ) {
        globalErrorHandlingApi.saveRideChatMessage(rideId, bodyParts, fileParts)
    }

    override suspend fun saveUpcomingRideCheckTime(
        rideId: String,
        rideStatTime: DateTime,
        checkTime: DateTime,
    ) {
        rideLocalDataSource.saveUpcomingRideCheckTime(rideId, rideStatTime, checkTime)
    }

    /**
     * Calls the same endpoint with the same arguments as reviewRide.
     */
    override suspend fun skipRideReview(id: String, rateParam: RateParam): SimpleResponse =
        globalErrorHandlingApi.reviewRide(id, rateParam)

    /**
     * Uses StateFlow semantics, so a value equal to the current one does not notify collectors.
     */
    override fun updateLongRidePush(notification: LongRidePushModel?) {
        mutableLongRidePush.value = notification
    }

    /**
     * Every message, null included, is forwarded to pushMessage before any filtering.
     */
    fun updateMessage(message: RemoteMessage?) {
        pushMessageSubject.onNext(Optional(message))

        if (message == null) return

        val notification = Notification.fromType(message.data["type"])
        // Only cancel and expire notifications go on to remove a pending new-ride entry.
        if (notification !in listOf(
                Notification.RIDE_CANCELED,
                Notification.RIDE_EXPIRED
            )
        ) return

        // Takes the id from "ri" and falls back to "rn". If both are missing, nothing is removed.
        val rideId = message.data["ri"]
            ?: message.data["rn"] ?: return

        removeNewRideReceived(rideId)
    }

    /**
     * Guarded by the cached ride id. Only positive fees become entries: toll 2.5 with etc 0 sends
     * one TOLL_FEE entry, and zero for both sends an empty list.
     */
    fun updateMeterRideFee(
        id: String,
        tollFee: Double,
        etcFee: Double,
    ): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (id == ride.id) {
                            // Falls back to SGD when the cached ride has no currency.
                            val currency = ride.currency ?: Currency.SGD
                            val fareList = ArrayList<AdditionalFare>()
                            if (tollFee > 0) {
                                fareList.add(
                                    AdditionalFare(
                                        AdditionalFareType.TOLL_FEE.value,
                                        tollFee,
                                        currency,
                                    )
                                )
                            }
                            if (etcFee > 0) {
                                fareList.add(
                                    AdditionalFare(
                                        AdditionalFareType.ETC.value,
                                        etcFee,
                                        currency,
                                    )
                                )
                            }

                            // The cached ride's status is resent unchanged, so only the fare list
                            // is updated.
                            val param = UpdateRideParam(
                                id = id,
                                rideStatus = ride.rideStatus,
                                additionalFares = fareList
                            )
                            globalErrorHandlingApi.updateRide(id, param)
                                .doOnNext { currentRideSubject.onNext(Optional(it)) }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

    override suspend fun updateReservationRideLatestStatus(ride: RideModel) {
        rideLocalDataSource.updateReservationRideLatestStatus(ride)
    }

    /**
     * Uses the plain api client, unlike deprecatedUpdateRide, and stores the result as the current
     * ride.
     */
    override suspend fun updateRide(ride: UpdateRideParam): RideModel {
        return api.updateRideAsSuspend(ride.id, ride).also { model ->
            currentRideSubject.onNext(Optional(model))
        }
    }

    /**
     * The flow has no replay or buffer. With no collectors the message is lost; with collectors,
     * emit suspends until each one has received it.
     */
    suspend fun updateSendBirdMessage(message: SendBirdDataModel) {
        mutableSendBirdMessageFlow.emit(message)
    }

	// driver 가 미터콜 payment 요청 
    fun requestMeterRidePay(updateRideParam: UpdateRideParam): Observable<Resource<RideModel>> {
        return object : NetworkBoundResource<RideModel>() {
            override fun loadRemote(): Observable<RideModel> {
                return currentRideSubject.value?.let { comp ->
                    comp.value?.let { ride ->
                        if (updateRideParam.id == ride.id) {
                            globalErrorHandlingApi.changeRideStatus(updateRideParam.id, updateRideParam)
                                .doOnNext { currentRideSubject.onNext(Optional(it)) }
                        } else {
                            throw Exception("ride_id_not_matched")
                        }
                    } ?: throw Exception("empty_current_ride")
                } ?: throw Exception("empty_current_ride")
            }
        }.asObservable()
    }

	// current ride updated
    private val currentRideSubject: BehaviorSubject<Optional<RideModel?>> =
        BehaviorSubject.createDefault(Optional(null))

    /**
     * Written only by onFetchNearbyRides, from the ongoing field of each freshly fetched response.
     */
    private val mutableOnGoingRide = MutableStateFlow<RideModel?>(null)
    val onGoingRide: StateFlow<RideModel?> = mutableOnGoingRide.asStateFlow()
    private val pushMessageSubject = PublishSubject.create<Optional<RemoteMessage?>>()

    /**
     * Internal so code outside the class in this module can write it. Every write made here
     * happens under newRideReceivedMutex.
     */
    internal val mutableNewRideRequestReceived =
        MutableStateFlow<NewRidePingRepoModel>(NewRidePingRepoModel.Empty)
    val newRideRequestReceived: StateFlow<NewRidePingRepoModel> = mutableNewRideRequestReceived.asStateFlow()

    /**
     * Plain lists, filled by the save methods and drained by the handle methods.
     */
    private val pendingPushMessages = mutableListOf<Optional<RemoteMessage>>()

    private val remindedPushMessages = mutableListOf<Optional<RemoteMessage>>()

    private val mutableSendBirdMessageFlow = MutableSharedFlow<SendBirdDataModel>()
    val sendBirdMessageSharedFlow: SharedFlow<SendBirdDataModel> =
        mutableSendBirdMessageFlow

    /**
     * Each repository instance has its own registry. Only the mutex guarding it is shared across
     * instances.
     */
    private val rideEventSource = RideEventFlowRegistry()

    /**
     * Maps ride id to the listener currently attached for that ride. getFirebaseMeterRide keeps at
     * most one entry per id.
     */
    private val firebaseListeners = ConcurrentHashMap<String, ValueEventListener>()

    // B2B job card collapse state
    private val mutableB2bJobCardBehavior =
        MutableStateFlow(CollapseState.Expanded)
    val b2bJobCardBehavior: StateFlow<CollapseState> = mutableB2bJobCardBehavior.asStateFlow()

    /**
     * Null until the first server fetch. While it stays null, fetchNearbyRides always calls the
     * server.
     */
    private val mutableNearbyRideRes = MutableStateFlow<NearbyRideRequestsResponse?>(null)
    val nearbyRideRes: StateFlow<NearbyRideRequestsResponse?> = mutableNearbyRideRes.asStateFlow()

    // Latest long ride push
    private val mutableLongRidePush = MutableStateFlow<LongRidePushModel?>(null)
    val longRidePush: StateFlow<LongRidePushModel?> = mutableLongRidePush.asStateFlow()

    /**
     * Read once at construction, so later preference changes are not reflected in this value.
     */
    val shouldDisplayVoucherLabel: Boolean =
        preference.shouldDisplayVoucherLabel()

    /**
     * Companion members are shared by every OrderRepository instance. The mutexes therefore
     * serialize work across instances, and all launched work runs on one IO scope.
     */
    companion object {
        private val lock = Any()
        private val rideMutex = Mutex() // firebase ride event flow synchronize
        // SupervisorJob keeps one failed launch from cancelling the other coroutines on this
        // scope.
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        internal val newRideReceivedMutex = Mutex() // for new ride received mutex
        
        private val firebaseMeterRideMutex = Mutex() // for firebase meter ride listeners
    }
}
