/*
 * Declares the issue ticket operations: a filtered single page, a paged Flow, ticket detail, an
 * accessibility check, deletion, and two report submissions. IssueTicketRepositoryImpl implements
 * each one by forwarding to an API client.
 */
package app.driver.repository

import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.ReportSubmitOpinionDto
import io.cyvenor.tada.driver.model.ReportSubmitSignupDto
import io.cyvenor.tada.driver.model.response.CheckIssueTicketAccessibilityResponse
import io.cyvenor.tada.driver.model.response.IssueTicketPageResponse
import repository.paging.IssueTicketPagingSource
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Path

interface IssueTicketRepository {
    /**
     * All four filters are nullable, and the implementation forwards them unchanged.
     */
    suspend fun getIssueTicketPage(
        since: Long?,
        until: Long?,
        statuses: List<String>?,
        rideId: String?,
    ): IssueTicketPageResponse

    /**
     * The implementation sizes both the first load and later pages with param.pageSize.
     */
    suspend fun getIssueTicketPagingData(param: IssueTicketPagingSource.IssueTicketParam): Flow<PagingData<IssueTicket>>

    /**
     * The same Int id is what deleteIssueTicket takes to remove a ticket.
     */
    suspend fun getIssueTicketDetail(
        @Path("id") id: Int,
    ): IssueTicket

    suspend fun checkIssueTicketAccessibility(): CheckIssueTicketAccessibilityResponse

    suspend fun deleteIssueTicket(
        @Path("id") id: Int,
    ): SimpleResponse

    suspend fun reportSubmitOpinion(
        dto: ReportSubmitOpinionDto,
    ): SimpleResponse

    suspend fun reportSubmitSignUp(
        dto: ReportSubmitSignupDto,
    ): SimpleResponse
}
