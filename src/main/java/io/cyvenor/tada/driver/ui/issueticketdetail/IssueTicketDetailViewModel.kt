/*
 * Loads and deletes a single issue ticket through two use cases and publishes the results as
 * read-only LiveData. Each call launches in viewModelScope and wraps the use case between
 * startLoading and endLoading. A value is posted only when the status is SUCCESS and the data is
 * non-null, so any other outcome emits nothing.
 */
package io.cyvenor.tada.driver.ui.issueticketdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.ResourceStatus
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.IssueTicket
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.models2.BaseViewModel
import driver.usecase.issuereport.DeleteIssueTicketUseCase
import driver.usecase.issuereport.GetIssueTicketDetailUseCase

class IssueTicketDetailViewModel @Inject constructor(
    private val deleteIssueTicketUseCase: DeleteIssueTicketUseCase,
    private val getIssueTicketDetailUseCase: GetIssueTicketDetailUseCase
) : BaseViewModel() {

    /**
     * LiveData keeps its last value, so any observer that subscribes later receives the most
     * recent delete response.
     */
    private val _onIssueTicketDeleted = MutableLiveData<SimpleResponse>()
    val onIssueTicketDeleted: LiveData<SimpleResponse>
        get() = _onIssueTicketDeleted

    private val _issueTicket = MutableLiveData<IssueTicket>()
    val issueTicket: LiveData<IssueTicket>
        get() = _issueTicket

    fun deleteTicket(ticketId: Int) {
        viewModelScope.launch {
            startLoading()
            val resource = deleteIssueTicketUseCase(ticketId)
            // The loading count is decremented before the status check, so it drops whether or not
            // the call succeeded.
            endLoading()
            if (resource.status == ResourceStatus.SUCCESS) {
                // Setting value directly is allowed because viewModelScope runs on the main
                // dispatcher.
                resource.data?.let { response ->
                    _onIssueTicketDeleted.value = response
                }
            }
        }
    }

    fun fetchIssueTicket(ticketId: Int) {
        viewModelScope.launch {
            startLoading()
            val resource = getIssueTicketDetailUseCase(ticketId)
            endLoading()
            if (resource.status == ResourceStatus.SUCCESS) {
                resource.data?.let { ticket ->
                    _issueTicket.value = ticket
                }
            }
        }
    }
}
