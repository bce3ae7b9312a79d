/*
 * Looks up the emergency phone number from the cached region's meta data. It returns it as
 * Success, or Absent when no number is usable.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class EmergencyNumberUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, EmergencyNumberUseCase.EmergencyResult>(dispatcher) {

    sealed class EmergencyResult {
        data class Success(val number: String): EmergencyResult()
        object Absent: EmergencyResult()
    }

    override suspend fun execute(parameters: Unit): EmergencyResult {
        // Safe calls make a missing region or meta yield null, which ends in Absent.
        val number = driverDataSource.cacheRegion?.meta?.emergency_number
        return if(!number.isNullOrBlank()) {
            EmergencyResult.Success(number)
        } else {
            EmergencyResult.Absent
        }
    }
}
