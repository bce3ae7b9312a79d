/*
 * Loads a paged list of issue tickets for a chosen date range and status filter, and single rides
 * by id, exposing each through read-only LiveData. getIssueTicketList saves the filters, turns the
 * date range into seconds, builds paging parameters and starts a coroutine that collects the
 * returned paging flow. Each emitted page is posted through the inner collector into
 * issueTicketListData. getRide wraps the use case call in startLoading and endLoading and
 * publishes only successful, non-null results.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import app.models2.BaseViewModel
import driver.usecase.issuereport.GetIssueTicketPagingUseCase
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import ride.usecase.GetRideParameters
import ride.usecase.GetRideUseCase

class IssueTicketListViewModel (
private val getIssueTicketPageUseCase: GetIssueTicketPagingUseCase,
private val getRideUseCase: GetRideUseCase
): BaseViewModel() {

    internal val issueTicketListData: MutableLiveData<PagingData<IssueTicket>> = MutableLiveData()
    val issueTicketList: LiveData<PagingData<IssueTicket>>
    get() = issueTicketListData

    /**
     * These hold the filters from the last getIssueTicketList call, and their defaults match that
     * method's parameter defaults.
     */
    var filterDate: DateModel = DateModel.LastMonth
    var filterStatus: StatusFilter = StatusFilter.All

    private var issueTicketListJob: Job? = null


    private val rideResponseData: MutableLiveData<RideModel> = MutableLiveData()
    val getRideResponse: LiveData<RideModel> get() = rideResponseData

    fun getRide(rideId: String){
        viewModelScope.launch {
            startLoading()
            val response = getRideUseCase(GetRideParameters(rideId))
            // Loading ends before the status check, so it ends on failure as well as on success.
            endLoading()
            when (response.status) {
                ResourceStatus.SUCCESS -> {
                    response.data?.let {
                        rideResponseData.value = response.data
                    }
                }
                else -> {}
            }
        }
    }


    fun getIssueTicketList(dateFilter: DateModel = DateModel.LastMonth, statusFilter: StatusFilter = StatusFilter.All ){
        filterDate = dateFilter
        filterStatus = statusFilter

        // This local shadows the filterDate property assigned just above.
        val filterDate = dateFilter.datePair()
        val from = filterDate.first
        val to = filterDate.second

        // The range is converted from milliseconds to seconds, so 90000 becomes 90.
        val fromSec = from.millis/1000
        val toSec = to.millis/1000

        val timeInterval = Pair(fromSec, toSec)
        val status = filterStatus.filterList
        val paramsTicketPaging =  GetIssueTicketPagingUseCase.IssueTicketPagingParams(timeInterval.first, timeInterval.second, status)

        // The previous collection is cancelled so that an older filter's flow cannot keep
        // overwriting the list after the filters change.
        issueTicketListJob?.cancel()
        issueTicketListJob = viewModelScope.launch {
            val response = getIssueTicketPageUseCase(paramsTicketPaging)
            when(response){
                is Resource.ResourceSuccess -> {
                    // Suspends until the flow completes or this job is cancelled.
                    response.dataModel.collect(IssueTicketPageCollector())
                }
                is Resource.ResourceError -> {
                    //not used now
                }
                Resource.ResourceLoading -> {}
            }
        }
    }


    inner class IssueTicketPageCollector: FlowCollector<PagingData<IssueTicket>>{
        override suspend fun emit(value: PagingData<IssueTicket>) {
            // postValue can be called from any thread, and if several pages are posted before the
            // main thread runs, observers see only the latest.
            issueTicketListData.postValue(value)
        }
    }
}
