/*
 * Backs the ride cancellation screen with coroutine and Rx calls whose results land in LiveData.
 * It loads the cancel reasons allowed for a ride and runs a warning check. It cancels through the
 * reservation use case or the ride use case, depending on the ride type. It also fetches nearby
 * rides, retrying on error. Each result goes into a private MutableLiveData that is exposed only
 * as read-only LiveData, and loading and alerts go through the base class helpers.
 */
package io.cyvenor.tada.driver.ui.cancellation

import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.driver.repository.OrderRepository
import app.models2.BaseViewModel
import app.telemetry.DriverEventLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ride.usecase.CancelRideParameters
import ride.usecase.CancelRideUseCase
import ride.usecase.ReservationCancelParameters
import ride.usecase.ReservationCancelUseCase
import webview.Optional
import usecase.GetAvailableCancelReasonParameter
import usecase.GetAvailableCancelReasonUseCase
import usecase.NearbyRidesUseCase2

class CancelReasonViewModel(
    private val orderRepository: OrderRepository,
    private val preference: PreferenceStore,
    private val logger: DriverEventLogger,
    private val resourceProvider: AppResources,
    val getNearbyRidesUseCase: NearbyRidesUseCase2,
    val getAvailableCancelReasonUseCase: GetAvailableCancelReasonUseCase,
    private val reservationCancelUseCase: ReservationCancelUseCase,
    private val cancelRideUseCase: CancelRideUseCase
) : BaseViewModel() {

    /**
     * Filled by both cancel paths, with whatever Resource the use case returned, success or error.
     */
    private val _cancelRideResponse = MutableLiveData<Resource<RideModel>>()
    val cancelRideResponse: LiveData<Resource<RideModel>> get() = _cancelRideResponse

    private val _cancelWarningResponse = MutableLiveData<Resource<CancelWarningModel>>()
    val cancelWarningResponse: LiveData<Resource<CancelWarningModel>> get() = _cancelWarningResponse

    /**
     * Set only on success, and only while something observes it.
     */
    private val nearbyRideRes: MutableLiveData<Optional<NearbyRideRequestsResponse?>> = MutableLiveData()
    val nearbyRideResObserver: LiveData<Optional<NearbyRideRequestsResponse?>> get() = nearbyRideRes

    private val _cancelReasonList: MutableLiveData<List<CancelReasonItem>> = MutableLiveData()
    val cancelReasonList: LiveData<List<CancelReasonItem>> get() = _cancelReasonList

    /**
     * Kept so that a second fetchRides call does nothing while a fetch is still running.
     */
    private var fetchJob: Job? = null

    /**
     * A call made while a fetch is active is dropped, even if its rideId or shouldFetch differ.
     */
    fun fetchRides(retry: Int = RETRY_COUNT_NEAR_BY_RIDES, shouldFetch: Boolean = true, rideId: String? = null) {
        if (fetchJob?.isActive == true) {
            return
        }

        fetchJob = viewModelScope.launch {
            getNearbyRidesWithoutRejected(retry, shouldFetch, rideId)
        }
    }

    // Retries on error until the retry count is used up.
    private suspend fun getNearbyRidesWithoutRejected(retry: Int, shouldFetch: Boolean, rideId: String?) {
        val res = getNearbyRidesUseCase.invoke(NearbyRidesUseCase2.NearbyRidesParam(shouldFetch, rideId))
        when (res.status) {
            // LOADING posts nothing and ends the attempt.
            ResourceStatus.LOADING -> {
            }
            ResourceStatus.SUCCESS -> {
                // With no active observer, a successful result is thrown away and not retried.
                if (nearbyRideResObserver.hasActiveObservers())
                    nearbyRideRes.value = Optional(res.data)

            }
            ResourceStatus.ERROR -> {
                // With the default of 3, up to three requests run (retry 3, 2, 1); a retry of 1 or
                // less gives a single attempt.
                if (retry > 1)
                    getNearbyRidesWithoutRejected(retry - 1, shouldFetch, rideId)
            }
        }
    }

    /**
     * Shows the loading state around the call and posts the result whatever its status.
     */
    private fun reservationCancel(rideId: String, cancelParam: RideCancelParam) {
        viewModelScope.launch {
            startLoading()
            val res = reservationCancelUseCase.invoke(ReservationCancelParameters(rideId,
                cancelParam))
            endLoading()
            _cancelRideResponse.value = res
        }
    }

    fun cancelRide(id: String, rideType: RideType?, rideCancelParam: RideCancelParam, logCancel: Boolean) {
        // A null type returns at once, so observers of cancelRideResponse get no update.
        if (rideType == null)
            return
        if (rideType == RideType.RESERVED_RIDE) {
            reservationCancel(id, rideCancelParam)
        } else {
            // This path shows no loading state, and logs the cancel only when the use case
            // succeeds.
            viewModelScope.launch {
                val result = cancelRideUseCase.invoke(CancelRideParameters(id, rideCancelParam))
                if (result is Resource.ResourceSuccess)
                    logger.logCancelOrder(id, rideCancelParam, logCancel)
                _cancelRideResponse.value = result
            }
        }
    }

    fun checkCancelWarning(cancelWarningParam: CancelWarningParam) {
        // The request runs on the io scheduler, and the result is delivered on the main thread;
        // the subscription is kept in the base class disposables.
        orderRepository.cancelWarning(cancelWarningParam).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                _cancelWarningResponse.postValue(it)
            }.addTo(disposables)
    }

    fun getAvailableCancelReason(rideId: String) {
        viewModelScope.launch {
            startLoading()
            val result = getAvailableCancelReasonUseCase.invoke(
                GetAvailableCancelReasonParameter(rideId)
            )
            if (result is Resource.ResourceSuccess) {
                val data = result.dataModel
                // An empty list means no reason can be chosen, so an alert is shown, the list
                // stays unchanged and loading ends before the early return.
                if (data.isEmpty()) {
                    showAlert(resourceProvider.getString(R.string.not_possible_to_cancel_msg))
                    endLoading()
                    return@launch
                } else {
                    _cancelReasonList.value = data
                }
            } else if (result is Resource.ResourceError) {
                // An error shows an alert only if it carries a message; other statuses just end
                // loading.
                result.errorModel?.message?.let { showAlert(it) }
            }
            endLoading()
        }
    }

    companion object {
        /**
         * Total attempts, not extra retries, for fetchRides.
         */
        const val RETRY_COUNT_NEAR_BY_RIDES = 3
    }
}
