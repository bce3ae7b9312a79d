/*
 * Fetches the issue ticket for a ride. It requests one page of tickets filtered by status codes
 * and ride id, with the first two arguments null, and keeps only the first entry.
 */
package driver.usecase.issuereport

import app.driver.repository.IssueTicketRepository
import io.cyvenor.tada.driver.model.IssueTicket
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * To get a information of issue ticket
 *
 * @see [CoroutineUseCase]
 */
class GetRideIssueTicketUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val dataSource: IssueTicketRepository
) : CoroutineUseCase<RideIssueTicketParameters, IssueTicket?>(dispatcher) {

    override suspend fun execute(parameters: RideIssueTicketParameters): IssueTicket? {
        // Returns null when the page content is empty, and any matches after the first are
        // dropped.
        return dataSource.getIssueTicketPage(
            null,
            null,
            parameters.statuses.map { it.code },
            parameters.rideId,
        ).content.firstOrNull()
    }
}
