/*
 * Reports whether the driver still has to add an emergency contact. It returns true only when the
 * driver's region requires additional sign-up info and no non-blank emergency contact phone is
 * stored.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.util2.isNotNullNorBlank
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * UseCase to determine whether the emergency contact information needs to be adding or not.
 */
class CheckEmergencyContactRequiredUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(parameters: Unit): Boolean {
        // Uses the already loaded driver and does not force a fetch.
        val driver = driverDataSource.getDriverAsSuspend(shouldFetch = false)
        // A missing region counts as not required.
        val excluded = driver.region?.region?.signUpAdditionalInfoRequired ?: false

        val emergencyContactIsRegistered = driver.emergencyContactPhone.isNotNullNorBlank()
        return excluded && !emergencyContactIsRegistered
    }
}
