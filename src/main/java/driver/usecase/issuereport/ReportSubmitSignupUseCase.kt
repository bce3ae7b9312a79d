/*
 * Submits a sign-up report without looking up a driver: every field of the dto comes straight from
 * Param, and the repository's SimpleResponse is returned as is. The dispatcher is handed to the
 * CoroutineUseCase base.
 */
package driver.usecase.issuereport

import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.ReportSubmitSignupDto
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.IssueTicketRepository
import usecase.CoroutineUseCase

class ReportSubmitSignupUseCase(
    dispatcher: CoroutineDispatcher,
    private val customerServiceDataSource: IssueTicketRepository,
) : CoroutineUseCase<ReportSubmitSignupUseCase.Param, SimpleResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): SimpleResponse {
        return customerServiceDataSource.reportSubmitSignUp(
            dto = ReportSubmitSignupDto(
                phone = parameters.phone,
                description = parameters.description,
                deviceName = parameters.deviceName
            )
        )
    }

    /**
     * Here the caller supplies the phone number itself; deviceName may be null and is passed
     * through unchanged.
     */
    data class Param(
        val phone: String,
        val description: String,
        val deviceName: String?,
    )
}
