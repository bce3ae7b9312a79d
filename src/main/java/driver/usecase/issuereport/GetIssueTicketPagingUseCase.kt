/*
 * Turns caller filters into a paged stream of issue tickets. execute copies the since and until
 * bounds, the statuses and the ride id from IssueTicketPagingParams into an
 * IssueTicketPagingSource.IssueTicketParam. It then returns the repository's Flow of PagingData.
 */
package driver.usecase.issuereport

import androidx.paging.PagingData
import app.driver.repository.IssueTicketRepository
import io.cyvenor.tada.driver.model.IssueTicket
import io.cyvenor.tada.driver.model.TicketStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import repository.paging.IssueTicketPagingSource
import usecase.FlowPagingUseCase

/**
 * To get a information of issue ticket
 *
 * @see [FlowPagingUseCase]
 */
class GetIssueTicketPagingUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val dataSource: IssueTicketRepository
) : FlowPagingUseCase<GetIssueTicketPagingUseCase.IssueTicketPagingParams, IssueTicket>(dispatcher) {

    override suspend fun execute(parameters: IssueTicketPagingParams): Flow<PagingData<IssueTicket>> {
        // A fixed 20 is passed as the first argument, ahead of the caller's values, so callers
        // cannot change it.
        return dataSource.getIssueTicketPagingData(
            IssueTicketPagingSource.IssueTicketParam(
                20,
                parameters.since,
                parameters.until,
                parameters.statuses,
                parameters.rideId
            )
        )
    }

    /**
     * Only statuses is required; omitted bounds and ride id stay null.
     */
    data class IssueTicketPagingParams(
        val since: Long? = null,
        val until: Long? = null,
        val statuses: List<TicketStatus>,
        val rideId: String? = null,
    ) {
        /**
         * The output is labelled Param rather than with the class name.
         */
        override fun toString(): String {
            return "Param(since=$since, until=$until, statuses=$statuses, rideId=$rideId)"
        }
    }
}
