/*
 * Backs the driver's delivery screens: it sends delivery, ride, route, payment, chat and
 * admin-confirmation requests through repositories and use cases, and publishes each result into
 * its own LiveData or SharedFlow for the UI to observe. Repository calls are RxJava streams that
 * run on the io scheduler, deliver on the main thread and are added to the shared disposables;
 * use-case calls run as coroutines in viewModelScope. Several actions zip a delivery update with a
 * ride update and then fire one refresh event, chosen by whether the map is skipped. The current
 * delivery ride is merged from two result streams. A separate interval timer polls payment status
 * until it is stopped or the view model is cleared.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.easiway.ewsharedlibrary.Models.ChatDialogCreateInfo
import com.prisania.easiway.ewsharedlibrary.Models.Params.DeliveryFailParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.SendBirdDataModel
import com.prisania.easiway.ewsharedlibrary.Models.SendbirdLastMessage
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.CacheMultiPartModel
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.CreateRouteParam
import io.cyvenor.tada.driver.model.param.DeliveryDepositRideParam
import io.cyvenor.tada.driver.model.param.DeliveryPayParam
import io.cyvenor.tada.driver.model.param.DeliveryUpdateStatusParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.param.UpdateDeliveryMoldParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse
import io.cyvenor.tada.driver.model.toLatLng
import io.cyvenor.tada.driver.ui.dialog.ConfirmRideDialog
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import app.telemetry.DriverEventLogger
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.driver.repository.DeliveryRepository
import app.driver.repository.OrderRepository
import app.bank.display.PreferenceStore
import app.bank.display.getTriggerStatus
import app.models2.BaseViewModel
import app.ui.toLocationInfoModel
import app.compose.util.LocalizedStringFormatter
import app.delivery.FinishDeliveryRideUseCase
import app.delivery.FinishDeliveryUseCase
import app.delivery.FinishDropOffActionUseCase
import app.delivery.FetchDeliveryConfigUseCase
import app.delivery.GetDeliveryParcelItemTypeUseCase
import app.delivery.GetDeliveryParcelItemTypeRequest
import app.delivery.ParcelTypeDomainModel
import app.delivery2.DeliveryRideFactory
import app.push2.SaveLastChatPushMessageUseCase
import webview.Optional
import logging.Logger
import transfer.TransferRideState
import transfer.WaitAdminRideCheckResult
import usecase.GetDeliveryUseCase
import usecase.WaitAdminRideCheckUseCase
import usecase.WaitAdminRideCheckParameter
import usecase.CheckAdminRideConfirmUseCase
import usecase.CheckAdminRideConfirmParameter
import usecase.CreateRouteUseCase
import usecase.CreateRouteParameters
import ride.usecase.CancelRideUseCase
import ride.usecase.CancelRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.GetRideParameters
import app.push.usecase.ValidLastChatPushMessageDuplicateUseCase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/**
 * Takes every repository and use case through its constructor and keeps no delivery data of its
 * own beyond the LiveData values, the transfer state, the payment-polling flag and timer, and the
 * region read at construction.
 */
class DeliveryViewModel(
    val deliveryRepository: DeliveryRepository,
    private val orderRepository: OrderRepository,
    private val preference: PreferenceStore,
    private val logger: DriverEventLogger,
    private val showByDeliveryRequestIdUseCase: GetDeliveryUseCase,
    private val waitAdminRideCheckUseCase: WaitAdminRideCheckUseCase,
    private val checkAdminRideConfirmUseCase: CheckAdminRideConfirmUseCase,
    private val createRouteUseCase: CreateRouteUseCase,
    private val getDeliveryParcelItemTypeUseCase: GetDeliveryParcelItemTypeUseCase,
    private val cancelRideUseCase: CancelRideUseCase,
    private val finishDropOffActionUseCase: FinishDropOffActionUseCase,
    private val finishDeliveryUseCase: FinishDeliveryUseCase,
    private val finishDeliveryRideUseCase: FinishDeliveryRideUseCase,
    private val saveLastChatPushMessageUseCase: SaveLastChatPushMessageUseCase,
    private val getRideUseCase: GetRideUseCase,
    private val getDeliveryConfigUseCase: FetchDeliveryConfigUseCase,
    private val validLastChatPushMessageDuplicateUseCase: ValidLastChatPushMessageDuplicateUseCase,
    private val dateTimeLocalizeFormatter: LocalizedStringFormatter
) : BaseViewModel() {

    /**
     * Holds only the interval subscription made by startCheckPayment; each new start replaces it.
     */
    private var checkPaymentDisposable: Disposable? = null

    @Volatile
    private var isCheckingPayment = false
    /**
     * Neither flow has replay, so an event emitted while nothing is collecting is lost; the UI
     * must be collecting before a finish or drop-off action completes.
     */
    private val _deliveryPayNavFlow = MutableSharedFlow<Delivery>()
    private val _deliveryFinishNavFlow = MutableSharedFlow<Unit>()

    /**
     * Fires instead of _getDeliveryRideUpdated when a zipped delivery-and-ride update ran with
     * skipMap true, so the screen can take the path that skips the map.
     */
    private val _getDeliveryRideUpdatedBySkipMap = MutableLiveData<Unit>()
    val deliveryRideUpdatedBySkipMap: LiveData<Unit>
        get() = _getDeliveryRideUpdatedBySkipMap

    // navigation flow
    val navigateToDeliverySelectPayment: SharedFlow<Delivery> = _deliveryPayNavFlow


    val navigateToDelivery: SharedFlow<Unit> = _deliveryFinishNavFlow

    /**
     * Read once at construction; if the stored code matches no configuration, CAMBODIA is used.
     * Later changes to the preference do not reach this instance.
     */
    val region = RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.CAMBODIA

    private val _assignRideResponse = MutableLiveData<Resource<DeliveryRideModel>>()
    val assignRideResponse: LiveData<Resource<DeliveryRideModel>>
        get() = _assignRideResponse

    /**
     * Backs depositRideResponse despite its name and is written only by depositRide.
     */
    private val _FetchAllDeliveryRideResponseArrived = MutableLiveData<Resource<DeliveryRideModel>>()
    val depositRideResponse: LiveData<Resource<DeliveryRideModel>>
        get() = _FetchAllDeliveryRideResponseArrived

    /**
     * Written by updateAllDeliveryStatus and also a source of currentDeliveryRide, so a successful
     * bulk status update replaces the current ride.
     */
    private val _FetchAllDeliveryRideResponse = MutableLiveData<Resource<DeliveryRideModel>>()
    val allDeliveryStatusResponse: LiveData<Resource<DeliveryRideModel>>
        get() = _FetchAllDeliveryRideResponse

    private val _UpdateDeliveryStatusResponse = MutableLiveData<Resource<List<Delivery>>>()
    val updateDeliveryListReturn: LiveData<Resource<List<Delivery>>>
        get() = _UpdateDeliveryStatusResponse


    /**
     * Receives results from updateRide, from finishDeliveryRide (on success only) and from the
     * ride half of ignoreAdminConfirmAndUpdateRide.
     */
    private val _UpdateRideStatusResponse = MutableLiveData<Resource<RideModel>>()
    val rideStatusResponse: LiveData<Resource<RideModel>>
        get() = _UpdateRideStatusResponse

    /**
     * Filled by both createRoute overloads; currentRoutePolyLine is updated from the same
     * emissions just before.
     */
    private val _CreateRouteResponse = MutableLiveData<Resource<RoutePolyLineResponse>>()
    val createRouteResponse: LiveData<Resource<RoutePolyLineResponse>>
        get() = _CreateRouteResponse

    /**
     * Public and mutable, so code outside this class can post wait results straight into it.
     */
    val waitAdminRideCheckDone = MutableLiveData<WaitAdminRideCheckResult>()
    fun getWaitAdminRideCheckDone(): LiveData<WaitAdminRideCheckResult> = waitAdminRideCheckDone

    private val _checkAdminRideConfirmDone = MutableLiveData<Resource<DeliveryRideModel?>>()
    val checkAdminRideConfirmDone: LiveData<Resource<DeliveryRideModel?>>
        get() = _checkAdminRideConfirmDone

    /**
     * Not updated when failDeliveryList is called with needObservable false.
     */
    private val failDeliveryListResponse = MutableLiveData<Resource<List<Delivery>>>()
    fun getFailDeliveryListResponse(): LiveData<Resource<List<Delivery>>> = failDeliveryListResponse

    private val releaseRideResponse = MutableLiveData<Resource<DeliveryRideModel>>()
    fun getReleaseRideResponse(): LiveData<Resource<DeliveryRideModel>> = releaseRideResponse

    /**
     * Holds only the delivery from SUCCESS results of checkPayment; an error leaves the last value
     * in place.
     */
    private val _CheckPaymentResponse = MutableLiveData<Delivery>()
    val checkPaymentResponse: LiveData<Delivery>
        get() = _CheckPaymentResponse

    private val deliveryUpdatePriceWithFileResponse = MutableLiveData<Resource<SimpleResponse>>()
    fun getDeliveryUpdatePriceWithFileResponse(): LiveData<Resource<SimpleResponse>> = deliveryUpdatePriceWithFileResponse

    /**
     * Written through updateCurrentRoutePolyLine with whatever data each route emission carries,
     * including null.
     */
    private val currentRoutePolyLine = MutableLiveData<RoutePolyLineResponse>()
    fun getCurrentRoutePolyLine(): LiveData<RoutePolyLineResponse> = currentRoutePolyLine

    private val jobCardRide = MutableLiveData<RideModel>()
    fun getJobCardRide(): LiveData<RideModel> = jobCardRide

    private val statusResponse = MutableLiveData<ResourceStatus>()
    fun getUpdateDeliveryStatusResult(): LiveData<ResourceStatus> = statusResponse

    private val rideCancelResponse = MutableLiveData<Resource<RideModel>>()
    fun getRideCancelResponse(): LiveData<Resource<RideModel>> {
        return rideCancelResponse
    }

    private val _RetryResponse = MutableLiveData<Resource<Delivery>>()
    val retryResponse: LiveData<Resource<Delivery>>
        get() = _RetryResponse


    private val retryDeliveryListResponse = MutableLiveData<Resource<List<Delivery>>>()
    fun getRetryDeliveryListResponse(): LiveData<Resource<List<Delivery>>> = retryDeliveryListResponse

    private val prepareFinishDeliveryResponse = MutableLiveData<Resource<Delivery>>()
    fun getPrepareFinishDeliveryResponse(): LiveData<Resource<Delivery>> = prepareFinishDeliveryResponse

    private val prepareFinishDeliveryListResponse = MutableLiveData<Resource<List<Delivery>>>()
    fun getPrepareFinishDeliveryListResponse(): LiveData<Resource<List<Delivery>>> = prepareFinishDeliveryListResponse

    private val prepareReturnDeliveryResponse = MutableLiveData<Resource<Delivery>>()
    fun getPrepareReturnDeliveryResponse(): LiveData<Resource<Delivery>> = prepareReturnDeliveryResponse

    private val prepareReturnDeliveryListResponse = MutableLiveData<Resource<List<Delivery>>>()
    fun getPrepareReturnDeliveryListResponse(): LiveData<Resource<List<Delivery>>> = prepareReturnDeliveryListResponse

    private val updateDeliveryMold = MutableLiveData<Resource<Delivery>>()
    fun getUpdateDeliveryMoldResponse(): LiveData<Resource<Delivery>> = updateDeliveryMold

    /**
     * Shared by updateStatus, updateDeliveryListStatus, updateDeliveryListStatusAsPrepareReturn
     * and prepareFinishDelivery. Each maps its status through getTriggerStatus, so an observer
     * learns that some delivery changed, but not which call changed it.
     */
    private val fetchDeliveryRideUpdatedTrigger = MutableLiveData<Resource<Unit>>()
    fun getFetchDeliveryRideTrigger(): LiveData<Resource<Unit>> = fetchDeliveryRideUpdatedTrigger

    /**
     * Public and mutable; observeSendBirdMessage overwrites it with each message from the order
     * repository.
     */
    val sendBirdMessage = MutableLiveData<SendBirdDataModel>()
    fun getSendBirdMessage(): LiveData<SendBirdDataModel> = sendBirdMessage

    private val _createPayResponse = MutableLiveData<Resource<Delivery>>()
    fun getCreatePayResponse(): LiveData<Resource<Delivery>> = _createPayResponse

    private val _getDeliveryRideUpdated = MutableLiveData<Unit>()
    fun getDeliveryRideUpdated(): LiveData<Unit> {
        return _getDeliveryRideUpdated
    }

    private val _getDeliveryRequestIdResponse = MutableLiveData<Resource<Delivery>>()
    fun getDeliveryRequestIdResponse(): LiveData<Resource<Delivery>> {
        return _getDeliveryRequestIdResponse
    }

    private val _getDeliveryConfig = MutableLiveData<Resource<DeliveryConfigResponse>>()
    fun getDeliveryConfigResponse(): LiveData<Resource<DeliveryConfigResponse>> {
        return _getDeliveryConfig
    }

    /**
     * Passes shouldFetch = false, while ensureDeliveryConfig passes its force flag. The result is
     * posted whatever its status.
     */
    fun getDeliveryConfig() {
        viewModelScope.launch {
            getDeliveryConfigUseCase(FetchDeliveryConfigUseCase.Param(shouldFetch = false))
                .also { _getDeliveryConfig.value = it }

        }
    }

    /**
     * Synchronous read of the repository's cached config; it may be null if nothing has been
     * cached.
     */
    fun getCacheDeliveryConfig(): DeliveryConfigResponse? = deliveryRepository.cacheDeliveryConfig


    /**
     * Posts the result to _getDeliveryConfig first and then runs block with the config. Block runs
     * only on ResourceSuccess, so a failed fetch calls nothing and callers must rely on the
     * LiveData to see the error.
     */
    fun ensureDeliveryConfig(force: Boolean = false, block: (DeliveryConfigResponse) -> Unit) {
        viewModelScope.launch {
            val res = getDeliveryConfigUseCase(FetchDeliveryConfigUseCase.Param(shouldFetch = force))
            _getDeliveryConfig.value = res
            if (res is Resource.ResourceSuccess) {
                val config = res.dataModel
                block(config)
            }
        }
    }

    private val _getFetchChatUrlResponse = MutableLiveData<Optional<DeliveryRideModel?>>()
    fun getFetchChatUrlResponse(): LiveData<Optional<DeliveryRideModel?>> {
        return _getFetchChatUrlResponse
    }

    private val _getDeliveryUpdateReturn = MutableLiveData<Resource<Delivery>>()
    fun getUpdateDeliveryReturn(): LiveData<Resource<Delivery>> {
        return _getDeliveryUpdateReturn
    }

    private val _getFetchCurrentDeliveryRide = MutableLiveData<Resource<DeliveryRideModel>>()
    /**
     * Keeps only the last successful DeliveryRideModel from either fetch stream. Loading and error
     * results never clear it.
     */
    private val currentDeliveryRide: MediatorLiveData<DeliveryRideModel> = MediatorLiveData()

    fun getFetchCurrentDeliveryRide(): LiveData<Resource<DeliveryRideModel>> {
        return _getFetchCurrentDeliveryRide
    }

    fun getCurrentDeliveryRide(): LiveData<DeliveryRideModel> {
            return currentDeliveryRide
    }

    /**
     * This first init block adds sources to currentDeliveryRide and the two streams declared above
     * it. Kotlin runs initializers in text order, so moving this block above those properties
     * would make it touch them before they exist.
     */
    init {
        currentDeliveryRide.addSource(_getFetchCurrentDeliveryRide) {
            // Only SUCCESS results reach the mediator. Example: a fetch emitting LOADING and then
            // SUCCESS changes currentDeliveryRide once, on the second emission.
            if (it.status == ResourceStatus.SUCCESS) {
                currentDeliveryRide.value = it.data
            }
        }
        currentDeliveryRide.addSource(_FetchAllDeliveryRideResponse) {
            if (it.status == ResourceStatus.SUCCESS) {
                currentDeliveryRide.value = it.data
            }
        }
    }

    /**
     * Posts the use case's result to _getDeliveryRequestIdResponse as is, whatever its status.
     */
    fun showByDeliveryRequestId(uuid: String) {
        launchWithCatching {
            showByDeliveryRequestIdUseCase(uuid)
                .also { _getDeliveryRequestIdResponse.value = it }
        }
    }

    private val transferRideState = MutableLiveData<TransferRideState>()

    fun getTransferRideState(): LiveData<TransferRideState> = transferRideState


    /**
     * Creates a state only when there is none and the id is non-blank; otherwise it copies the
     * existing state with the id as the first argument. Example: with no state and id "", the
     * value stays null. With an existing state and id null, the copy carries null.
     */
    fun updateTransferRideState(warehouseArrivalId: String?) {
        val current = transferRideState.value
        transferRideState.value = if (!warehouseArrivalId.isNullOrBlank() && current == null) {
            TransferRideState(warehouseArrivalId)
        } else {
            current?.copy(warehouseArrivalId)
        }
    }

    private val fetchDeliveryParcelType = MutableLiveData<List<ParcelTypeDomainModel>>()
    fun getDeliveryTagResponse(): LiveData<List<ParcelTypeDomainModel>> = fetchDeliveryParcelType

    /**
     * The region fixed at construction selects which parcel item types are requested.
     */
    fun fetchDeliveryParcelType() {
        viewModelScope.launch {
            startLoading()
            getDeliveryParcelItemTypeUseCase(
                GetDeliveryParcelItemTypeRequest(region)
            ).also {
                // Loading ends before the status is checked, so it ends on failure too. A failure
                // or null data leaves the previous list in place.
                endLoading()
                if (it.status == ResourceStatus.SUCCESS) {
                    it.data?.let { data ->
                        fetchDeliveryParcelType.value = data
                    }
                }
            }
        }
    }

    /**
     * Carries the dialog parameters built by showSendbirdMessageDialog to the UI, which shows
     * them. It has no replay, so emissions made while no collector is active are dropped.
     */
    private val _currentlyDisplayingAlertDialogFlow = MutableSharedFlow<ChatDialogCreateInfo>()
    val createChatDialogEvent: SharedFlow<ChatDialogCreateInfo> = _currentlyDisplayingAlertDialogFlow

    /**
     * A second init block, placed after the flows it needs have been declared; it starts the
     * chat-message collection for the lifetime of viewModelScope.
     */
    init {
        observeSendBirdMessage()
    }

    //region rx call
    fun assignRide(rideId: String) {
        // Each Rx call in this region subscribes on the io scheduler and delivers on the main
        // thread, so LiveData.value can be set directly. Each is added to disposables so it ends
        // with the view model.
        deliveryRepository.assignRide(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every emission is posted as is, whatever status it carries.
                _assignRideResponse.value = it
            }
            .addTo(disposables)
    }

    /**
     * The result goes to depositRideResponse, not to currentDeliveryRide.
     */
    fun depositRide(rideId: String, params: DeliveryDepositRideParam) {
        deliveryRepository.depositRide(rideId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _FetchAllDeliveryRideResponseArrived.value = it
            }
            .addTo(disposables)
    }

    fun releaseRide(rideId: String) {
        deliveryRepository.releaseRide(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                releaseRideResponse.value = it
            }
            .addTo(disposables)
    }

    fun getDeliveryRide(rideId: String) {
        Logger.d("TransferRide> deliveryViewModel.getDeliveryRide() invoked!")
        // Writes to _getFetchCurrentDeliveryRide, so a successful result also updates
        // currentDeliveryRide through the mediator.
        deliveryRepository.getRide(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _getFetchCurrentDeliveryRide.value = it
            }
            .addTo(disposables)
    }

    fun createRoute(rideId: String, param: CreateRouteParam) {
        // doOnNext runs before subscribe for each emission, so the polyline is set before
        // createRouteResponse fires, both on the main thread.
        deliveryRepository.createRoute(rideId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                updateCurrentRoutePolyLine(it.data)
            }
            .subscribe {
                _CreateRouteResponse.value = it
            }
            .addTo(disposables)
    }

    fun checkAdminRideConfirm(deliveryRideId: String, warehouseArrivalId: String? = null) {
        // Called directly or from fetchDeliveryRideFromFirebase each time that source emits.
        Logger.d("Delivery> checkAdminRideConfirm, ride: $deliveryRideId, warehouseArrivalId: $warehouseArrivalId")
        viewModelScope.launch {
            // Start, error and collection handling are in helper objects that receive this view
            // model. onCompletion ends loading whether the flow finishes, fails or is cancelled.
            // collectLatest cancels an unfinished collector block when a newer value arrives.
            checkAdminRideConfirmUseCase(
                CheckAdminRideConfirmParameter(deliveryRideId = deliveryRideId, warehouseArrivalId = warehouseArrivalId)
            )
                .onStart(CheckAdminRideConfirmStart(this@DeliveryViewModel))
                .catch(CheckAdminRideConfirmCatch(this@DeliveryViewModel))
                .onCompletion { endLoading() }
                .collectLatest(CheckAdminRideConfirmCollector(this@DeliveryViewModel, deliveryRideId, warehouseArrivalId))
        }
    }

    /**
     * Used by nextStepForTransferRide and transferAtWarehouse; warehouseArrivalId is null except
     * in the warehouse transfer phase.
     */
    fun waitAdminRideCheck(deliveryRideId: String, warehouseArrivalId: String? = null) {
        viewModelScope.launch {
            // Loading starts when collection begins and ends on any completion, including
            // cancellation.
            waitAdminRideCheckUseCase(
                WaitAdminRideCheckParameter(
                    deliveryRideId = deliveryRideId,
                    warehouseArrivalId =  warehouseArrivalId
                )
            )
                .onStart { startLoading() }
                .onCompletion { endLoading() }
                .collectLatest(WaitAdminRideCheckCollector(this@DeliveryViewModel, warehouseArrivalId))
        }
    }

    fun updateStatus(deliveryId: String, param: DeliveryUpdateStatusParam) {
        deliveryRepository.updateStatus(deliveryId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Posts only a trigger derived from the status and discards the response data.
                fetchDeliveryRideUpdatedTrigger.value = getTriggerStatus(it.status)
            }
            .addTo(disposables)
    }

    fun updateDeliveryListStatus(param: DeliveryUpdateStatusParam) {
        deliveryRepository.updateDeliveryListStatus(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                fetchDeliveryRideUpdatedTrigger.value = getTriggerStatus(it.status)
            }
            .addTo(disposables)
    }

    fun updateDeliveryListStatusAsPrepareReturn(param: DeliveryUpdateStatusParam) {
        deliveryRepository.updateDeliveryListStatusAsPrepareReturn(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { fetchDeliveryRideUpdatedTrigger.value = getTriggerStatus(it.status) }
            .addTo(disposables)
    }

    /**
     * A successful result also becomes currentDeliveryRide through the mediator.
     */
    fun updateAllDeliveryStatus(rideId: String, param: DeliveryUpdateStatusParam) {
        Logger.d("TransferRide> deliveryViewModel.updateAllDeliveryStatus() invoked!")
        deliveryRepository.updateAllDeliveryStatus(rideId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _FetchAllDeliveryRideResponse.value = it
            }
            .addTo(disposables)
    }

    fun updateRide(ride: UpdateRideParam) {
        // Uses ride.id as the path id and sends the whole param as the body.
        deliveryRepository.updateRide(ride.id, ride)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _UpdateRideStatusResponse.value = it
            }
            .addTo(disposables)
    }

    fun cancelRide(id: String, rideCancelParam: RideCancelParam) {
        viewModelScope.launch {
            // The cancel is logged only on success, but rideCancelResponse gets the resource
            // whatever its outcome.
            val resource = cancelRideUseCase(CancelRideParameters(id, rideCancelParam))
            if (resource is Resource.ResourceSuccess) {
                logger.logCancelOrder(id, rideCancelParam, false)
            }
            rideCancelResponse.value = resource
        }
    }

    fun retryDeliveryStatusSelected(deliveryId: String) {
        // The result goes to retryResponse.
        deliveryRepository.retryDeliveryStatusSelected(deliveryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            _RetryResponse.value = it
        }
        .addTo(disposables)
    }

    fun retryDeliveryListStatusSelected(param: DeliveryUpdateStatusParam) {
        deliveryRepository.retryDeliveryListStatusSelected(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                retryDeliveryListResponse.value = it
            }
            .addTo(disposables)
    }

    fun prepareFinishDelivery(deliveryId: String) {
        // Issues the same repository call used in prepareFinishDeliveryAndRide, but here it posts
        // only a trigger status.
        deliveryRepository.prepareFinishDelivery(deliveryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                fetchDeliveryRideUpdatedTrigger.value = getTriggerStatus(it.status)
            }
            .addTo(disposables)
    }

    fun prepareFinishDeliveryList(param: DeliveryUpdateStatusParam) {
        deliveryRepository.prepareFinishDeliveryList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                prepareFinishDeliveryListResponse.value = it
            }
            .addTo(disposables)
    }

    /**
     * Sends the delivery update and the ride update at the same time and waits for both to finish.
     * The refresh event does not depend on whether either succeeded.
     */
    fun prepareFinishDeliveryAndRide(deliveryId: String, ride: UpdateRideParam, skipMap: Boolean = false) {
        val observable1 = deliveryRepository.prepareFinishDelivery(deliveryId)
            .filter {
                // Drops intermediate statuses such as LOADING, so zip pairs the first finished
                // result of each request rather than a loading emission.
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map {
                // RxJava 2 rejects null emissions, so the possibly null data is wrapped in
                // Optional before it goes downstream.
                Optional(it.data)
            }
        val observale2 = deliveryRepository.updateRide(ride.id, ride)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map {
                Optional(it.data)
            }
        // zip emits once a result has arrived from both sides. Example: delivery ERROR at 1 s and
        // ride SUCCESS at 2 s give one pair at 2 s and one refresh event.
        observable1.zipWith(observale2) { delivery, meterRide ->
            Pair(delivery, meterRide)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // skipMap only picks which refresh LiveData fires; the requests are the same
                // either way.
                if (skipMap) {
                    _getDeliveryRideUpdatedBySkipMap.value = Unit
                } else {
                    _getDeliveryRideUpdated.value = Unit
                }
            }
            .addTo(disposables)
    }

    fun preparePickUpDeliveryListAndRide(
        param: DeliveryUpdateStatusParam,
        ride: UpdateRideParam,
        skipMap: Boolean = false
    ) {
        // Same pairing as prepareFinishDeliveryAndRide, but the delivery side is the pick-up
        // preparation of a list of deliveries.
        val observable1 = deliveryRepository.preparePickUpDeliveryList(param)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map {
                Optional(it.data)
            }
        val observale2 = deliveryRepository.updateRide(ride.id, ride)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map {
                Optional(it.data)
            }
        observable1.zipWith(observale2) { delivery, meterRide ->
            Pair(delivery, meterRide)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (skipMap) {
                    _getDeliveryRideUpdatedBySkipMap.value = Unit
                } else {
                    _getDeliveryRideUpdated.value = Unit
                }
            }
            .addTo(disposables)
    }

    fun updateDeliveryStatusAsPrepareReturn(deliveryId: String) {
        deliveryRepository.updateDeliveryStatusAsPrepareReturn(deliveryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                prepareReturnDeliveryResponse.value = it
            }
            .addTo(disposables)
    }

    fun updateDeliveryStatusAndRide(
        deliveryId: String,
        deliveryUpdateStatusParam: DeliveryUpdateStatusParam,
        ride: UpdateRideParam
    ) {
        // Same zip pattern as prepareFinishDeliveryAndRide, with no skipMap option, so
        // _getDeliveryRideUpdated is the one that fires.
        val observable1 = deliveryRepository.updateStatus(deliveryId, deliveryUpdateStatusParam)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map {
                Optional(it.data)
            }
        val observale2 = deliveryRepository.updateRide(ride.id, ride)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map {
                Optional(it.data)
            }
        observable1.zipWith(observale2) { delivery, rideModel ->
            Pair(delivery, rideModel)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _getDeliveryRideUpdated.value = Unit
            }
            .addTo(disposables)
    }

    fun updateDeliveryMold(deliveryId: String, param: UpdateDeliveryMoldParam) {
        deliveryRepository.updateDeliveryMold(deliveryId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateDeliveryMold.value = it
            }
            .addTo(disposables)
    }


    fun createPay(deliveryId: String, param: DeliveryPayParam) {
        // The pay response is posted whatever its status; payment completion is observed
        // separately through checkPayment.
        deliveryRepository.createPay(deliveryId, param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _createPayResponse.value = it
            }
            .addTo(disposables)
    }

    /**
     * Called by the payment timer on a computation thread, or directly. A call made while the flag
     * is set sends no request.
     */
    fun checkPayment(deliveryId: String) {
        // skip while a previous check is still loading
        if (!isCheckingPayment) {
            deliveryRepository.checkPayment(deliveryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Example: tick 1 sends a request, LOADING sets the flag, and tick 2 five
                    // seconds later is skipped if no result has come yet. SUCCESS or ERROR clears
                    // the flag, and the next tick sends again.
                    when (it.status) {
                        ResourceStatus.SUCCESS -> {
                            _CheckPaymentResponse.value = it.data
                            isCheckingPayment = false
                        }
                        ResourceStatus.ERROR -> {
                            isCheckingPayment = false
                        }
                        ResourceStatus.LOADING -> {
                           isCheckingPayment = true
                        }
                    }
                }
                .addTo(disposables)
        }
    }

    fun startCheckPayment(deliveryId: String) {
        // Disposing first stops any earlier timer, so repeated starts leave one poll running, for
        // the latest deliveryId.
        checkPaymentDisposable?.dispose()
        // This disposable is kept apart from disposables so it can be stopped and
        // restarted alone. For that reason onCleared and stopCheckPaymentTimer must dispose it
        // themselves.
        checkPaymentDisposable = Observable.interval(checkPaymentIntervalMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.computation())
            .subscribe {
                // Observable.interval emits first after one full period, so the first check
                // happens 5000 ms after the start, then every 5000 ms.
                checkPayment(deliveryId)
            }
    }

    fun stopCheckPaymentTimer() {
        // Disposes the timer but keeps the reference; a later startCheckPayment disposes it again
        // before replacing it.
        checkPaymentDisposable?.dispose()
    }

    fun createRoute(rideId: String,
                    current: LatLng,
                    warehouse: Warehouse) {

        // Converts the warehouse location so the route has two points: the driver's current
        // position first, then the warehouse.
        val location = warehouse.location.toLocationInfoModel()
        Logger.d("Delivery> requesting CreateRoute with warehouse: ${warehouse.id}")
        viewModelScope.launch {
            // Same outputs as the Rx overload: each emission updates the polyline, then
            // createRouteResponse.
            createRouteUseCase(
                CreateRouteParameters(
                    rideId = rideId,
                    locations = listOf(current, location.toLatLng())
                )
            )
                .onEach { updateCurrentRoutePolyLine(it.data) }
                .collectLatest {
                    _CreateRouteResponse.value = it
                }
        }
    }

    fun finishDeliveryRide(ride: RideModel) {
        viewModelScope.launch {
            // Only success is published, re-wrapped as a new ResourceSuccess. A failure leaves
            // rideStatusResponse unchanged and reports nothing here.
            finishDeliveryRideUseCase(FinishDeliveryRideUseCase.Param(ride))
                .also {
                    if (it is Resource.ResourceSuccess) {
                        _UpdateRideStatusResponse.value = Resource.ResourceSuccess(it.dataModel)
                    }
                }
        }
    }

    fun finishDelivery(deliveryId: String, body: ArrayList<MultipartBody.Part>?, files: ArrayList<MultipartBody.Part>?) {
        viewModelScope.launch {
            // The body and file parts are passed through unchanged to the use case, null included.
            finishDeliveryUseCase(FinishDeliveryUseCase.Param(deliveryId = deliveryId, bodyParts = body, fileParts = files))
                .also {
                    if (it is Resource.ResourceSuccess) {
                        // A failure emits nothing, so the screen gets no navigation event.
                        _deliveryFinishNavFlow.emit(Unit)
                    }
                }
        }
    }

    fun finishDropOffAction(
        delivery: Delivery,
        signatureBitmapFile: File?,
        localImageFiles: List<File>,
        deliveryFee: Double?
    ) {
        viewModelScope.launch {
            // The delivery passed in becomes firstSelectedDelivery, and on success the use case's
            // result decides where to navigate.
            finishDropOffActionUseCase(
                FinishDropOffActionUseCase.Param(
                    signatureBitmapFile = signatureBitmapFile,
                    localImageFiles = localImageFiles,
                    deliveryFee = deliveryFee,
                    firstSelectedDelivery = delivery
                )
            ).also {
                if (it is Resource.ResourceSuccess) {
                    // If payment is still due, the delivery from the result goes to the
                    // payment-selection flow; otherwise the finish flow gets Unit.
                    if (it.dataModel.shouldPay) {
                        _deliveryPayNavFlow.emit(it.dataModel.firstSelectedDelivery)
                    } else {
                        _deliveryFinishNavFlow.emit(Unit)
                    }
                }
            }
        }
    }

    fun fetchChatUrl(rideId: String) {
        // Reuses the ride fetch behind getDeliveryRide, but posts to the chat URL stream and
        // leaves currentDeliveryRide untouched. Each emission's data, null or not, is wrapped and
        // posted.
        deliveryRepository.getRide(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                val ride = res.data
                _getFetchChatUrlResponse.value = Optional(ride)
            }.addTo(disposables)
    }

    override fun onCleared() {
        super.onCleared()

        // The payment timer is not in disposables, so it is disposed here; otherwise
        // polling would go on after the view model is gone.
        checkPaymentDisposable?.dispose()
    }
    //endregion

    fun setMultiPartData(multiPartModel: CacheMultiPartModel) {
        // Pass-through; the cached multipart data is held by the repository, not by this view
        // model.
        deliveryRepository.setMultiPartData(multiPartModel)
    }

    fun getMultiPartData(): CacheMultiPartModel = deliveryRepository.getMultiPartData()

    /**
     * Both parts default to null and are passed as given; the result goes to
     * updateDeliveryListReturn.
     */
    fun updateDeliveryListReturn(body: List<MultipartBody.Part>? = null, files: List<MultipartBody.Part>? = null) {
        deliveryRepository.updateDeliveryListReturn(body, files)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                _UpdateDeliveryStatusResponse.value = it
            }
            .addTo(disposables)
    }

    fun deliveryUpdatePriceWithFile(deliveryId: String, bodyParts: ArrayList<MultipartBody.Part>?, fileParts: ArrayList<MultipartBody.Part>?) {
        // The result goes to getDeliveryUpdatePriceWithFileResponse.
        deliveryRepository.deliveryUpdatePriceWithFile(deliveryId, bodyParts, fileParts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                deliveryUpdatePriceWithFileResponse.value = resource
            }.addTo(disposables)
    }

    private fun observeSendBirdMessage() {
        viewModelScope.launch {
            // Collection ends only when viewModelScope is cancelled; each message replaces the
            // previous value of sendBirdMessage.
            orderRepository.sendBirdMessageSharedFlow
                .collect {
                    sendBirdMessage.value = it
                }
        }
    }

    fun failDeliveryList(param: DeliveryFailParam, needObservable: Boolean = true) {
        // The request is sent in both modes; needObservable false only keeps the result out of
        // failDeliveryListResponse.
        deliveryRepository.failDeliveryList(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { data ->
                if (needObservable) failDeliveryListResponse.value = data
            }
            .addTo(disposables)
    }

    fun showSendbirdMessageDialog(message: SendBirdDataModel, rideType: RideType?, rideId: String) {
        // Steps run in order: duplicate check, save the message as the last one, resolve the ride
        // type, then emit the dialog. The message is saved before the ride type is known, so it
        // counts as shown even if no dialog follows.
        viewModelScope.launch {
            // skip a message that was already shown
            if (validLastChatPushMessageDuplicateUseCase(
                ValidLastChatPushMessageDuplicateUseCase.Param(
                    senderName = message.sender.name,
                        messageId = message.messageId
                    )
                ).let { it is Resource.Success && it.dataModel == true }) return@launch

            // Saving here means a second push with the same sender name and message id fails the
            // duplicate check above.
            saveLastChatPushMessageUseCase(
                SaveLastChatPushMessageUseCase.Param(SendbirdLastMessage.toLastMessageModel(message))
            )

            // A ride type from the caller is used as is. Otherwise the ride named in the message's
            // channel is fetched, and if that fetch fails the method returns without a dialog.
            val rideType : RideType = rideType
                ?: getRideUseCase(GetRideParameters(message.channel.rideId)).let {
                    if (it is Resource.ResourceSuccess) it.dataModel.rideType else null
                } ?: return@launch

            // The sent time is formatted with the injected formatter, so date text follows its
            // locale rules.
            val param = ConfirmRideDialog.Param(
                rideType = rideType,
                nameString = message.sender.name,
                dateString = message.formattedSentTime(dateTimeLocalizeFormatter),
                messageString = message.sendbirdMessage,
                isLocalizedMessage = message.isLocalizedMessage()
            )

            // The dialog is tied to the rideId argument, not to the channel's ride id used for the
            // type lookup above.
            _currentlyDisplayingAlertDialogFlow.emit(
                ChatDialogCreateInfo(param, rideId)
            )
        }
    }

    /**
     * Internal so the route helpers can write the polyline; both createRoute overloads go through
     * it.
     */
    internal fun updateCurrentRoutePolyLine(routePolyLine: RoutePolyLineResponse?) {
        currentRoutePolyLine.value = routePolyLine
    }

    /**
     * Public setter that lets code outside this class publish the admin-confirm result.
     */
    fun postCheckAdminRideConfirmDone(rideModel: Resource<DeliveryRideModel?>) {
        _checkAdminRideConfirmDone.value = rideModel
    }

    fun nextStepForTransferRide(ride: RideModel, deliveryRide: DeliveryRideModel) {
        // Phases other than the three below do nothing.
        when (deliveryRide.deliveryFlowPhase) {
            DeliveryFlowPhase.TRANSFER_PICKUP_WAREHOUSE -> {
                // Starts waiting for the admin check and, at the same time, marks the ride as
                // PICKUP_ARRIVED.
                waitAdminRideCheck(deliveryRideId = deliveryRide.rideId)
                updateRide(UpdateRideParam(ride.id, RideStatus.PICKUP_ARRIVED.value))
            }
            DeliveryFlowPhase.TRANSFER_PICKUP_ARRIVED_WAREHOUSE -> {
                // The ride is taken to be arrived already, so only the wait starts.
                waitAdminRideCheck(deliveryRideId = deliveryRide.rideId)
            }
            DeliveryFlowPhase.TRANSFER_WAREHOUSE -> {
                transferAtWarehouse(deliveryRide)
            }
            else -> {  }
        }
    }

    private fun transferAtWarehouse(deliveryRide: DeliveryRideModel) {
        // The state may be null if no warehouse arrival was recorded; then a null
        // warehouseArrivalId is passed to the wait.
        val predeterminedRide = transferRideState.value
        Logger.d("TransferRide> swiped on TRANSFER_WAREHOUSE, ride: ${deliveryRide.rideId}, warehouseArrivalId: ${predeterminedRide?.warehouseArrivalId}")
        waitAdminRideCheck(deliveryRideId = deliveryRide.rideId, warehouseArrivalId = predeterminedRide?.warehouseArrivalId)
    }

    fun fetchDeliveryRideFromFirebase(deliveryRideId: String, warehouseArrivalId: String?) {
        Logger.d("Delivery> getDeliveryRideByIdFromFirebaseDataSource(): with deliveryRideId: $deliveryRideId, warehouseArrivalId: $warehouseArrivalId")
        // The emitted data is ignored. Each emission only triggers a fresh checkAdminRideConfirm,
        // so every change from this source re-runs the confirmation check.
        deliveryRepository.getFirebaseDeliveryConfirm(deliveryRideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                checkAdminRideConfirm(deliveryRideId = deliveryRideId, warehouseArrivalId = warehouseArrivalId)
            }
            .addTo(disposables)
    }

    /**
     * The passed id is stored through updateTransferRideState. An existing transfer state is
     * copied with the new id, and a missing state is created when the id is non-blank.
     */
    fun onWarehouseArrivalChanged(warehouseArrivalId: String) {
        updateTransferRideState(warehouseArrivalId)
    }

    /**
     * Drops intermediate statuses but, unlike the zipped helpers, keeps the Resource itself, which
     * is never null.
     */
    private fun updateRideFiltered(ride: UpdateRideParam): Observable<Resource<RideModel>> {
        return deliveryRepository.updateRide(ride.id, ride)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
    }

    /**
     * Same filtering for the ignore-admin-confirm request, so zip pairs finished results only.
     */
    private fun ignoreAdminConfirmAndRide(deliveryRideId : String): Observable<Resource<DeliveryRideModel>> {
        return deliveryRepository.ignoreAdminConfirm(deliveryRideId)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
    }

    // ignore admin confirm
    fun ignoreAdminConfirm(rideId : String){
        // Writes to _getFetchCurrentDeliveryRide, so a successful result also updates
        // currentDeliveryRide.
        deliveryRepository.ignoreAdminConfirm(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { res ->
                _getFetchCurrentDeliveryRide.value = res
            }
            .addTo(disposables)
    }

    fun ignoreAdminConfirmAndUpdateRide(deliveryRideId : String, ride: UpdateRideParam) {
        val observable1 = ignoreAdminConfirmAndRide(deliveryRideId)
        val observale2 = updateRideFiltered(ride)
        // Fires once both requests have finished, with success or error.
        Observables.zip(observable1, observale2) { adminConfirmResponse, rideResponse ->
            Pair(first = adminConfirmResponse, second = rideResponse)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { ignoreAdminConfirmAndRideResponse ->
                _getFetchCurrentDeliveryRide.value = ignoreAdminConfirmAndRideResponse.first
                // The admin-confirm result is posted before the ride result, so an observer of the
                // current ride sees its update first.
                _UpdateRideStatusResponse.value = ignoreAdminConfirmAndRideResponse.second
            }
            .addTo(disposables)
    }

    fun performSelectOnPickUpPhase(
        rideModel: RideModel, deliveryRide: DeliveryRideModel,
        deliveryLocation: DeliveryLocationResponse,
        skipMap: Boolean? = null
    ) {
        // The factory builds both the delivery-status param and the ride param from the current
        // ride, delivery ride and location.
        val deliveryRideUpdateParam = DeliveryRideFactory.createForPickUpSelect(
            rideModel, deliveryRide,
            deliveryLocation
        )

        // An explicit skipMap wins; otherwise the delivery ride's flag is used. Example: skipMap
        // null and skipMapFlow true give the skip-map refresh event.
        val updatedSkipMap = skipMap ?: deliveryRide.skipMapFlow
        performDeliveryRideUpdate(deliveryRideUpdateParam, updatedSkipMap)
    }

    fun performSelectOnReturnPhase(
        meterRide: RideModel, deliveryRide: DeliveryRideModel,
        deliveryLocation: DeliveryLocationResponse,
        skipMap: Boolean? = null
    ) {
        // The delivery ride's flag picks the flow: with the skip-map flow the deliveries go to
        // prepare-return, otherwise to return-to-sender.
        if (deliveryRide.skipMapFlow) {
            val deliveryRideUpdateParam = DeliveryRideFactory.createForPrepareReturn(
                meterRide,
                deliveryLocation)
            // Defaults to true here, unlike performDeliveryRideUpdate's default of false.
            val updatedSkipMap = skipMap ?: true
            performPrepareReturnUpdate(deliveryRideUpdateParam, updatedSkipMap)
        } else {
            // The skipMap argument is not passed on in this branch, so the update takes the
            // default false and fires _getDeliveryRideUpdated.
            val deliveryRideUpdateParam = DeliveryRideFactory.createForReturnToSender(
                meterRide, deliveryRide,
                deliveryLocation)
            performDeliveryRideUpdate(deliveryRideUpdateParam)
        }
    }

    /**
     * Zips the list status update with the ride update, pairing the first finished result of each,
     * and then fires one refresh event whatever the outcomes.
     */
    private fun performDeliveryRideUpdate(
        deliveryRideUpdateParam: DeliveryRideFactory.DeliveryRideUpdateParam,
        skipMap: Boolean = false
    ) {
        val deliveryUpdateStatusParam = deliveryRideUpdateParam.deliveryUpdateStatusParam
        val updateRideParam = deliveryRideUpdateParam.updateRideParam
        val observable1 = deliveryRepository.updateDeliveryListStatus(deliveryUpdateStatusParam)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map { Optional(it.data) }
        val observable2 = deliveryRepository.updateRide(updateRideParam.id, updateRideParam)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map { Optional(it.data) }
        Observables.zip(observable1, observable2) { res1, res2 ->
                Pair(res1, res2)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (skipMap) {
                    _getDeliveryRideUpdatedBySkipMap.value = Unit
                } else {
                    _getDeliveryRideUpdated.value = Unit
                }

        }
            .addTo(disposables)
    }

    /**
     * Same as performDeliveryRideUpdate except that the delivery side calls the prepare-return
     * list endpoint and skipMap has no default.
     */
    private fun performPrepareReturnUpdate(
        deliveryRideUpdateParam: DeliveryRideFactory.DeliveryRideUpdateParam,
        skipMap: Boolean
    ) {
        val deliveryUpdateStatusParam = deliveryRideUpdateParam.deliveryUpdateStatusParam
        val updateRideParam = deliveryRideUpdateParam.updateRideParam
        val observable1 = deliveryRepository.updateDeliveryListStatusAsPrepareReturn(deliveryUpdateStatusParam)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map { Optional(it.data) }
        val observable2 = deliveryRepository.updateRide(updateRideParam.id, updateRideParam)
            .filter {
                it.status == ResourceStatus.SUCCESS || it.status == ResourceStatus.ERROR
            }
            .map { Optional(it.data) }
        Observables.zip(observable1, observable2) { res1, res2 ->
                Pair(res1, res2)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (skipMap) {
                    _getDeliveryRideUpdatedBySkipMap.value = Unit
                } else {
                    _getDeliveryRideUpdated.value = Unit
                }
            }
            .addTo(disposables)
    }

    companion object {
        /**
         * Period of the payment-polling timer: 5000 ms, or one check every 5 seconds.
         */
        private const val checkPaymentIntervalMillis = 5000L
    }
}
