/*
 * Checks whether the driver still has unsubmitted tutorials. It loads the driver, asks the
 * tutorial service for pending ids by region and drive type, and records the cleared state on the
 * driver source. If any tutorial is pending, it loads the first one.
 */
package tutorial

import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.TutorialService
import io.cyvenor.tada.driver.model.response.TutorialModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class CheckDriverTutorialUseCase(
    dispatcher: CoroutineDispatcher,
    private val tutorialDataSource: TutorialService,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<Unit, CheckDriverTutorialUseCase.Result>(dispatcher) {
    companion object {
        const val ERROR_MESSAGE_FAILED_TO_GET_REGION = "failed to get region"
    }

    data class Result(
        val tutorialItem: TutorialModel?,
        val clear: Boolean
    )

    override suspend fun execute(parameters: Unit): Result {
        val driver = driverDataSource.getDriverAsSuspend(false)
        /**
         * A missing region code anywhere in this chain throws IllegalStateException, so no
         * tutorial query is made without a region.
         */
        val region = driver.region?.region?.code
            ?: throw IllegalStateException(ERROR_MESSAGE_FAILED_TO_GET_REGION)

        val driveType = driver.driveType?.value ?: ""

        val tutorialMe = tutorialDataSource.getTutorialMe(region, driveType)

        val ids = tutorialMe.unsubmittedTutorialIds

        /**
         * The flag is written before any early return, so both a null and an empty id list mark
         * the tutorial as cleared.
         */
        driverDataSource.isClearTutorial = ids.isNullOrEmpty()

        if (ids == null)
            return Result(null, true)

        /**
         * An empty list yields null here and returns Result(null, true).
         */
        val firstId = ids.firstOrNull() ?: return Result(null, ids.isEmpty())

        /**
         * An online driver is switched offline only when a pending tutorial was found.
         */
        if (driverDataSource.onlineState.value)
            driverDataSource.changeOnline(false)

        val tutorialModel = tutorialDataSource.getTutorialInfo(firstId)

        return Result(tutorialModel, false)

    }
}
