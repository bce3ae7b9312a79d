/*
 * Sends a driver's opinion report. execute loads the current driver, merges its contact fields
 * with the caller's description and device name into a ReportSubmitOpinionDto, and returns the
 * repository's SimpleResponse unchanged. The dispatcher is handed to the CoroutineUseCase base.
 */
package driver.usecase.issuereport

import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import io.cyvenor.tada.driver.model.ReportSubmitOpinionDto
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.IssueTicketRepository
import usecase.CoroutineUseCase

class ReportSubmitOpinionUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val customerServiceDataSource: IssueTicketRepository,
) : CoroutineUseCase<ReportSubmitOpinionUseCase.Param, SimpleResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): SimpleResponse {
        // The driver is fetched on every call, before the report is built.
        val driver = driverDataSource.getDriverAsSuspend(false)
        return customerServiceDataSource.reportSubmitOpinion(driver.run {
            // email and uuid fall back to an empty string when the driver has none; phone and name
            // are passed as they stand.
            ReportSubmitOpinionDto(
                phone = phone,
                email = email ?: "",
                name = name,
                description = parameters.description,
                issuerUUID = uuid ?: "",
                deviceName = parameters.deviceName
            )
        })
    }

    /**
     * deviceName may be null and is forwarded unchanged.
     */
    data class Param(
        val description: String,
        val deviceName: String?,
    )
}
