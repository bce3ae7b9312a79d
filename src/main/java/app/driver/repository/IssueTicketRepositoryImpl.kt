/*
 * Implements IssueTicketRepository by forwarding each call to one of three API clients, chosen per
 * method. Ticket listing, detail, accessibility and delete go through globalErrorHandlingApi. The
 * opinion report goes through bearerApi, and the sign-up report through the DriverApi2 client.
 * Paging is built here with a paging source that receives this repository and the caller's
 * parameters. No state is held besides the three clients.
 */
package app.driver.repository

import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.ReportSubmitOpinionDto
import io.cyvenor.tada.driver.model.ReportSubmitSignupDto
import io.cyvenor.tada.driver.model.response.CheckIssueTicketAccessibilityResponse
import io.cyvenor.tada.driver.model.response.IssueTicketPageResponse
import repository.paging.IssueTicketPagingSource
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * bearerApi and globalErrorHandlingApi share the DriverApi type. Swapping them at construction
 * compiles, but it moves reportSubmitOpinion and the ticket calls onto the other client.
 */
class IssueTicketRepositoryImpl(
    private val bearerApi: DriverApi,
    private val globalErrorHandlingApi: DriverApi,
    private val globalErrorHandlingBasicApi: DriverApi2,
) : IssueTicketRepository {
    override suspend fun getIssueTicketPage(
        since: Long?,
        until: Long?,
        statuses: List<String>?,
        rideId: String?,
    ): IssueTicketPageResponse = globalErrorHandlingApi.getIssueTickets(since, until, statuses, rideId)

    override suspend fun getIssueTicketPagingData(param: IssueTicketPagingSource.IssueTicketParam): Flow<PagingData<IssueTicket>> {
        // initialLoadSize equals pageSize, so the first load is one page rather than Paging's
        // default of three pages. For example, a pageSize of 10 loads 10 tickets first.
        val pagingConfig =
            PagingConfig(
                pageSize = param.pageSize,
                initialLoadSize = param.pageSize,
            )
        // A new IssueTicketPagingSource per factory call lets Paging replace an invalidated
        // source.
        return Pager(
            config = pagingConfig,
            pagingSourceFactory = { IssueTicketPagingSource(this, param) },
        ).flow
    }

    override suspend fun getIssueTicketDetail(id: Int): IssueTicket = globalErrorHandlingApi.getIssueTicketDetail(id)

    override suspend fun checkIssueTicketAccessibility(): CheckIssueTicketAccessibilityResponse = globalErrorHandlingApi.checkTicketIssueTicketAccessibility()

    override suspend fun deleteIssueTicket(id: Int): SimpleResponse = globalErrorHandlingApi.deleteIssueTicket(id)

    override suspend fun reportSubmitOpinion(dto: ReportSubmitOpinionDto): SimpleResponse = bearerApi.reportSubmitOpinion(dto)

    /**
     * This is the only method that uses the DriverApi2 client.
     */
    override suspend fun reportSubmitSignUp(dto: ReportSubmitSignupDto): SimpleResponse = globalErrorHandlingBasicApi.reportSubmitSignUp(dto)
}
