/*
 * Sends a prospective driver's signup details to the remote data source for a pre-check and maps
 * the response's ok flag to a marker object, returned as Any.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class PreCheckSignupUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<PreCheckSignupUseCase.Param, Any>(dispatcher) {

    override suspend fun execute(parameters: Param): Any {
        // Arguments are positional, so this order must match the parameter order of
        // preCheckSignup.
        val response = driverDataSource.preCheckSignup(
            parameters.firstName,
            parameters.lastName,
            parameters.gender,
            parameters.phone,
            parameters.email,
            parameters.birth,
            parameters.regionId,
            parameters.nric
        )

        // Callers must check which of the two marker objects came back.
        return if (response.ok) PreCheckPassed else PreCheckFailed
    }

    data class Param(
        val firstName: String,
        val lastName: String,
        val gender: String,
        val phone: String,
        val email: String,
        val birth: String,
        val regionId: Int,
        val nric: String
    )
}
