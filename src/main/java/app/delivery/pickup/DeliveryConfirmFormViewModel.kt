/*
 * Drives the delivery pickup confirmation form. It sets a ride to in-use, submits picked-up and
 * failed deliveries, submits a pickup together with the signature file, and loads the reasons a
 * pickup may fail. Each request runs through launchOnLoading in viewModelScope, and each result is
 * published to LiveData for the screen to observe. signatureFile is shared state read by two of
 * the requests, so the screen sets it first.
 */
package app.delivery.pickup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.delivery.confirm.DeliveryFailOrPickUpParameter
import app.delivery.confirm.DeliveryFailOrPickUpResponse
import app.delivery.confirm.DeliveryFailOrPickUpUseCase
import app.delivery.confirm.DeliveryMoldPickupWithFileParameter
import app.delivery.confirm.DeliveryMoldPickupWithFileRequestUseCase
import app.delivery.confirm.DeliveryMoldPickupWithFileResponse
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ride.usecase.DeprecatedUpdateRideUseCase
import usecase.GetAvailableDeliveryFailReasonTypeParameter
import usecase.GetAvailableDeliveryFailReasonTypeUseCase

class DeliveryConfirmFormViewModel(
    private val preference: PreferenceStore,
    private val resourceProvider: AppResources,
    private val updateRideUseCase: DeprecatedUpdateRideUseCase,
    private val deliveryFailOrPickUpUseCase: DeliveryFailOrPickUpUseCase,
    private val getAvailableDeliveryFailReasonTypeUseCase: GetAvailableDeliveryFailReasonTypeUseCase,
    private val deliveryMoldPickupWithFileRequestUseCase: DeliveryMoldPickupWithFileRequestUseCase
) : BaseViewModel() {
    /**
     * Read when deliveryFailOrPickUp and deliveryMoldPickupWithFileRequest build their parameters,
     * so assign it before calling either; a null value is passed on as is.
     */
    var signatureFile: File? = null

    private val _deliveryFailOrPickUpResponse = MutableLiveData<DeliveryFailOrPickUpResponse>()
    val deliveryFailOrPickUpResponse: LiveData<DeliveryFailOrPickUpResponse>
        get() = _deliveryFailOrPickUpResponse


    /**
     * Holds the whole Resource, not just the data, so observers see error results here; no alert
     * is shown for this request.
     */
    private val _deliveryMoldPickupWithFileResponse =
        MutableLiveData<Resource<DeliveryMoldPickupWithFileResponse>>()
    val deliveryMoldPickupWithFileResponse: LiveData<Resource<DeliveryMoldPickupWithFileResponse>>
        get() = _deliveryMoldPickupWithFileResponse

    /**
     * Set only on a successful load, so it keeps its previous value (or none) after an error or an
     * early return from initAvailableFailReason.
     */
    private val _availableFailReason = MutableLiveData<List<DeliveryFailReasonType>>()
    val availableFailReason: LiveData<List<DeliveryFailReasonType>>
        get() = _availableFailReason

    /**
     * LiveData hands its last value to every new observer, so a screen that subscribes late still
     * sees the updated ride.
     */
    private val _updateRideStatusResponse = MutableLiveData<RideModel>()
    val updateRideStatusResponse: LiveData<RideModel> get() = _updateRideStatusResponse

    private val _updateRideStatusEvent = MutableSharedFlow<RideModel>()
    /** The same successful ride update as [updateRideStatusResponse], as a one-off event. */
    val updateRideStatusEvent: SharedFlow<RideModel> = _updateRideStatusEvent.asSharedFlow()

    /**
     * Requests status INUSE for rideModel.id, passing rideModel.rideType along. On success both
     * the LiveData and the event receive the ride. On error the message is shown only when it is
     * non-null, so an error without a message passes silently.
     */
    fun updateRideStatus(rideModel: RideModel) {
        viewModelScope.launchOnLoading {
            when (val res = updateRideUseCase(
                ride.usecase.DeprecatedUpdateRideUseCase.Param(
                    UpdateRideParam(
                        rideModel.id,
                        RideStatus.INUSE.value,
                    ), rideModel.rideType
                )
            )) {
                is Resource.ResourceError -> res.errorModel?.message?.let { showAlert(it) }
                is Resource.ResourceLoading -> {}
                is Resource.ResourceSuccess -> {
                    _updateRideStatusResponse.value = res.dataModel
                    // With no replay and no buffer, emit suspends until current collectors take
                    // the value, and a value emitted while nobody collects is dropped.
                    _updateRideStatusEvent.emit(res.dataModel)
                }
            }
        }
    }

    /**
     * Sends both delivery lists, the wait-time flag, the ride and the current signatureFile in one
     * request. Only success updates deliveryFailOrPickUpResponse; errors go to showAlert.
     */
    fun deliveryFailOrPickUp(
        pickUpDeliveryList: List<Delivery>, failList: List<Delivery>,
        ignoreWaitTime: Boolean, rideModel: RideModel
    ) {
        viewModelScope.launchOnLoading {
            val res = deliveryFailOrPickUpUseCase(
                DeliveryFailOrPickUpParameter(
                    pickUpDeliveryList, failList, ignoreWaitTime, rideModel, signatureFile
                )
            )
            when (res) {
                is Resource.ResourceError -> res.errorModel?.message?.let { showAlert(it) }
                is Resource.ResourceLoading -> {}
                is Resource.ResourceSuccess -> {
                    _deliveryFailOrPickUpResponse.value = res.dataModel
                }
            }
        }
    }

    /**
     * The use case result is stored as is, whatever its kind, so observers must check for success
     * or error themselves. A null deliveryIdList is passed through unchanged, and the ride is
     * again set to INUSE.
     */
    fun deliveryMoldPickupWithFileRequest(deliveryIdList: List<String>?, ride: RideModel) {
        viewModelScope.launchOnLoading {
            _deliveryMoldPickupWithFileResponse.value =
                deliveryMoldPickupWithFileRequestUseCase(
                    DeliveryMoldPickupWithFileParameter(
                        deliveryIdList, signatureFile, UpdateRideParam(
                            ride.id, RideStatus.INUSE.value
                        )
                    )
                )
        }
    }

    /**
     * Loads fail reasons only for a non-null ride in the PICKUP phase; otherwise it returns
     * without a request.
     */
    fun initAvailableFailReason(ride: DeliveryRideModel?) {
        ride ?: return
        if (ride.deliveryPhase != DeliveryPhase.PICKUP)
            return

        viewModelScope.launchOnLoading {
            // Uses the stored region, or RegionConfiguration.CAMBODIA.code when none is stored;
            // any non-success result is dropped without an alert.
            when (
                val res = getAvailableDeliveryFailReasonTypeUseCase(
                    GetAvailableDeliveryFailReasonTypeParameter(
                        1, resourceProvider.locale, preference.region ?: RegionConfiguration.CAMBODIA.code
                    )
                )
            ) {
                is Resource.ResourceSuccess -> {
                    _availableFailReason.value = res.dataModel
                }
                else -> {}
            }
        }
    }
}
