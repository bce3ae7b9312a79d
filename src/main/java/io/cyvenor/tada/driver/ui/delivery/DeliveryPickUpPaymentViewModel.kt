/*
 * Polls the delivery pickup payment verification every three seconds until the payment is verified
 * or a check fails, and separately submits the driver's fallback choice. startCheckPayment runs
 * one check at once, then replaces any earlier RxJava interval with a new one whose ticks launch
 * further checks on viewModelScope. The checkInProgress flag drops ticks while a request is
 * outstanding. Every response is published to verifyPaymentResponse, and a verified success or any
 * error disposes the interval, as onCleared also does.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentParam
import io.cyvenor.tada.driver.model.response.DeliveryPickupVerifyPaymentResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import payment.RequestDeliveryPickupVerifyPaymentUseCase
import app.delivery.pickup.RequestDeliveryPickupVerifyPaymentFallback
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentFallbackParam
import zalrelor.ui.AuthorizationResult

class DeliveryPickUpPaymentViewModel(
    private val requestDeliveryPickupVerifyPaymentUseCase: RequestDeliveryPickupVerifyPaymentUseCase,
    private val requestDeliveryPickupVerifyPaymentFallbackUseCase: RequestDeliveryPickupVerifyPaymentFallback,
) : BaseViewModel() {
    /**
     * Holds the current polling interval; it is disposed but never set back to null.
     */
    private var paymentCheckSubscription: Disposable? = null
    /**
     * Set before each request and cleared on success or error, so at most one verification call is
     * outstanding at a time.
     */
    private var checkInProgress = false
    private val verifyPaymentLiveData = MutableLiveData<Resource<DeliveryPickupVerifyPaymentResponse>>()
    val verifyPaymentResponse: LiveData<Resource<DeliveryPickupVerifyPaymentResponse>>
        get() = verifyPaymentLiveData
    private val authorizationResultLiveData = MutableLiveData<AuthorizationResult>()
    val authorizationResult: LiveData<AuthorizationResult>
        get() = authorizationResultLiveData

    override fun onCleared() {
        super.onCleared()
        stopCheckPaymentTimer()
    }

    private fun requestDeliveryPickupVerifyPayment(
        rideId: String?,
        deliveryIdList: List<String>?
    ) {
        // Example: the first check starts at 0 ms and takes 5 s. The tick at 3000 ms finds the
        // flag set and returns. The flag clears at 5 s, so the tick at 6000 ms sends the next
        // request.
        if (checkInProgress) return
        checkInProgress = true
        launchOnLoading(viewModelScope) {
            val response = requestDeliveryPickupVerifyPaymentUseCase(
                DeliveryVerifyPaymentParam(
                    rideId = rideId,
                    deliveryIdList = deliveryIdList
                )
            )
            verifyPaymentLiveData.value = response
            when(response) {
                is Resource.ResourceSuccess -> {
                    checkInProgress = false
                    // A success that is not yet verified leaves the interval running, so the next
                    // tick asks again.
                    if (response.dataModel.verified) {
                        stopCheckPaymentTimer()
                        authorizationResultLiveData.value = AuthorizationResult.PickUpSuccess
                    }
                }
                is Resource.ResourceError -> {
                    checkInProgress = false
                    // An error ends polling entirely; only another startCheckPayment call resumes
                    // it.
                    stopCheckPaymentTimer()
                }
                is Resource.ResourceLoading -> {
                    checkInProgress = true
                }
            }
        }
    }

    private fun onPaymentTick(
        rideId: String?,
        deliveryIdList: List<String>?,
        tick: Long
    ) {
        // Ticks arrive on the computation scheduler. Launching on viewModelScope runs the check on
        // its main dispatcher, which is where checkInProgress and the LiveData are touched.
        viewModelScope.launch { requestDeliveryPickupVerifyPayment(rideId, deliveryIdList) }
    }

    fun startCheckPayment(
        rideId: String?,
        deliveryIdList: List<String>?
    ) {
        // The first check runs immediately, while interval emits its first tick only after 3000
        // ms, so checks land at 0, 3, 6 s and onward.
        requestDeliveryPickupVerifyPayment(rideId, deliveryIdList)
        // Disposing any earlier subscription first keeps repeated starts from leaving several
        // intervals ticking at once.
        paymentCheckSubscription?.dispose()
        paymentCheckSubscription = Observable.interval(
            CHECK_PAYMENT_DELAY,
            TimeUnit.MILLISECONDS,
            Schedulers.computation()
        ).subscribeOn(Schedulers.computation())
            .subscribe { tick ->
                onPaymentTick(rideId, deliveryIdList, tick)
            }
    }

    /**
     * Only stops future ticks; a check already in flight still posts its response.
     */
    fun stopCheckPaymentTimer() {
        paymentCheckSubscription?.dispose()
    }

    /**
     * Sends the driver's choice from the sender-not-available dialog: another method of the sender
     * ends the hold with [AuthorizationResult.FallbackPayment], no method with
     * [AuthorizationResult.CancelDeliveryRide].
     */
    fun requestDeliveryPickupVerifyPaymentFallback(
        rideId: String?,
        deliveryIdList: List<String>?,
        retry: Boolean,
        senderPaymentMethod: String
    ) {
        launchOnLoading(viewModelScope) {
            val response = requestDeliveryPickupVerifyPaymentFallbackUseCase(
                DeliveryVerifyPaymentFallbackParam(rideId, deliveryIdList, retry, senderPaymentMethod)
            )
            // Any other outcome leaves authorizationResult unchanged, and this response is not
            // published anywhere.
            if (response is Resource.Success) {
                authorizationResultLiveData.value =
                    if (retry) AuthorizationResult.FallbackPayment else AuthorizationResult.CancelDeliveryRide
            }
        }
    }

    companion object {
        /**
         * Delay between verification ticks, in milliseconds.
         */
        private const val CHECK_PAYMENT_DELAY = 3000L
    }
}
