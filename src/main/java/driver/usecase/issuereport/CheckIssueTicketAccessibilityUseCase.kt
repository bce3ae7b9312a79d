/*
 * Exposes the repository's ticket-accessibility check as a use case with no input. It runs on the
 * dispatcher handed to CoroutineUseCase and returns the repository's response unchanged.
 */
package driver.usecase.issuereport

import app.driver.repository.IssueTicketRepository
import io.cyvenor.tada.driver.model.response.CheckIssueTicketAccessibilityResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * To get a information about entitlement of issuing a ticket
 *
 * @see [CoroutineUseCase]
 */
class CheckIssueTicketAccessibilityUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val customerServiceDataSource: IssueTicketRepository
) : CoroutineUseCase<Unit, CheckIssueTicketAccessibilityResponse>(dispatcher) {

    /**
     * The Unit parameter is ignored, and nothing is filtered or mapped.
     */
    override suspend fun execute(parameters: Unit): CheckIssueTicketAccessibilityResponse {
        return customerServiceDataSource.checkIssueTicketAccessibility()
    }
}
