/*
 * Submits the profile picture document through the remote data source and returns the resulting
 * model unchanged; it takes no input, so the use case is parameterised with Unit.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SubmitProfilePictureDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, ProfilePictureDocumentModel>(dispatcher) {
    override suspend fun execute(parameters: Unit): ProfilePictureDocumentModel =
        driverDataSource.submitProfilePictureDocument()
}
