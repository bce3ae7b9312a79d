/*
 * Fetches one tutorial's details by id from the tutorial service and returns the model exactly as
 * the service gives it.
 */
package tutorial

import app.driver.repository.TutorialService
import io.cyvenor.tada.driver.model.response.TutorialModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetTutorialInfoUseCase(
    dispatcher: CoroutineDispatcher,
    private val tutorialDataSource: TutorialService,
) : CoroutineUseCase<GetTutorialInfoUseCase.Param, TutorialModel>(dispatcher) {

    /**
     * Wraps the id so the call fits CoroutineUseCase's single parameter object.
     */
    data class Param(
        val id: Int
    )

    override suspend fun execute(parameters: Param): TutorialModel {
        return tutorialDataSource.getTutorialInfo(parameters.id)
    }
}
