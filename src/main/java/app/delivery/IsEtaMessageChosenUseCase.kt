/*
 * Asks the injected RideService whether an ETA message was already chosen for the given ride id
 * and returns that Boolean unchanged.
 */
package app.delivery

import app.driver.repository.RideService
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class IsEtaMessageChosenUseCase(    dispatcher: CoroutineDispatcher, private val localRideDataSource: RideService): CoroutineUseCase<String, Boolean>(dispatcher){
    override suspend fun execute(parameters: String): Boolean {
        return localRideDataSource.isEtaMessageChosenByRideId(parameters)
    }
}
