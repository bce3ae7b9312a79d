/*
 * Holds the payment state of the ride-finish screen and exposes it as read-only LiveData backed by
 * private mutable holders. fetchRide loads a ride through RxJava, and a successful result becomes
 * currentRide. startCheckingPay then ticks every 5 seconds. While that ride is a QR payment below
 * PAID, each tick calls checkRidePayment, and the isLoading flag stops those checks from
 * overlapping. Nearby rides and the ride balance load in coroutines, and observeRideType collects
 * a ride flow into rideType. Rx subscriptions go into the base class's disposables, while the
 * timer keeps its own disposable.
 */
package io.cyvenor.tada.driver.ui.finish

import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import balance.usecase.RideBalanceUseCase
import io.reactivex.Observable
import app.db.dao.RideEventFlowRegistry
import io.reactivex.disposables.Disposable
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.models.OrderStatus
import app.driver.repository.EarningRideApi
import app.driver.repository.OrderRepository
import usecase.NearbyRidesUseCase2
import webview.Optional
import app.models2.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector

class PaymentViewModel(
    private val orderRepository: OrderRepository,
    private val historyRepository: EarningRideApi,
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val getBalanceForRideUseCase: RideBalanceUseCase,
) : BaseViewModel() {

    // region mutable live data
    private val mutableRideType = MutableLiveData<OrderStatus>()
    private val mutableRideResponse = MutableLiveData<Resource<RideModel?>>()
    private val mutableCheckRidePaymentResponse = MutableLiveData<Resource<RideModel?>>()
    private val mutableNearbyRideRes = MutableLiveData<Optional<NearbyRideRequestsResponse?>>()
    private val mutableCurrentRide = MutableLiveData<RideModel?>()
    private val mutableBalanceResponse = MutableLiveData<Resource<BalanceResponse>>()
    // endregion

    // region live data
    val rideType: LiveData<OrderStatus> get() = mutableRideType
    val rideResponse: LiveData<Resource<RideModel?>> get() = mutableRideResponse
    val checkRidePaymentResponse: LiveData<Resource<RideModel?>> get() = mutableCheckRidePaymentResponse
    val nearbyRideRes: LiveData<Optional<NearbyRideRequestsResponse?>> get() = mutableNearbyRideRes
    val currentRide: LiveData<RideModel?> get() = mutableCurrentRide
    val shouldDisplayVoucherLabel = orderRepository.shouldDisplayVoucherLabel
    val balanceResponse: LiveData<Resource<BalanceResponse>> get() = mutableBalanceResponse
    // endregion

    // region variables
    private var timerDisposable: Disposable? = null
    /**
     * Set while the latest payment-check result is LOADING and cleared by any other status;
     * checkRidePayment returns early while it is true.
     */
    private var isLoading = false
    // endregion

    private inner class FirebaseRentalCollector : FlowCollector<FirebaseRentalModel> {
        /**
         * Each emitted model overwrites rideType with its pay status, so observers see only the
         * latest one.
         */
        override suspend fun emit(value: FirebaseRentalModel) {
            mutableRideType.value = value.getPayStatus()
        }
    }

    /**
     * The timer disposable is not in the shared disposables, so it has to be disposed here on its
     * own.
     */
    override fun onCleared() {
        super.onCleared()

        // Dispose the pay check timer.
        timerDisposable?.dispose()
    }

    // region observeable onResult
    private fun onCheckRidePaymentResult(
        res: Resource<RideModel?>,
    ) {
        mutableCheckRidePaymentResponse.value = res

        // SUCCESS and ERROR both clear the flag, which lets the next timer tick send a new check.
        isLoading = res.status == ResourceStatus.LOADING
    }

    private fun onRideFetched(res: Resource<RideModel?>) {
        mutableRideResponse.value = res

        if (res.status == ResourceStatus.SUCCESS) {
            // A SUCCESS result with null data leaves currentRide unchanged, and other statuses
            // only update rideResponse.
            val data = res.data ?: return
            mutableCurrentRide.value = data
        }
    }
    // endregion

    // region network operations
    @Suppress("SameParameterValue")
    private suspend fun fetchRidesRetry(retry: Int, shouldFetch: Boolean) {
        val response = getNearbyRidesUseCase(
            parameters = NearbyRidesUseCase2.NearbyRidesParam(true)
        )

        if (response.status == ResourceStatus.ERROR) {
            // The retry count goes down by one on each error. With retry 3, errors lead to calls
            // with 2 and then 1, so at most three requests run. The final result is posted even if
            // it is still an error, and the early return stops earlier calls from posting a second
            // time.
            if (retry > 1) return fetchRidesRetry(retry - 1, shouldFetch)
        }

        // Only the data reaches observers, wrapped in Optional; the response status is dropped
        // here.
        mutableNearbyRideRes.value = Optional(response.data)
    }

    /**
     * Running in viewModelScope cancels pending retries when the ViewModel is cleared.
     */
    fun fetchRides(numRetry: Int = 3, loadingNeeded: Boolean = true) {
        viewModelScope.launch {
            fetchRidesRetry(numRetry, loadingNeeded)
        }
    }

    fun fetchRide(id: String) {
        // The !! throws at once if the repository returns null. A null item from the stream is
        // skipped rather than posted.
        historyRepository.fetchRide(id)!!
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                onRideFetched(it ?: return@subscribe)
            }
            .addTo(disposables)
    }

    fun checkRidePayment(id: String) {
        // The timer can call this every 5 seconds, and a request still in LOADING suppresses each
        // new call.
        if (isLoading) return

        orderRepository.checkRidePayment(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                onCheckRidePaymentResult(it)
            }
            .addTo(disposables)
    }

    fun observeRideType(
        id: String,
        rideRegion: String,
    ) {
        launchWithCatching {
            // The ride is looked up in the OnGoing category whatever its actual state.
            val orderCategory = RideEventFlowRegistry.RideCategory.OnGoing

            val firebaseRide =
                orderRepository.getFirebaseRide(id, rideRegion, orderCategory)
            // collect suspends while the flow keeps emitting, so this coroutine stays active until
            // the flow completes or is cancelled.
            firebaseRide.collect(FirebaseRentalCollector())
        }
    }

    fun getBalanceForRide(
        identifier: String,
        rideRegion: String,
    ) {
        viewModelScope.launch {
            val response = getBalanceForRideUseCase(
                RideBalanceUseCase.RideBalanceParams(
                    identifier,
                    rideRegion,
                )
            )
            // The use case's Resource is posted unchanged, so observers handle loading, success
            // and error themselves.
            mutableBalanceResponse.value = response
        }
    }
    // endregion

    // region qr pay check timer
    private fun onCheckingPayTick(l: Long) {
        val entryRide = currentRide.value

        // A ride with payment.qrPay true and payStatus below PAID's value triggers a check. A
        // non-QR ride, a paid ride or no fetched ride yet makes the tick do nothing.
        entryRide?.takeIf { it.payment?.qrPay == true && it.payStatus < OrderStatus.PAID.value }
            ?.let {
                checkRidePayment(it.id)
            }
    }

    fun startCheckingPay() {
        // Disposing first means repeated calls restart a single timer instead of running several
        // at once.
        timerDisposable?.dispose()

        // interval fires its first tick 5000 ms after subscription, not immediately, and keeps
        // ticking every 5000 ms until disposed.
        timerDisposable = Observable.interval(5000, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe { l -> onCheckingPayTick(l) }
    }

    fun stopCheckingPay() {
        // The disposable is kept, so a later startCheckingPay disposes it again, which has no
        // effect, before replacing it.
        timerDisposable?.dispose()
    }
    // endregion

    // region companion
    companion object
    // endregion
}
