package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.NearbyRideRequestsResponse
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ride.usecase.RideTimerParameter
import ride.usecase.RideTimerUseCase
import usecase.NearbyRidesUseCase2

/**
 * The driver's rides as the server lists them, shared by the screens of a ride: the latest nearby
 * rides, the time the ride has run, and a street-hail meter ride's fare as Firebase updates it.
 */
class RideViewModel(
    private val getNearbyRidesUseCase: NearbyRidesUseCase2,
    private val rideTimerUseCase: RideTimerUseCase,
    private val orderRepository: OrderRepository,
    private val driverRepository: DriverRepositoryImpl,
) : BaseViewModel() {

    private val nearbyRides = MutableStateFlow<NearbyRideRequestsResponse?>(null)
    val nearbyRideResObserver: StateFlow<NearbyRideRequestsResponse?> = nearbyRides.asStateFlow()

    /** The ride being driven, as the last fetch listed it. */
    val chatResObserver: RideModel? get() = nearbyRides.value?.ongoing

    val online: Boolean get() = driverRepository.onlineState.value

    private val rideDurationState = MutableLiveData<String>()
    val rideDuration: LiveData<String> get() = rideDurationState

    private val meterRideState = MutableLiveData<FirebaseRentalModel>()
    val meterRide: LiveData<FirebaseRentalModel> get() = meterRideState

    private var timerJob: Job? = null
    private var meterJob: Job? = null

    fun fetchRides() {
        viewModelScope.launch {
            val response = getNearbyRidesUseCase(NearbyRidesUseCase2.NearbyRidesParam(true))
            if (response is Resource.ResourceSuccess) nearbyRides.value = response.dataModel
        }
    }

    /** Counts the ride's running time up from its start, once a second. */
    fun startRideTimer(ride: RideModel) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            rideTimerUseCase(RideTimerParameter(ride.startTime, TIMER_INTERVAL)).collect {
                if (it is Resource.ResourceSuccess) rideDurationState.value = it.dataModel
            }
        }
    }

    fun observeMeterRideStatus(rideId: String, region: String?) {
        meterJob?.cancel()
        meterJob = viewModelScope.launch {
            orderRepository.getFirebaseMeterRide(rideId, region).collect { meterRideState.value = it }
        }
    }

    companion object {
        private const val TIMER_INTERVAL = 1000L
    }
}
