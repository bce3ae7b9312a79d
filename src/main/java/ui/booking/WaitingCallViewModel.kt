/*
 * Turns requested dates into paged reservation job search results, loads a single ride on demand,
 * and records an adv check time. Dates pass through a shared flow, and transformLatest cancels the
 * running search whenever a newer date arrives. cachedIn keeps the paging data alive in
 * viewModelScope, while getRide publishes only successful results through LiveData.
 */
package ui.booking

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.model.PelleTorListItem
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import location3.LocationClient
import org.joda.time.DateTime
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase
import ride.usecase.ReservationJobSearch
import ride.usecase.UpdateLatestAdvCheckTimeUseCase

class WaitingCallViewModel(private val getReservationJobSearchUseCase: ReservationJobSearch, private val getRideUseCase: GetRideUseCase
                           , private val tadaFusedLocationProviderClient: LocationClient, private val updateLatestAdvCheckTime:UpdateLatestAdvCheckTimeUseCase)
    : BaseViewModel() {
    private val rideResponse = MutableLiveData<RideModel>()
    /**
     * Has no replay or buffer, so a date emitted while searchFlow has no collector is dropped
     * rather than queued.
     */
    private val dateRequests = MutableSharedFlow<DateTime>()

    // Starts with the current time, then reloads the paged list for each requested date
    val searchFlow: Flow<PagingData<PelleTorListItem>> = dateRequests
        .onStart { emit(DateTime.now())}
        .transformLatest { emitAll(getReservationJobSearch(it)) }
        .cachedIn(viewModelScope)

    private suspend fun getReservationJobSearch(
        dateTime: DateTime
    ): Flow<PagingData<PelleTorListItem>> {
        // The use case result is awaited before any paging starts. Both Error and Loading collapse
        // to a single empty page, so the list shows nothing instead of failing.
        return when (val resource = getReservationJobSearchUseCase(
            ReservationJobSearch.ReservationJobSearchParam(
                fusedLocationProviderClient = tadaFusedLocationProviderClient, dateTime = dateTime
            )
        )) {
            is Resource.Success -> resource.dataModel
            is Resource.Error -> {
                flowOf(PagingData.empty())
            }
            is Resource.Loading -> {
                flowOf(PagingData.empty())
            }
        }
    }

    val getRideResponse: LiveData<RideModel> get() = rideResponse
    fun getRide(rideId: String) {
        viewModelScope.launch {
            // Loading ends before the result is checked. A failure leaves rideResponse holding its
            // previous value.
            startLoading()
            val result = getRideUseCase(GetRideParameters(rideId))
            endLoading()
            if(result is Resource.Success){
                rideResponse.value = result.dataModel
            }
        }
    }
    fun triggerSearch(date: DateTime) {
        viewModelScope.launch {
            // Launched because emit is a suspending call.
            dateRequests.emit(date)
        }
    }

    fun updateAdvCheckTime() {
        viewModelScope.launch {
            // The use case's result is discarded.
            updateLatestAdvCheckTime(Unit)
        }
    }

}
