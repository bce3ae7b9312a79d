/*
 * Asks the tutorial service to skip the tutorial with the given id and returns the service's
 * response unchanged, touching no other state.
 */
package tutorial

import app.driver.repository.TutorialService
import io.cyvenor.tada.driver.model.response.TutorialSkipResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SkipTutorialUseCase(
    dispatcher: CoroutineDispatcher,
    private val tutorialDataSource: TutorialService
) : CoroutineUseCase<SkipTutorialUseCase.Param, TutorialSkipResponse>(dispatcher) {

    /**
     * Wraps the id to fit CoroutineUseCase's single parameter object.
     */
    data class Param(
        val id: Int
    )

    override suspend fun execute(parameters: Param): TutorialSkipResponse {
        return tutorialDataSource.skipTutorial(parameters.id)
    }

}
