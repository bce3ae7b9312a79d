/*
 * Loads the CPF configuration for the current driver's region. The driver is read first, its
 * region falls back to Singapore when missing, and that region code is sent to the balance
 * service.
 */
package balance.usecase

import app.cpf.domain.CpfConfigDomainModel
import app.driver.repository.BalanceService
import app.driver.repository.DriverDataSource
import app.mapper.CpfMapper
import io.cyvenor.tada.driver.model.RegionConfiguration
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetCpfConfigUseCase(
    dispatcher: CoroutineDispatcher,
    private val balanceDataSource: BalanceService,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<Unit, CpfConfigDomainModel>(dispatcher) {

    override suspend fun execute(parameters: Unit): CpfConfigDomainModel {
        val driver = driverDataSource.getDriverAsSuspend(false)
        val region = driver.region?.region ?: RegionConfiguration.SINGAPORE
        val response = balanceDataSource.getCpfConfig(region.code)
        return with(CpfMapper) { response.toDomain() }
    }
}
