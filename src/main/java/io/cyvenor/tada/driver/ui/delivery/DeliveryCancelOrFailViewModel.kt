/*
 * Runs the driver's cancel-ride and failed-delivery flows. Requests go out either as RxJava chains
 * subscribed on the io scheduler and observed on the main thread, or as use-case calls inside
 * viewModelScope, and every result is written to a LiveData or SharedFlow. Three private delivery
 * result streams are merged into one Resource<Any> stream, and the cancel and fail reason lists
 * into one reason stream, so a screen observes one source whichever path ran. onTroubleShooting
 * reads the delivery config and either emits an upload-proof navigation event or falls through to
 * doFailDelivery.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.DeliveryFailParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import app.delivery.FetchDeliveryConfigUseCase
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.BuildMessageTempleteParam
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RideModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.driver.repository.DeliveryRepository
import app.driver.repository.OrderRepository
import ride.usecase.CancelRideParameters
import ride.usecase.CancelRideUseCase
import app.telemetry.DriverEventLogger
import usecase.GetAvailableCancelReasonParameter
import usecase.GetAvailableCancelReasonUseCase
import usecase.GetAvailableDeliveryFailReasonTypeParameter
import usecase.GetAvailableDeliveryFailReasonTypeUseCase
import usecase.RequestBuildMessageTemplateParameter
import usecase.RequestBuildMessageTemplateUseCase

/**
 * RxJava subscriptions are added to the inherited disposables container, while coroutine work runs
 * in viewModelScope; the loading flag is toggled with startLoading and endLoading around use-case
 * calls.
 */
class DeliveryCancelOrFailViewModel(
    private val deliveryRepository: DeliveryRepository,
    private val orderRepository: OrderRepository,
    private val preference: PreferenceStore,
    private val logger: DriverEventLogger,
    private val resourceProvider: AppResources,
    private val getAvailableCancelReasonUseCase: GetAvailableCancelReasonUseCase,
    private val getAvailableDeliveryFailReasonTypeUseCase: GetAvailableDeliveryFailReasonTypeUseCase,
    private val requestBuildMessageTemplateUseCase: RequestBuildMessageTemplateUseCase,
    private val cancelRideUseCase: CancelRideUseCase,
    private val deliveryConfigUseCase: FetchDeliveryConfigUseCase,
): BaseViewModel() {
    /**
     * Written only through postCancelWarningResult, which uses postValue rather than a direct set.
     */
    private val _cancelWarningResponse = MutableLiveData<Resource<CancelWarningModel>>()
    val cancelWarningResponse: LiveData<Resource<CancelWarningModel>> get() = _cancelWarningResponse

    private val _rideCancelResponse = MutableLiveData<Resource<RideModel>>()
    val rideCancelResponse: LiveData<Resource<RideModel>> get() = _rideCancelResponse

    /**
     * These three are never exposed directly; they exist only as sources of
     * cancelOrFailDeliveryLiveData.
     */
    private val deliveryRideLiveData = MutableLiveData<Resource<DeliveryRideModel>>()
    private val deliveryLiveData = MutableLiveData<Resource<Delivery>>()
    private val deliveryListLiveData = MutableLiveData<Resource<List<Delivery>>>()
    private val cancelReasonsLiveData = MutableLiveData<List<DeliveryFailReasonType>>()
    private val failReasonsLiveData = MutableLiveData<List<DeliveryFailReasonType>>()
    private val _buildMessageTemplateResponse = MutableLiveData<String>()
    val buildMessageTemplateResponse: LiveData<String> get() = _buildMessageTemplateResponse

    /**
     * Created with no replay and no extra buffer, so an event emitted while nothing collects
     * navigateToUploadProof is not delivered later.
     */
    private val navigateToUploadProofFlow = MutableSharedFlow<UploadProofParam>()
    val navigateToUploadProof = navigateToUploadProofFlow.asSharedFlow()

    /**
     * Each source simply forwards its value, so the latest result from any of the three wins and
     * observers cannot tell which request produced it; failing a list after a single delivery
     * replaces the single result.
     */
    private val cancelOrFailDeliveryLiveData = MediatorLiveData<Resource<Any>>().apply {
        addSource(deliveryLiveData) {
            value = it
        }
        addSource(deliveryListLiveData) {
            value = it
        }
        addSource(deliveryRideLiveData) {
            value = it
        }
    }

    /**
     * Shows whichever list was loaded last, by initCancelReason or initFailReason.
     */
    private val availableCancelOrFailReason= MediatorLiveData<List<DeliveryFailReasonType>>().apply {
        addSource(cancelReasonsLiveData) {
            value = it
        }
        addSource(failReasonsLiveData) {
            value = it
        }
    }

    fun getCancelOrFailDeliveryResponse(): LiveData<Resource<Any>> = cancelOrFailDeliveryLiveData
    fun getAvailableCancelOrFailReason(): LiveData<List<DeliveryFailReasonType>> = availableCancelOrFailReason

    private fun postCancelWarningResult(resource: Resource<CancelWarningModel>) {
        _cancelWarningResponse.postValue(resource)
    }

    private fun setDeliveryRideResult(resource: Resource<DeliveryRideModel>) {
        deliveryRideLiveData.value = resource
    }

    private fun setDeliveryResult(resource: Resource<Delivery>) {
        deliveryLiveData.value = resource
    }

    /**
     * When needObservable is false the result is dropped without reaching any observer;
     * doFailDelivery relies on the default of true.
     */
    private fun setDeliveryListResult(needObservable: Boolean, resource: Resource<List<Delivery>>) {
        if (needObservable) {
            deliveryListLiveData.value = resource
        }
    }

    /**
     * Fails one delivery by id; the result lands in deliveryLiveData and so in the merged stream.
     */
    private fun failDelivery(deliveryId: String, deliveryFailParam: DeliveryFailParam) {
        deliveryRepository.failDelivery(deliveryId, deliveryFailParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::setDeliveryResult)
            .addTo(disposables)
    }

    private fun failDeliveryList(
        deliveryFailBulkParam: DeliveryFailParam,
        needObservable: Boolean = true
    ) {
        deliveryRepository.failDeliveryList(deliveryFailBulkParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setDeliveryListResult(needObservable, it) }
            .addTo(disposables)
    }

    /**
     * Chooses between the bulk and single fail calls by useDeliveryLocation; reason is the numeric
     * code sent as is.
     */
    fun doFailDelivery(
        deliveryRide: DeliveryRideModel,
        reason: Int,
        reasonDetail: String? = null
    ) {
        if (deliveryRide.useDeliveryLocation) {
            // Only the first selected location is used: with two selected locations holding 3 and
            // 2 deliveries, the request carries the 3 ids of the first.
            val ids = deliveryRide.deliveryLocationSelected?.firstOrNull()?.deliveries?.map { it.id }
            // Covers a missing location, a null delivery list and an empty one; the method returns
            // after logging, so no result is emitted and observers see nothing.
            if (ids.isNullOrEmpty()) {
                Logger.w("Failing delivery locations require valid delivery ids.")
                return
            }

            failDeliveryList(
                DeliveryFailParam(
                    reason = reason,
                    reasonDetail = reasonDetail,
                    deliveryIdList = ids
                )
            )
        } else {
            // Only the first selected delivery is failed; a null or empty id stops here, but a
            // blank id is passed through.
            val id = deliveryRide.deliverySelected.firstOrNull()?.id
            if (id.isNullOrEmpty()) {
                Logger.w("Failing deliveries require valid delivery id.")
                return
            }

            failDelivery(
                id,
                DeliveryFailParam(
                    reason = reason,
                    reasonDetail = reasonDetail
                )
            )
        }
    }

    /**
     * The result goes to deliveryRideLiveData and therefore appears on
     * getCancelOrFailDeliveryResponse, not on rideCancelResponse.
     */
    fun cancelDeliveryRide(rideId: String) {
        deliveryRepository.cancelDeliveryRide(rideId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setDeliveryRideResult(it) }
            .addTo(disposables)
    }

    fun cancelRide(id: String, rideCancelParam: RideCancelParam) {
        viewModelScope.launch {
            val result = cancelRideUseCase(CancelRideParameters(id, rideCancelParam))
            // The cancel event is logged only on success, yet the result is published in every
            // case so observers also receive errors.
            if (result is Resource.ResourceSuccess) {
                logger.logCancelOrder(id, rideCancelParam, false)
            }
            _rideCancelResponse.value = result
        }
    }

    /**
     * Result reaches cancelWarningResponse on the main thread via postValue.
     */
    fun checkCancelWarning(cancelWarningParam: CancelWarningParam) {
        orderRepository.cancelWarning(cancelWarningParam)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::postCancelWarningResult)
            .addTo(disposables)
    }

    /**
     * A null ride is a silent no-op, with no loading state and no emission.
     */
    fun initCancelReason(ride: RideModel?) {
        if (ride == null) return

        viewModelScope.launch {
            startLoading()
            // Loading ends before the status is checked, so it also ends on failure, which leaves
            // the previous reason list unchanged.
            getAvailableCancelReasonUseCase(GetAvailableCancelReasonParameter(ride.id)).also {
                endLoading()
                if (it is Resource.ResourceSuccess) {
                    // Each reason's type is turned into its string form to fit
                    // DeliveryFailReasonType.
                    cancelReasonsLiveData.value =
                        it.dataModel.map { DeliveryFailReasonType(it.type.toString(), it.text) }
                }
            }
        }
    }

    /**
     * A null ride returns silently; any phase other than the three mapped below throws
     * synchronously in the caller before loading starts.
     */
    fun initFailReason(ride: DeliveryRideModel?) {
        if (ride == null) return

        // Phase code expected by the fail reason lookup
        val phase = when (ride.deliveryPhase) {
            DeliveryPhase.PICKUP -> 1
            DeliveryPhase.DROPOFF -> 10
            DeliveryPhase.RETURN -> 100
            else -> throw IllegalStateException("undefined deliveryPhase : ${ride.deliveryPhase}")
        }
        viewModelScope.launch {
            startLoading()
            // When no region is stored, the CAMBODIA code is sent as the region.
            getAvailableDeliveryFailReasonTypeUseCase(
                GetAvailableDeliveryFailReasonTypeParameter(
                    phase = phase,
                    lang = resourceProvider.locale,
                    region = preference.region ?: RegionConfiguration.CAMBODIA.code
                )
            ).also {
                endLoading()
                // Checks status rather than the result type; on anything but SUCCESS the previous
                // list stays.
                if (it.status == ResourceStatus.SUCCESS) {
                    failReasonsLiveData.value = it.data
                }
            }
        }
    }

    /**
     * failReason must be an integer string when the direct-fail branch runs, because it is parsed
     * with toInt: "12" becomes reason 12, while "abc" throws NumberFormatException inside the
     * coroutine.
     */
    fun onTroubleShooting(
        deliveryRide: DeliveryRideModel,
        failReason: String,
        failReasonDetail: String? = null
    ) {
        viewModelScope.launch {
            // If the config request does not succeed or returns no data, nothing happens: no
            // navigation, no fail call, no emission.
            val result = deliveryConfigUseCase(FetchDeliveryConfigUseCase.Param(false))
            (result as? Resource.ResourceSuccess)?.dataModel?.let { config ->
                // Regions that accept a proof go to the upload screen, the rest fail directly
                if (config.returnFailWithProofAvailableRegionPriority?.containsKey(deliveryRide.rideDetail.region) == true) {
                    // The emit runs in its own coroutine in viewModelScope; without an active
                    // collector the event is lost.
                    viewModelScope.launch {
                        navigateToUploadProofFlow.emit(
                            UploadProofParam(deliveryRide, failReason, failReasonDetail)
                        )
                    }
                } else {
                    doFailDelivery(
                        deliveryRide = deliveryRide,
                        reason = failReason.toInt(),
                        reasonDetail = failReasonDetail
                    )
                }
            }
        }
    }

    /**
     * Always requests the DELIVERY_RECEIVER_UNCONTACTABLE template for the given delivery.
     */
    fun requestBuildMessageTemplate(deliveryId: String) {
        viewModelScope.launch {
            startLoading()
            val result =
                requestBuildMessageTemplateUseCase(
                    RequestBuildMessageTemplateParameter(
                        deliveryId,
                        BuildMessageTempleteParam("DELIVERY_RECEIVER_UNCONTACTABLE")
                    )
                )
            endLoading()
            // Success with null data and an error both publish an empty string, so observers
            // cannot tell them apart; any other status publishes nothing.
            when (result.status) {
                ResourceStatus.SUCCESS -> _buildMessageTemplateResponse.value =
                    result.data ?: ""
                ResourceStatus.ERROR -> _buildMessageTemplateResponse.value =
                    ""
                else -> {
                }
            }
        }
    }
}
