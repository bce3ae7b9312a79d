/*
 * Hands each PagingData of issue tickets that an upstream flow emits straight to the view model's
 * issueTicketListData, with no transformation.
 */
package io.cyvenor.tada.driver.ui.issueticketlist

import androidx.paging.PagingData
import io.cyvenor.tada.driver.model.IssueTicket
import kotlinx.coroutines.flow.FlowCollector

internal class PageCollector (private val model: IssueTicketListViewModel) : FlowCollector<PagingData<IssueTicket>> {
    override suspend fun emit(value: PagingData<IssueTicket>) {
        // Each emission is posted as the whole value, and this collector does no buffering or
        // merging of pages.
        model.issueTicketListData.postValue(value)
    }
}
