/*
 * Deletes one issue ticket through the repository. The ticket id comes in as the Int parameter,
 * and the repository's SimpleResponse is returned as is.
 */
package driver.usecase.issuereport

import app.driver.repository.IssueTicketRepository
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Use case to delete issue ticket by id given
 *
 * @see CoroutineUseCase
 */
class DeleteIssueTicketUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val customerServiceDataSource: IssueTicketRepository,
) : CoroutineUseCase<Int, SimpleResponse>(dispatcher) {

    /**
     * The id is forwarded unchecked, so zero or negative values reach the repository.
     */
    override suspend fun execute(parameters: Int): SimpleResponse {
        return customerServiceDataSource.deleteIssueTicket(parameters)
    }
}
