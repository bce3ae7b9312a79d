/*
 * Forwards a caller-supplied millisecond timestamp to the remote data source as the auto-accept
 * tooltip's checked time. No clock is read here, so the caller chooses the value.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UpdateAutoAcceptTooltipCheckedTimeUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<UpdateAutoAcceptTooltipCheckedTimeUseCase.Param, Unit>(dispatcher) {

    data class Param(
        val currentMillis: Long
    )

    override suspend fun execute(parameters: Param) {
        driverDataSource.updateAutoAcceptTooltipCheckedTime(parameters.currentMillis)
    }

}
