/*
 * Runs the dispatch offer screen. showDispatchJobContent works out the seconds left from the
 * ride's assign time and the time limit for its dispatch type, then starts a once-per-second
 * countdown that feeds remainTime and rejects the ride when it reaches zero. acceptDispatchJob
 * confirms the ride through the use case; a fake-GPS result instead rejects the ride and signals
 * fakeLocationDetected. Each reject outcome is published once on cancelRideResponse, accept errors
 * go to errorToastMessage, and observeRideStatus copies remote ride status into rideStatus.
 */
package io.cyvenor.tada.driver.ui.dispatch

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.util.SingleEvent
import app.db.dao.RideEventFlowRegistry
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.models2.BaseViewModel
import app.telemetry.DriverEventLogger
import com.prisania.easiway.ewsharedlibrary.Models.Params.AcceptRideParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonType
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.DispatchType
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import ride.usecase.CancelRideParameters
import ride.usecase.CancelRideUseCase
import usecase.DispatchJobConfirmUseCase

class DispatchJobViewModel(
    private val orderRepository: OrderRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val logger: DriverEventLogger,
    private val dispatchJobConfirmUseCase: DispatchJobConfirmUseCase,
    private val cancelRideUseCase: CancelRideUseCase
) : BaseViewModel() {
    private val _acceptDispatchJobResponse = MutableLiveData<RideModel>()
    val acceptDispatchJobResponse: LiveData<RideModel> = _acceptDispatchJobResponse

    /**
     * Carries both rejectDispatchJob results and the local "already expired ride" error from
     * showDispatchJobContent, each wrapped in its own SingleEvent.
     */
    private val _cancelRideResponse = MutableLiveData<SingleEvent<Resource<RideModel>>>()
    val cancelRideResponse: LiveData<SingleEvent<Resource<RideModel>>> = _cancelRideResponse

    private val _rideStatus = MutableLiveData<RideStatus>()
    val rideStatus: LiveData<RideStatus> = _rideStatus

    val region: RegionConfiguration?
        get() = driverRepository.region

    private val _remainTime = MutableLiveData<Long>()
    val remainTime: LiveData<Long> = _remainTime

    // Emits the remaining seconds once per second down to zero; the job is rejected when it reaches zero.
    private fun startIgnoreCountDown(ride: RideModel, count: Long) {
        // For a count of 3 this emits 3, 2, 1, 0 with a one-second delay after each, then stops.
        // launchIn ties the countdown to viewModelScope, so it ends when the view model is
        // cleared.
        flow {
            var time = count
            while (time > -1) {
                emit(time)
                delay(1000L)
                time--
            }
        }.onEach { count: Long ->
            _remainTime.value = count
            // Zero is emitted once per countdown, so each started countdown calls
            // rejectDispatchJob once.
            if (count == 0L) {
                rejectDispatchJob(ride, false)
            }
        }.launchIn(viewModelScope)
    }

    private fun rejectDispatchJob(ride: RideModel, isCancelReasonFakeGps: Boolean) {
        // Order decides the reason: fake GPS beats the ride flags, and ad is checked before mdd. A
        // ride with both flags is therefore sent as AD_IGNORE, and so is a ride with neither.
        val cancelType = when {
            isCancelReasonFakeGps -> CancelReasonType.FAKE_LOCATION_DETECTED
            ride.ad -> CancelReasonType.AD_IGNORE
            ride.mdd -> CancelReasonType.MDD_IGNORE
            else -> CancelReasonType.AD_IGNORE
        }
        val params = RideCancelParam(cancelType.value)
        viewModelScope.launch {
            // Only a successful cancel is logged. A loading result ends the coroutine without
            // publishing anything.
            when (val resource = cancelRideUseCase.invoke(CancelRideParameters(ride.id, params))) {
                is Resource.ResourceSuccess -> {
                    logger.logCancelOrder(ride.id, params, false)
                    _cancelRideResponse.value = SingleEvent(resource)
                }
                is Resource.ResourceLoading -> return@launch
                is Resource.ResourceError -> _cancelRideResponse.value = SingleEvent(resource)
            }
        }
    }

    fun acceptDispatchJob(ride: RideModel, token: String?) {
        viewModelScope.launchOnLoading {
            // The token is sent with the device model from Build.MODEL.
            when (val resource = dispatchJobConfirmUseCase(DispatchJobConfirmUseCase.Param(ride, AcceptRideParam(token, Build.MODEL)))) {
                is Resource.ResourceSuccess -> {
                    when (val data = resource.dataModel) {
                        is DispatchJobConfirmUseCase.DispatchJobConfirmResult.DispatchJobConfirmed -> _acceptDispatchJobResponse.value = data.ride
                        // rejectDispatchJob starts its own coroutine, so the cancel request runs
                        // alongside the emit that follows instead of before it.
                        DispatchJobConfirmUseCase.DispatchJobConfirmResult.FakeGpsDetected -> {
                            rejectDispatchJob(ride, true)
                            _fakeLocationDetectedSignal.emit(Unit)
                        }
                    }
                }
                is Resource.ResourceError -> resource.errorModel
                    ?.message
                    ?.let { _errorToastMessageSignal.emit(it) }
                Resource.ResourceLoading -> {}
            }
        }
    }

    fun clearNewRideReceivedList() {
        orderRepository.clearNewRideReceivedList()
    }

    fun observeRideStatus(id: String?, uid: String?, target: RideEventFlowRegistry.RideCategory) {
        launchWithCatching {
            // A null id or uid is passed on as an empty string.
            orderRepository.getFirebaseRide(id.orEmpty(), uid.orEmpty(), target).collect {
                _rideStatus.value = it.getRideStatus()
            }
        }
    }

    fun showDispatchJobContent(ride: RideModel) {
        // An assign time that cannot be parsed falls back to now. The elapsed time is then about
        // zero, so the full limit applies.
        val date = try {
            DateTime.parse(ride.assignTime)
        } catch (e: Exception) {
            DateTime.now().withZone(DateTimeZone.UTC)
        }

        val maxTime = when (ride.dispatchType) {
            DispatchType.AutoDispatch -> ride.rideTypeData?.adAutoCancelTimeLimitSeconds
            DispatchType.MyDestination -> ride.rideTypeData?.mddAutoCancelTimeLimitSeconds
            DispatchType.None -> null
        }

        // Twenty seconds is used when the dispatch type is None or the ride type gives no limit.
        val remainSeconds = maxTime ?: 20

        val rideDate = DateTime.now().withZone(DateTimeZone.UTC)
        // Integer division drops the fraction. With a limit of 20 and an assignment 7.4 s ago,
        // elapsed is 7, the remainder is 13, and the countdown runs from 13 to 0.
        val elapsed = (rideDate.millis - date.millis) / 1000
        val remainByRideTime = remainSeconds - elapsed
        // An offer that has already run out starts no countdown and sends no cancel request; the
        // screen gets only the local error.
        if (remainByRideTime <= 0) {
            _cancelRideResponse.value = SingleEvent(Resource.ResourceError(ErrorResponseModel("already expired ride")))
            return
        }

        startIgnoreCountDown(ride, remainByRideTime)
    }

    /**
     * Both signal flows have no replay or buffer, so a value emitted while nothing is collecting
     * is dropped.
     */
    private val _fakeLocationDetectedSignal = MutableSharedFlow<Unit>()
    val fakeLocationDetected = _fakeLocationDetectedSignal.asSharedFlow()

    private val _errorToastMessageSignal = MutableSharedFlow<String>()
    val errorToastMessage = _errorToastMessageSignal.asSharedFlow()
}
