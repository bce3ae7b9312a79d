/*
 * Loads one past ride for the driver's history detail screen and derives what the screen shows
 * from it. fetchRide is the entry point: its success result drives the address list, and for
 * reserved rides it also drives a status re-check that can raise a cancellation alert. The rider
 * call, help-center link, issue ticket and receipt are each loaded on demand. Results go out
 * through LiveData and coroutine flows. sendToHelpCenter reads the last ride result that fetchRide
 * stored.
 */
package io.cyvenor.tada.driver.ui.history

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import driver.usecase.DriverFetchUseCase
import app.compose.util.PriceFormatter
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.TicketStatus
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import driver.usecase.issuereport.GetRideIssueTicketUseCase
import driver.usecase.issuereport.HelpCenterUrlUseCase
import driver.usecase.issuereport.RideIssueTicketParameters
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.models.Currency
import app.receipt.ReceiptContactState
import app.receipt.ReceiptDetailItem
import app.receipt.getReceiptDetailList
import app.driver.repository.DeliveryRepository
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.EarningRideApi
import app.bank.display.AppResources
import timber.log.Timber
import ride.usecase.GetAndSetReservationRideLatestStatusUseCase
import ride.usecase.GetProxyPhoneUseCase

class HistoryDetailViewModel(
        private val historyRepository: EarningRideApi,
        private val driverRepository: DriverRepositoryImpl,
        private val deliveryRepository: DeliveryRepository,
        private val getRideIssueTicketUseCase: GetRideIssueTicketUseCase,
        private val getAndSetReservationRideLatestStatusUseCase: GetAndSetReservationRideLatestStatusUseCase,
        private val resourceProvider: AppResources,
        private val getProxyPhoneUseCase: GetProxyPhoneUseCase,
        private val getHelpCenterUriUseCase: HelpCenterUrlUseCase,
        private val priceFormatter: PriceFormatter,
        private val getDriverUseCase: DriverFetchUseCase
) : BaseViewModel() {
    private val fetchRideResponseMutable = MutableLiveData<Resource<RideModel>>()
    val fetchRideResponse: LiveData<Resource<RideModel>> = fetchRideResponseMutable
    /**
     * Created with no replay, so a value emitted while no collector is active is dropped rather
     * than delivered later.
     */
    private val proxyPhoneResponseMutable = MutableSharedFlow<GetProxyPhoneUseCase.Result>()
    val proxyPhoneResponse: SharedFlow<GetProxyPhoneUseCase.Result> = proxyPhoneResponseMutable.asSharedFlow()
    private val proxyPhoneErrorPopupMutable = MutableSharedFlow<RideModel>()
    val proxyPhoneErrorPopup: SharedFlow<RideModel> = proxyPhoneErrorPopupMutable.asSharedFlow()
    private val showProxyPhoneLoadingIndicatorMutable = MutableStateFlow(false)
    val showProxyPhoneLoadingIndicator: StateFlow<Boolean> = showProxyPhoneLoadingIndicatorMutable.asStateFlow()
    private val issueTicketMutable = MutableLiveData<Resource<IssueTicket?>>()
    val issueTicket: LiveData<Resource<IssueTicket?>> = issueTicketMutable
    private val alertMutable = MutableLiveData<AlertUiModel>()
    val alert: LiveData<AlertUiModel> = alertMutable
    private val helpCenterUrlMutable = MutableSharedFlow<String>()
    val helpCenterUrl: SharedFlow<String> = helpCenterUrlMutable.asSharedFlow()
    /**
     * Starts hidden, and stays hidden until a successful ride fetch has worked out its addresses.
     */
    private val locationUiStateMutable = MutableStateFlow<UiState>(UiState.Hidden)
    val locationUiState: StateFlow<UiState> = locationUiStateMutable.asStateFlow()
    /**
     * Holds null to null until setReceiptModel runs; the second part can stay null even after that
     * if no region meta was found.
     */
    private val receiptDetailListMutable =
            MutableStateFlow<Pair<List<ReceiptDetailItem>?, ReceiptContactState?>>(null to null)
    val receiptDetailList: StateFlow<Pair<List<ReceiptDetailItem>?, ReceiptContactState?>> =
            receiptDetailListMutable.asStateFlow()

    /**
     * Works only with a successful result that carries a non-null ride. The alert can come only
     * from the USER_CANCELED branch, and only when the ride's current status differs from the one
     * the use case returned.
     */
    private fun getAndSetLatestRideStatus(rideModel: RideModel) {
        viewModelScope.launch {
            val result = getAndSetReservationRideLatestStatusUseCase(
                    GetAndSetReservationRideLatestStatusUseCase.Param(rideModel))
            if (result !is Resource.Success) return@launch
            val updatedRideModel = result.dataModel ?: return@launch
            if (rideModel.rideStatusEnum != updatedRideModel.rideStatus) {
                when (rideModel.rideStatusEnum) {
                    RideStatus.USER_CANCELED -> showDriverCancellationAlert(rideModel)
                    else -> Unit
                }
            }
        }
    }
    /**
     * Example: a direct delivery gives [pickup, destination]. A PICKUP phase with two target
     * points gives [point1 Pickup, point2 Pickup, Warehouse DropOff]. A phase that matches neither
     * check gives an empty list.
     */
    private fun buildDeliveryAddresses(
            ride: RideModel,
            delivery: DeliveryRideModel
    ): List<HistoryItemModel> {
        val orders = mutableListOf<HistoryItemModel>()
        if (delivery.isDirect) {
            orders.add(ride.pickUp.toAddressUiModel(OrderType.Pickup))
            orders.add(ride.destination.toAddressUiModel(OrderType.DropOff))
        }
        else {
            // The warehouse takes the place of the side that the driver does not visit in this phase
            if (delivery.deliveryPhase == DeliveryPhase.PICKUP) {
                // A null targetPointList adds no points, so only the warehouse entry remains.
                ride.targetPointList?.let { points ->
                    orders.addAll(points.map { point ->
                        point.toAddressUiModel(OrderType.Pickup)
                    })
                }
                orders.add(HistoryItemModel.WareHouse(OrderType.DropOff))
            }
            // DROPOFF and RETURN build the same order: the warehouse comes first as the pickup,
            // then every target point as a drop-off.
            if (listOf(DeliveryPhase.DROPOFF, DeliveryPhase.RETURN).contains(delivery.deliveryPhase)) {
                orders.add(HistoryItemModel.WareHouse(OrderType.Pickup))
                ride.targetPointList?.let { points ->
                    orders.addAll(points.map { point ->
                        point.toAddressUiModel(OrderType.DropOff)
                    })
                }
            }
        }
        return orders
    }
    /**
     * The order is always the pickup, then any intermediate target points as drop-offs, then the
     * final destination. For example, one target point gives three entries.
     */
    private fun buildRideAddresses(ride: RideModel): List<HistoryItemModel> {
        val pickUp = ride.pickUp
        val dest = ride.destination
        val orders = mutableListOf<HistoryItemModel>()
        orders.add(pickUp.toAddressUiModel(OrderType.Pickup))
        ride.targetPointList?.let { points ->
            orders.addAll(points.map { point ->
                point.toAddressUiModel(OrderType.DropOff)
            })
        }
        orders.add(dest.toAddressUiModel(OrderType.DropOff))
        return orders
    }
    private fun isLocationShown(ride: RideModel): Boolean {
        // Meter rides only show locations when they are linked to a rider
        return !listOf(RideType.APP_METER_RIDE, RideType.CAR_METER_RIDE).contains(ride.rideType) || ride.riderUuid != null
    }
    private fun setLocationUiState(ride: RideModel) {
        viewModelScope.launch {
            if (!isLocationShown(ride)) {
                locationUiStateMutable.value = UiState.Hidden
                return@launch
            }
            val addresses = when (ride.rideType) {
                // Delivery rides need the delivery record for their phase and direct flag, so this
                // branch suspends on a repository call before it can build the list.
                RideType.DELIVERY -> buildDeliveryAddresses(ride, deliveryRepository.getRideAsSuspend(ride.id))
                else -> buildRideAddresses(ride)
            }
            locationUiStateMutable.value = UiState.Visible(TripAddressUiModel(addresses))
        }
    }
    private fun showDriverCancellationAlert(ride: RideModel) {
        val title = resourceProvider.getString(2131888627)
        // A reward of zero or less becomes null here, so the message without a fee amount is used.
        // Rides with no currency are formatted as SGD.
        val driverCancellationFee = ride.driverCancellationReward.takeIf { it.toDouble() > 0.0 }
        val message = if (driverCancellationFee != null) {
            resourceProvider.getString(
                    2131888186,
                    priceFormatter.applyPriceFormat(driverCancellationFee.toDouble(), ride.currency ?: Currency.SGD)
            ) ?: resourceProvider.getString(2131886642)
        } else {
            resourceProvider.getString(2131886642)
        }
        alertMutable.setValue(AlertUiModel(title, message))
    }
    fun fetchIssueTicket(id: String) {
        // Every TicketStatus value is passed, so tickets are not filtered by status.
        val statuses = TicketStatus.values().toList()
        val parameter = RideIssueTicketParameters(statuses, id)
        viewModelScope.launch {
            issueTicketMutable.setValue(getRideIssueTicketUseCase(parameter))
        }
    }
    fun fetchRide(id: String) {
        // The request runs on the IO scheduler and its result comes back on the main thread, which
        // the setValue calls below need.
        val getSingleRide = historyRepository.fetchRide(id)!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val disposable = getSingleRide.subscribe { res ->
            @Suppress("UNCHECKED_CAST")
            val resource = res as Resource<RideModel>
            // Every result is published, including errors, before the success-only follow-ups run.
            fetchRideResponseMutable.setValue(resource)
            if (resource is Resource.Success) {
                val ride = resource.dataModel
                setLocationUiState(ride)
                if (ride.rideType == RideType.RESERVED_RIDE) {
                    getAndSetLatestRideStatus(ride)
                }
            }
        }
        // The subscription goes into the inherited disposables so it can be disposed together with
        // them.
        disposable.addTo(disposables)
    }
    fun getRegionModel(): RegionModel? {
        return driverRepository.cacheRegion
    }
    fun getRiderPhone(ride: RideModel) {
        // A null region or flag counts as no proxy. With proxy, the dedicated indicator flow is
        // used; without it, the base class's general loading state is used.
        val isUseProxy = ride.regionModel?.supportProxyCallRegion == true
        viewModelScope.launch {
            if (isUseProxy) {
                showProxyPhoneLoadingIndicatorMutable.emit(true)
            }
            else {
                startLoading()
            }
            // retry starts at 0, which allows up to three requests in total.
            requestProxy(ride, isUseProxy, 0)
        }
    }
    private suspend fun requestProxy(
            ride: RideModel,
            isUseProxy: Boolean,
            retry: Int
    ) {
        val result = getProxyPhoneUseCase(GetProxyPhoneUseCase.Param(ride))
        // Ask again, at most two more times, while the number comes with a warning or fails
        if (((result is Resource.Success && result.dataModel.showWarningDialog) || result is Resource.Error) && retry < 2) {
            requestProxy(ride, isUseProxy, retry + 1)
            return
        }
        // The loading state is cleared only once, after the last attempt, so the indicator stays
        // on through every retry.
        if (isUseProxy) {
            showProxyPhoneLoadingIndicatorMutable.emit(false)
        }
        else {
            endLoading()
        }
        // A warning result from the final attempt is still emitted as a normal response. A result
        // that is neither Success nor Error emits nothing.
        if (result is Resource.Success) {
            proxyPhoneResponseMutable.emit(result.dataModel)
        }
        else if (result is Resource.Error) {
            proxyPhoneErrorPopupMutable.emit(ride)
        }
    }
    fun sendToHelpCenter() {
        viewModelScope.launch {
            // Uses the last value fetchRide published, and passes null if the ride is not loaded
            // or its fetch failed.
            val ride = (fetchRideResponse.value as? Resource.Success)?.dataModel
            val helpCenterResponse = getHelpCenterUriUseCase(HelpCenterUrlUseCase.Param(ride, Build.VERSION.RELEASE, Build.MODEL))
            if (helpCenterResponse is Resource.Success) {
                // A failed URL lookup emits nothing, so the screen gets no signal.
                helpCenterUrlMutable.emit(helpCenterResponse.dataModel)
            }
        }
    }
    fun setReceiptModel(ride: RideModel) {
        launchWithLoading {
            // A thrown exception and a non-success result both lead to a null meta, so the receipt
            // is still emitted, just without contact details.
            val meta = try {
                (getDriverUseCase(DriverFetchUseCase.Param(false)) as? Resource.Success)?.dataModel?.region?.meta
            }
            catch (e: Exception) {
                Timber.e(e)
                null
            }
            val receiptContactStateOrNull = meta?.let { regionMeta ->
                ReceiptContactState(regionMeta.office_address ?: "", regionMeta.ph_cs_phone ?: "")
            }
            receiptDetailListMutable.emit(getReceiptDetailList(ride) to receiptContactStateOrNull)
        }
    }
}
