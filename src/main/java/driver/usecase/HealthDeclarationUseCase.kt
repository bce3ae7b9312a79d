/*
 * Reads from the data source when a health declaration is next required and whether one is needed
 * daily; it takes no input, so callers pass Unit.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.joda.time.DateTime

class HealthDeclarationUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : UseCase<Unit, HealthDeclarationUseCase.Result> (dispatcher) {

    override suspend fun execute(parameters: Unit): Result {
        return Result(
            driverDataSource.healthDeclarationRequiredDateTime,
            driverDataSource.needDailyHealthDeclaration
        )
    }


    /**
     * requiredDateTime is nullable, so a missing time reaches callers as null.
     */
    data class Result(
        val requiredDateTime: DateTime?,
        val needDailyHealthDeclaration: Boolean
    )
}
