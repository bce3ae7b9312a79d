/*
 * Loads CPF figures for one month in the current driver's region. The driver is read to get a
 * region code, falling back to Singapore when absent. That code is sent with the requested year
 * and month to the balance service, and the response is mapped to a domain model by CpfMapper.
 */
package balance.usecase

import app.cpf.domain.CpfMonthlyInfoDomainModel
import app.driver.repository.BalanceService
import app.driver.repository.DriverDataSource
import app.mapper.CpfMapper
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetCpfMonthlyInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<GetCpfMonthlyInfoUseCase.Param, CpfMonthlyInfoDomainModel>(dispatcher) {

    override suspend fun execute(parameters: Param): CpfMonthlyInfoDomainModel {
        val driver = driverDataSource.getDriverAsSuspend(false)
        val region = driver.region?.region ?: RegionConfiguration.SINGAPORE
        val response = balanceDataSource.getCpfMonthlyInfo(region.code, parameters.year, parameters.month)
        return with(CpfMapper) { response.toDomain() }
    }

    /**
     * Year and month are passed on as given, with no range check in this class.
     */
    data class Param(
        val year: Int,
        val month: Int
    )
}
