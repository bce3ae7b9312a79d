/*
 * Backs a ride-cancellation screen. It loads the cancel reasons for a ride, checks for a
 * cancellation warning, and submits a reservation cancel, each through an injected use case run by
 * launchOnLoading on viewModelScope. Results go into private MutableLiveData fields, which the
 * screen observes through read-only LiveData getters. Cancel reasons are published only when the
 * list is non-empty. An empty list or an error message shows an alert instead.
 */
package io.cyvenor.tada.driver.ui.pelletor.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import com.prisania.easiway.ewsharedlibrary.Models.Params.CancelReasonItem
import app.bank.display.AppResources
import app.bank.display.PreferenceStore
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.CancelWarningModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.CancelWarningParam
import io.cyvenor.tada.driver.model.param.RideCancelParam
import io.cyvenor.tada.driver.model.response.RideModel
import ride.usecase.CheckCancelWarningUseCase
import ride.usecase.ReservationCancelParameters
import ride.usecase.ReservationCancelUseCase
import usecase.GetAvailableCancelReasonParameter
import usecase.GetAvailableCancelReasonUseCase

class AdvancedCancelViewModel(
    private val resourceProvider: AppResources,
    private val preference: PreferenceStore,
    private val getAvailableCancelReasonUseCase: GetAvailableCancelReasonUseCase,
    private val checkCancelWarningUseCase: CheckCancelWarningUseCase,
    private val reservationCancelUseCase: ReservationCancelUseCase
) : BaseViewModel() {

    private val _cancelReasonList = MutableLiveData<List<CancelReasonItem>>()
    private val _cancelWarningResponse = MutableLiveData<Resource<CancelWarningModel>>()
    private val _reservationCancelResponse = MutableLiveData<Resource<RideModel>>()

    val cancelReasonList: LiveData<List<CancelReasonItem>>
        get() = _cancelReasonList

    val cancelWarningResponse : LiveData<Resource<CancelWarningModel>>
        get() = _cancelWarningResponse

    val reservationCancelResponse : LiveData<Resource<RideModel>>
        get() = _reservationCancelResponse

    /**
     * Falls back to SINGAPORE when fromCode returns null for the stored code. The value is
     * recomputed on every read, so a changed preference is picked up without recreating the view
     * model.
     */
    val region : RegionConfiguration
        get() = RegionConfiguration.fromCode(preference.region)?: RegionConfiguration.SINGAPORE

    /**
     * Posts the whole Resource unchanged, success or error, so the observer decides how to react.
     */
    fun checkCancelWarning(cancelWarningParam: CancelWarningParam) {
        launchOnLoading(viewModelScope) {
            val result = checkCancelWarningUseCase(cancelWarningParam)
            _cancelWarningResponse.value = result
        }
    }

    fun getAvailableCancelReason(rideId: String) {

        launchOnLoading(viewModelScope) {

            // The Loading branch does nothing. An Error whose errorModel or message is null shows
            // no alert and leaves cancelReasonList untouched.
            when(val result = getAvailableCancelReasonUseCase(GetAvailableCancelReasonParameter(rideId))) {
                is Resource.Success -> {
                    val dataList = result.dataModel as List<CancelReasonItem>
                    // An empty list shows the limit-exceeded alert and returns early, so
                    // cancelReasonList keeps its previous value, or stays unset if it was never
                    // filled.
                    if(dataList.isEmpty()) {
                        showAlert(resourceProvider.getString(R.string.the_maximum_number_of_times_has_been_exceeded_try_changer_cancel_on_scheduled_rides))
                        return@launchOnLoading
                    } else {
                        _cancelReasonList.value = result.dataModel as List<CancelReasonItem>
                    }
                }
                is Resource.Error ->
                    result.errorModel?.let { errorModel -> errorModel.message?.let { showAlert(it) } }
                is Resource.Loading -> {
                }
            }
        }

    }

    /**
     * Wraps id and cancelParam into one parameter object and posts the resulting Resource, success
     * or error, unchanged to reservationCancelResponse.
     */
    fun reservationCancel(id: String, cancelParam: RideCancelParam) {

        launchOnLoading(viewModelScope) {
            val result = reservationCancelUseCase(ReservationCancelParameters(id, cancelParam))
            _reservationCancelResponse.value = result
        }

    }
}
