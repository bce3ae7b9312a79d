package io.cyvenor.tada.driver.ui.receiving

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import com.google.firebase.messaging.RemoteMessage
import io.cyvenor.tada.driver.model.ApplicationStatusForOnline
import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.FirebaseDriverModel
import io.cyvenor.tada.driver.model.FirebaseRentalModel
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.messageview.OnlineState

/**
 * 접수 화면에 대한 ViewModel
 */
class ReceivingViewModel : ViewModel() {

    private val navigateToNewsDetailSource = MutableSharedFlow<String>()

    private val linkExpiredSource = MutableSharedFlow<Unit>()

    private val pushMessageSource = MutableSharedFlow<RemoteMessage>()

    private val autoAcceptUiState = MutableStateFlow<OnlineState?>(null)

    private val cashRideBalanceState = MutableStateFlow<CashRideBalance?>(null)

    private val lastValidCallState = MutableStateFlow<FirebaseRentalModel?>(null)

    private val autoDispatchLiveData = MutableLiveData<String>()

    private val forcedDispatchLiveData = MutableLiveData<String>()

    private val driverStatusLiveData = MutableLiveData<String>()

    private val lastPingLiveData = MutableLiveData<Int>()

    fun checkBalanceForCashRide(args: CashRideBalance) {
        viewModelScope.launch {
            cashRideBalanceState.emit(args)
        }
    }

    /**
     * 남은 시간(초)이 300초 미만이 될 때까지 간격마다 남은 시간을 방출
     */
    fun executeUpcomingReservationTimer(ride: RideModel, remainingSeconds: Long): Flow<Long> = flow {
        var timer = remainingSeconds
        // Emits nothing when started below 300. From 302 with 1-second steps it emits 301, 300,
        // 299 and then stops.
        while (timer >= 300L) {
            val intervalSeconds = getTimerIntervalSeconds(ride, timer)
            // delay takes milliseconds, so the interval in seconds is scaled by 1000.
            delay(1000 * intervalSeconds)
            timer -= intervalSeconds
            emit(timer)
        }
    }

    // 타이머를 다시 방출하기까지의 간격(초)
    private fun getTimerIntervalSeconds(ride: RideModel, remainingSeconds: Long): Long = 1L

    fun observeAutoAcceptState(autoAcceptStateFlow: Flow<Resource<OnlineState>>) {
        viewModelScope.launch {
            // Only Success resources are forwarded, so the last successful state stays in place.
            autoAcceptStateFlow.collectLatest { resource ->
                if (resource is Resource.Success) {
                    autoAcceptUiState.emit(resource.dataModel)
                }
            }
        }
    }

    fun observeDriverModel(driverModelFlow: Flow<DriverModel>) {
        viewModelScope.launch {
            driverModelFlow.first { driverModel ->
                driverModel.recovered &&
                    driverModel.applicationStatusForOnline == ApplicationStatusForOnline.SIGN_UP_REJECTED
            }
        }
    }

    fun observeFirebaseDriverModel(firebaseDriverModelFlow: Flow<FirebaseDriverModel>) {
        viewModelScope.launch {
            firebaseDriverModelFlow.collect { model ->
                model.autoDispatch?.let { autoDispatchLiveData.value = it }
                model.forcedDispatch?.let { forcedDispatchLiveData.value = it }
                if (model.driverStatus != null) {
                    driverStatusLiveData
                }
                model.lastPing?.let { lastPingLiveData.value = it.toInt() }
            }
        }
    }

    fun observeFirebaseRentalModel(firebaseRentalModelFlow: Flow<FirebaseRentalModel>) {
        viewModelScope.launch {
            firebaseRentalModelFlow.collect { model ->
                lastValidCallState.value = model
            }
        }
    }

    fun observePushMessage(pushMessageFlow: Flow<RemoteMessage>) {
        pushMessageFlow
            .onEach { message ->
                viewModelScope.launch {
                    // With no replay, a message emitted while nobody collects is lost.
                    pushMessageSource.emit(message)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 상세 링크가 있으면 상세 화면으로, 없으면 링크 만료를 알림
     */
    fun onMaintenanceDetailClicked(detailUrl: String?) {
        viewModelScope.launch {
            // An empty link counts as expired, the same as null.
            if (!detailUrl.isNullOrEmpty()) {
                navigateToNewsDetailSource.emit(detailUrl)
            } else {
                linkExpiredSource.emit(Unit)
            }
        }
    }

}
