/*
 * Sends a submission for one tutorial to the tutorial service and returns its response unchanged.
 * The id picks the tutorial, and submitParam carries what is submitted.
 */
package tutorial

import app.driver.repository.TutorialService
import io.cyvenor.tada.driver.model.response.TutorialSubmitParam
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SubmitTutorialUseCase(
    dispatcher: CoroutineDispatcher,
    private val tutorialDataSource: TutorialService
) : CoroutineUseCase<SubmitTutorialUseCase.Param, TutorialSubmitResponse>(dispatcher) {

    /**
     * Both values travel in one object because CoroutineUseCase takes a single parameter. They
     * reach submitTutorial in id, submitParam order.
     */
    data class Param(
        val id: Int,
        val submitParam: TutorialSubmitParam
    )


    override suspend fun execute(parameters: Param): TutorialSubmitResponse {
        return tutorialDataSource.submitTutorial(parameters.id, parameters.submitParam)
    }
}
