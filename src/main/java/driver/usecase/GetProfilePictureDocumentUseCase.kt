/*
 * Returns the profile picture document straight from the remote data source, with no added checks
 * or mapping; the Unit parameter is ignored.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetProfilePictureDocumentUseCase constructor(
  dispatcher: CoroutineDispatcher,
  private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, ProfilePictureDocumentModel>(dispatcher) {

  override suspend fun execute(parameters: Unit): ProfilePictureDocumentModel {
    return driverDataSource.getProfilePictureDocument()
  }
}
