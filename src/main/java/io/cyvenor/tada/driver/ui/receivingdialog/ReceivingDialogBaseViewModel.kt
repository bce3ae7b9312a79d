/*
 * Drives the incoming-ride dialog for a driver. It fetches nearby ride requests, drops the ones
 * the driver rejected, and turns the first remaining ride into an order card exposed through
 * nextJobCard. After observePushMessage is called, push messages from orderRepository go to
 * dispatchPushMessage, which either refetches rides or shows alerts, depending on the notification
 * type. rideList and rejectedRideIds are shared state: rejectRide adds to the rejections and
 * rebuilds the card from what remains, a new-ride push clears that ride's rejection, and a
 * successful accept clears all rejections. Whenever no ride is left, onRidePingListIsEmpty fires a
 * one-shot event.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.api.Resource.ResourceError
import app.driver.api.Resource.ResourceLoading
import app.driver.api.Resource.ResourceSuccess
import app.driver.api.RideAcceptStatus
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DialogErrorResponseModel
import com.google.firebase.messaging.RemoteMessage
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.delivery.OrderCardRenderUseCase
import app.delivery.OrderCardRenderUseCase.OrderCardParams
import app.compose.util.SingleEvent
import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.Notification
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.toUri
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.type.OrderCardViewRenderModel
import io.cyvenor.tada.driver.ui.b2bridedialog.CollapseState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.Logger
import app.driver.repository.DeliveryRepository
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import usecase.AcceptRideUseCase
import usecase.AcceptRideUseCaseParam
import usecase.NearbyRidesUseCase2
import usecase.NearbyRidesUseCase2.NearbyRidesParam
import usecase.RejectRideUseCase

/**
 * applicationScope is used only by rejectRide, so the server reject call can outlive this view
 * model, while every other coroutine runs in viewModelScope.
 */
open class ReceivingDialogBaseViewModel(
    private val applicationScope: CoroutineScope,
    private val orderRepository: OrderRepository,
    private val deliveryRepository: DeliveryRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val preference: PreferenceStore,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val acceptRideUseCase: AcceptRideUseCase,
    private val rejectRideUseCase: RejectRideUseCase,
    private val getOrderCardViewRenderModel: OrderCardRenderUseCase,
    private val resourceProvider: AppResources,
) : BaseViewModel() {

    /**
     * Holds the latest nearby-rides fetch so that getNearbyRidesWithoutRejected can tell whether
     * one is still active; nothing here cancels it.
     */
    private var nearbyRidesJob: Job? = null

    private val acceptRideResponseMutable = MutableLiveData<NearbyRideRequestsResponse>()
    val acceptRideResponse: LiveData<NearbyRideRequestsResponse> get() = acceptRideResponseMutable

    private var pingDisposable: Disposable? = null
    /**
     * The last fetched rides minus rejected ones, in the order the response gave them;
     * handleNearbyRides replaces it wholesale and removeRejectedRide trims it in place.
     */
    private var rideList: MutableList<RidePingModel> = arrayListOf()

    /**
     * Filled by removeRejectedRide, cleared for one id by an RR or NR push, and cleared entirely
     * by clearNewRideReceivedList.
     */
    private val rejectedRideIds = arrayListOf<String>()

    /**
     * Null until the first card is built; handleNearbyRides compares this card's ridePing id with
     * the first fetched ride to decide between rebuilding the card and only refreshing its id
     * list.
     */
    private val nextJobCardState = MutableStateFlow<OrderCardViewRenderModel?>(null)
    val nextJobCard: StateFlow<OrderCardViewRenderModel?> = nextJobCardState
    private val onRidePingListIsEmptyMutable = MutableLiveData<SingleEvent<Unit>>()
    val onRidePingListIsEmpty: LiveData<SingleEvent<Unit>> = onRidePingListIsEmptyMutable
    private val fetchCurrentDeliveryRideMutable = MutableLiveData<Resource<DeliveryRideModel>>()
    val fetchCurrentDeliveryRide: LiveData<Resource<DeliveryRideModel>> get() = fetchCurrentDeliveryRideMutable
    /**
     * Created with no replay and no buffer, so an emission with no active collector is dropped,
     * and with collectors present emit suspends until each one has taken it.
     */
    private val showDeniedAcceptDialogFlow = MutableSharedFlow<DeniedAcceptUiModel>()
    val showDeniedAcceptDialog: SharedFlow<DeniedAcceptUiModel> = showDeniedAcceptDialogFlow.asSharedFlow()
    private val fakeLocationDetectedFlow = MutableSharedFlow<Unit>()
    val fakeLocationDetected: SharedFlow<Unit> = fakeLocationDetectedFlow.asSharedFlow()

    private val pushMessageMutable = MutableLiveData<RemoteMessage>()
    val pushMessage: LiveData<RemoteMessage> get() = pushMessageMutable

    override fun onCleared() {
        super.onCleared()
        pingDisposable?.dispose()
    }

    /**
     * Renders a card from the first ride plus the whole list; an error or loading result leaves
     * the current card in nextJobCardState untouched.
     */
    private suspend fun createNewOrderCard(ridePing: RidePingModel, rides: List<RidePingModel>) {
        val result = getOrderCardViewRenderModel(OrderCardParams(ridePing, rides))
        when (result) {
            is ResourceSuccess -> {
                val orderCardViewRenderModel: OrderCardViewRenderModel = result.dataModel.orderCardModel
                nextJobCardState.value = orderCardViewRenderModel
            }
            is ResourceError, ResourceLoading -> {
            }
        }
    }

    /**
     * For example, fetched [A,B,C] with B rejected gives rideList [A,C]; if the card already shows
     * A, only its idList becomes [A,C]; if it shows B or no card exists, a new card is built for
     * A.
     */
    private suspend fun handleNearbyRides(nearbyRideRequestsResponse: NearbyRideRequestsResponse) {
        rideList = nearbyRideRequestsResponse.rides.filter {
            it.id !in rejectedRideIds
        }.toMutableList()
        val currentCardRidePing = nextJobCard.value?.ridePing

        // Emptiness is judged on rideList, filtered by rejectedRideIds, which also supplies the
        // first ride and the ids shown on the card.
        val ridePing = rideList.firstOrNull()
            ?: run {
                onRidePingListIsEmptyMutable.value = SingleEvent(Unit)
                return
            }

        // When no card exists yet, this test fails and the when below falls to its else branch,
        // which also builds a new card.
        if (currentCardRidePing != null && ridePing.id != currentCardRidePing.id) {
            createNewOrderCard(ridePing, rides = rideList)
            return
        }

        when (ridePing.id) {
            currentCardRidePing?.id -> {
                updateNextJobCard(rides = rideList)
            }
            else -> {
                createNewOrderCard(ridePing, rides = rideList)
            }
        }
    }

    // Skips the request while a previous one is still running.
    private fun getNearbyRidesWithoutRejected(showAlert: Boolean = true, id: String? = null) {
        // A skipped call's showAlert flag and id are dropped, not queued for later.
        if (nearbyRidesJob?.isActive == true) return

        nearbyRidesJob = viewModelScope.launch {
            val getNearbyRidesResult = getNearbyRidesUseCase(NearbyRidesParam(showAlert, id))

            // An error or loading result leaves rideList and the card as they were.
            if (getNearbyRidesResult is ResourceSuccess) {
                handleNearbyRides(getNearbyRidesResult.dataModel)
            }
        }
    }

    /**
     * payment_failed stays silent. Errors that are not DialogErrorResponseModel, or that lack a
     * type, become a plain alert. A typed DeniedAccept error emits a dialog tied to the ride, and
     * any other type shows nothing.
     */
    private fun onReceivedAcceptRideError(response: ResourceError, rideId: String) {
        viewModelScope.launchOnLoading {
            val errorResponse = response.errorModel
            if (errorResponse?.code == "payment_failed") return@launchOnLoading

            if (errorResponse !is DialogErrorResponseModel || errorResponse.type == null) {
                val errorMessage = errorResponse?.message
                val defaultMessage = resourceProvider.getString(R.string.generic_error)
                // The null test after isNotNullNorBlank lets Kotlin treat errorMessage as a
                // non-null String in the else branch; otherwise the generic_error string is used.
                val message =
                    if (!errorMessage.isNotNullNorBlank() || errorMessage == null) defaultMessage else errorMessage
                Logger.d("Order> onAcceptRide for hailing failed: $message")
                showAlert(message)
                return@launchOnLoading
            }

            when (errorResponse.type) {
                RideAcceptStatus.DeniedAccept -> {
                    // If either the title or the message is missing, no denied-accept dialog is
                    // emitted.
                    val title = errorResponse.title ?: return@launchOnLoading
                    val message = errorResponse.message ?: return@launchOnLoading
                    showDeniedAcceptDialogFlow.emit(DeniedAcceptUiModel(title, message, rideId = rideId))
                }
                else -> {
                }
            }
        }
    }

    /**
     * Records the id first so later fetches keep filtering it out, then trims the local list
     * without refetching. For example, rejecting A from [A,C] builds a card for C, while rejecting
     * the only ride fires the empty event.
     */
    private suspend fun removeRejectedRide(id: String) {
        rejectedRideIds.add(id)
        rideList.removeAll {
            it.id == id
        }

        rideList.firstOrNull()?.let {
            createNewOrderCard(it, rideList)
        } ?: run {
            onRidePingListIsEmptyMutable.value = SingleEvent(Unit)
            return
        }
    }

    /**
     * Keeps the card's ride and rendered content and replaces only idList with the current ride
     * ids; with no card present, it fires the empty event instead.
     */
    private fun updateNextJobCard(rides: List<RidePingModel>) {
        val rideIds = rides.map { it.id }
        val orderCard = nextJobCard.value
        orderCard?.let {
            nextJobCardState.value = it.copy(idList = rideIds)
        } ?: run {
            onRidePingListIsEmptyMutable.value = SingleEvent(Unit)
        }
    }

    private fun remindPushMessage(message: RemoteMessage) {
        orderRepository.saveRemindedPushMessage(message)
    }

    /**
     * A missing or unknown type is ignored. All the cancel, expire and assign types, plus RR and
     * NR, refetch only while onlineState is true, whereas RR_ASSIGNED refetches regardless.
     */
    private fun dispatchPushMessage(remoteMessage: RemoteMessage) {
        Notification.fromType(remoteMessage.data["type"])?.let {
            when (it) {
                Notification.RR, Notification.NR -> {
                    if (!onlineState)
                        return
                    // The id is read from key rn, falling back to ri. Removing it from
                    // rejectedRideIds lets a re-sent request appear again after an earlier
                    // rejection, and the id is also passed to the fetch with showAlert set to
                    // true.
                    val ridePingId = remoteMessage.data["rn"] ?: remoteMessage.data["ri"]
                    ridePingId?.let {
                        rejectedRideIds.remove(it)
                    }
                    getNearbyRidesWithoutRejected(true, ridePingId)
                }
                Notification.CANCEL,
                Notification.RR_EXPIRED,
                Notification.RR_CANCELED,
                Notification.RIDE_EXPIRED,
                Notification.RIDE_CANCELED,
                Notification.RIDE_ASSIGNED -> {
                    if (!onlineState)
                        return
                    getNearbyRidesWithoutRejected()
                }
                Notification.RR_ASSIGNED -> {
                    getNearbyRidesWithoutRejected()
                }
                Notification.HOURLY_RENTAL_EXPIRED -> {
                    // Without an m entry, nothing is shown or saved; with one, the text is shown
                    // as an alert and the whole message goes to saveRemindedPushMessage.
                    remoteMessage.data["m"]?.let { message ->
                        showAlert(message)
                        remindPushMessage(remoteMessage)
                    } ?: run {
                        return@let
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * A non-null rideId turns on the fetch alert and is passed along as the id; with null, the
     * fetch runs with the alert off.
     */
    fun initNearbyRides(rideId: String? = null) {
        getNearbyRidesWithoutRejected(rideId != null, rideId)
    }

    /**
     * The request runs on the io scheduler, and each Resource is posted to
     * fetchCurrentDeliveryRide on the main thread; the subscription is added to disposables.
     */
    fun getDeliveryRide(rideId: String) {
        deliveryRepository.getRide(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fetchCurrentDeliveryRideMutable.value = it }
            .addTo(disposables)
    }

    /**
     * Sends the IMEI together with Build.MODEL. On success, all rejections and the repository's
     * new-ride list are cleared before the response is published. A fake-GPS result rejects the
     * ride and then emits fakeLocationDetected. An error refetches rides before routing to
     * onReceivedAcceptRideError.
     */
    fun acceptRide(id: String, imei: String) {
        viewModelScope.launchOnLoading {
            when (
                val result = acceptRideUseCase(
                    AcceptRideUseCaseParam(
                        rideId = id,
                        param = AcceptRideParam(imei, deviceName = Build.MODEL)
                    )
                )
            ) {
                is ResourceSuccess -> when (val data = result.dataModel) {
                    is AcceptRideUseCase.AcceptRideResult.AcceptRide -> {
                        clearNewRideReceivedList()
                        acceptRideResponseMutable.value = data.nearbyRideRequestsResponse
                    }
                    AcceptRideUseCase.AcceptRideResult.FakeGpsDetected -> {
                        rejectRide(id)
                        fakeLocationDetectedFlow.emit(Unit)
                    }
                }
                is ResourceError -> {
                    getNearbyRidesWithoutRejected()
                    onReceivedAcceptRideError(result, id)
                }
                ResourceLoading -> {
                }
            }
        }
    }

    /**
     * The local removal does not wait for the server call; the two coroutines run independently in
     * different scopes.
     */
    fun rejectRide(id: String) {
        applicationScope.launch { rejectRideUseCase(id) }
        viewModelScope.launch { removeRejectedRide(id) }
    }

    /**
     * Messages with no type entry in their data are filtered out before dispatch. Each call adds
     * another subscription, so it should be called once per view model to avoid dispatching each
     * message more than once.
     */
    fun observePushMessage() {
        orderRepository.pushMessage
            .filter { it.value?.data?.get("type") != null }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { optionalMessage ->
                optionalMessage.value?.let {
                    dispatchPushMessage(it)
                }
            }
            .addTo(disposables)
    }

    /**
     * Also runs after a successful accept, so rides rejected before that accept can appear again
     * on the next fetch.
     */
    fun clearNewRideReceivedList() {
        rejectedRideIds.clear()
        orderRepository.clearNewRideReceivedList()
    }

    fun saveB2bJobCardBehavior(behavior: CollapseState) {
        orderRepository.saveB2bJobCardBehavior(behavior)
    }

    fun getSound(packageName: String): Uri = preference.notificationSound.toUri(packageName, preference.region)

    fun getB2bJobCardBehavior(): CollapseState = orderRepository.b2bJobCardBehavior.value

    fun getCity(): City? = driverRepository.city

    /**
     * Falls back to Private when no driver type is stored.
     */
    fun getDriverType() = preference.driverType ?: DriverType.Private

    fun getRegion(): RegionConfiguration? = driverRepository.region

    /**
     * Read from the repository on every access; it gates most of the push-triggered refetches in
     * dispatchPushMessage.
     */
    val onlineState: Boolean get() = driverRepository.onlineState.value
}
