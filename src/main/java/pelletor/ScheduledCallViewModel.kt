/*
 * Each public call starts a coroutine in viewModelScope. The coroutine wraps one use-case call in
 * startLoading and endLoading, then writes the outcome to a private MutableLiveData. That data is
 * exposed only as read-only LiveData.
 */
package pelletor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.compose.util.PriceFormatter
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.ui.toPelleTorListItem
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.launch
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.ReservationUpComing

/**
 * Loads the driver's upcoming reservations for the scheduled tab, and the full ride of a tapped
 * one. A failed load gives a null list.
 */
class ScheduledCallViewModel(
    private val reservationUpComing: ReservationUpComing,
    private val getRideUseCase: GetRideUseCase,
    private val priceFormatter: PriceFormatter,
) : BaseViewModel() {
    /**
     * Set to the mapped list on success. Set to null when the result is not a Success or its
     * dataModel is null. A successful empty list stays an empty list, not null.
     */
    private val reservationUpComingMutable = MutableLiveData<List<PelleTorListItem>?>()
    val reservationUpComingResponse: LiveData<List<PelleTorListItem>?> = reservationUpComingMutable
    private val rideResponse = MutableLiveData<RideModel>()
    /**
     * Only written on success, so a failed getRide emits nothing and observers keep the previous
     * ride.
     */
    val getRideResponse: LiveData<RideModel> get() = rideResponse

    fun getReservationUpComing() {
        viewModelScope.launch {
            startLoading()
            val result = reservationUpComing(Unit)
            endLoading()
            // Setting value directly relies on viewModelScope running on the main dispatcher. Each
            // reservation is turned into a PelleTorListItem with the injected price formatter.
            reservationUpComingMutable.value =
                (result as? Resource.Success)?.dataModel?.map { it.toPelleTorListItem(priceFormatter) }
        }
    }

    fun getRide(rideId: String) {
        viewModelScope.launch {
            startLoading()
            val result = getRideUseCase(GetRideParameters(rideId))
            endLoading()
            if (result is Resource.Success) {
                rideResponse.value = result.dataModel
            }
        }
    }
}
