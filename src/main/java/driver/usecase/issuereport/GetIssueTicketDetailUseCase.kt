package driver.usecase.issuereport

import app.driver.repository.IssueTicketRepository
import io.cyvenor.tada.driver.model.IssueTicket
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * To get a information of issue ticket by id given
 *
 * @see [CoroutineUseCase]
 */
class GetIssueTicketDetailUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val customerServiceDataSource: IssueTicketRepository
): CoroutineUseCase<Int, IssueTicket>(dispatcher) {

    /**
     * The parameter is the ticket id. The return type is non-null, so a missing ticket cannot come
     * back as null.
     */
    override suspend fun execute(parameters: Int): IssueTicket {
        return customerServiceDataSource.getIssueTicketDetail(parameters)
    }
}
