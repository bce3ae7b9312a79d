/*
 * Backs the ETA screen during a ride. RxJava calls on the driver repository load ETA message
 * choices and a warning log id into LiveData, and send the driver's chosen message and warning
 * confirmations. Coroutines decide what the B2B dialog state holds. Each Rx chain subscribes on
 * the io scheduler, delivers on the main thread and is added to the base class's disposables.
 * Per-ride ETA caching comes from the delegated EtaMessageRepository. Push messages from the order
 * repository are relayed only when they carry a type.
 */
package io.cyvenor.tada.driver.ui.driving.etapage

import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import com.google.firebase.messaging.RemoteMessage
import app.dispatch.EtaMessageRepository
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.EtaSelectParam
import io.cyvenor.tada.driver.model.response.DriverPickupEtaWarningResponse
import io.cyvenor.tada.driver.model.response.EtaMessagesResponse
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.driving.DrivingState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.OrderRepository
import ride.usecase.ClearB2bRideUseCase
import ride.usecase.IsB2bRideUseCase

/**
 * Every EtaMessageRepository member is forwarded to etaMessageCacheDelegate, so
 * addEtaMessageForRide below runs on the delegate.
 */
class EtaViewModel(
    private val driverRepository: DriverRepositoryImpl,
    private val orderRepository: OrderRepository,
    private val etaMessageCacheDelegate: EtaMessageRepository,
    private val isB2bRideUseCase: IsB2bRideUseCase,
    private val clearB2bRideUseCase: ClearB2bRideUseCase
) : BaseViewModel(), EtaMessageRepository by etaMessageCacheDelegate {

    /**
     * Launched in viewModelScope, so the caller returns at once while the suspend write runs, and
     * the write is cancelled with the scope.
     */
    fun addToEtaMessageCache(rideId: String, etaValue: String) {
        viewModelScope.launch {
            addEtaMessageForRide(rideId, etaValue)
        }
    }

    /**
     * Read from driverRepository on each access and not stored here.
     */
    val region: RegionConfiguration?
        get() = driverRepository.region

    private val etaMessagesResponseMutable = MutableLiveData<Resource<List<EtaMessagesResponse>>>()
    val etaMessagesResponse: LiveData<Resource<List<EtaMessagesResponse>>>
        get() = etaMessagesResponseMutable

    /**
     * Each call starts a new subscription, and every Resource it emits replaces the previous
     * LiveData value; setting value directly works because observeOn delivers on the main thread.
     */
    fun getEtaMessages(region: String) {
        driverRepository.getEtaMessages(region)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { etaMessagesResponseMutable.value = it }
            .addTo(disposables)
    }

    private val etaWarningLogIdResponseMutable =
        MutableLiveData<Resource<DriverPickupEtaWarningResponse>>()
    val getEtaWarningLogIdResponse: LiveData<Resource<DriverPickupEtaWarningResponse>>
        get() = etaWarningLogIdResponseMutable

    /**
     * The repository's Resource is published through getEtaWarningLogIdResponse, replacing any
     * earlier value.
     */
    fun getEtaWarningLogId(rideId: String) {
        driverRepository.getEtaWarningLogId(rideId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { etaWarningLogIdResponseMutable.value = it }
            .addTo(disposables)
    }

    /**
     * The emitted result is discarded; only starting the request matters here.
     */
    fun confirmEtaWarning(logId: String) {
        driverRepository.confirmEtaWarning(logId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
            }.addTo(disposables)
    }

    private val pushMessageMutable = MutableLiveData<RemoteMessage>()
    val pushMessage: LiveData<RemoteMessage>
        get() = pushMessageMutable

    /**
     * Starts as Hidden, so collectors see no dialog until checkB2bRideStart or hideB2bDialog
     * emits.
     */
    private val b2bDialogMutable = MutableStateFlow<DrivingState>(DrivingState.Hidden)
    val b2bDialogState: StateFlow<DrivingState>
        get() = b2bDialogMutable.asStateFlow()

    /**
     * Each call adds a separate subscription to the same stream, and messages whose value is null
     * are skipped after the filter.
     */
    fun observePushMessage() {
        orderRepository.pushMessage
            .filter { it.value?.data?.get("type") != null } // only push messages that carry a type
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { message -> message.value?.let { pushMessageMutable.value = it } }
            .addTo(disposables)
    }

    /**
     * Like confirmEtaWarning, the response is ignored once the request is sent.
     */
    fun sendSelectedEtaMessage(rideId: String, etaSelectParam: EtaSelectParam) {
        driverRepository.sendSelectedEtaMessage(rideId, etaSelectParam)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
            }.addTo(disposables)
    }

    fun checkB2bRideStart(currentRide: RideModel?) {
        viewModelScope.launch {
            // A null ride emits nothing, so the previous dialog state stays.
            val ride = currentRide ?: return@launch
            // Any Resource other than success counts as not B2B, so a failed lookup leads to
            // Hidden.
            val isB2bRide =
                isB2bRideUseCase(IsB2bRideUseCase.Param(ride.id)).let { resource ->
                    if (resource is Resource.ResourceSuccess) {
                        resource.dataModel
                    } else {
                        false
                    }
                }

            // For example, a B2B ride in PICKUP gives Visible with isVisible true and fare hidden,
            // while the same ride in any other status gives Hidden.
            if (isB2bRide && ride.rideStatusEnum == RideStatus.PICKUP) {
                b2bDialogMutable.emit(
                    DrivingState.Visible(
                        isVisible = true,
                        isFareAndDistanceVisible = false,
                        ride = ride
                    )
                )
            } else {
                b2bDialogMutable.emit(DrivingState.Hidden)
            }
        }
    }

    /**
     * Emits Visible with isVisible false instead of Hidden, so the ride is kept. Fare and distance
     * show unless the ride's region equals CAMBODIA's code.
     */
    fun hideB2bDialog(ride: RideModel) {
        viewModelScope.launch {
            b2bDialogMutable.emit(
                DrivingState.Visible(
                    isVisible = false,
                    isFareAndDistanceVisible = ride.region != RegionConfiguration.CAMBODIA.code,
                    ride = ride
                )
            )
        }
    }

    /**
     * The use case's result is not read.
     */
    fun clearB2bRide() {
        viewModelScope.launch {
            clearB2bRideUseCase(Unit)
        }
    }

}
