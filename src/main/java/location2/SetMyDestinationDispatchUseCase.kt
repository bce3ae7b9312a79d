/*
 * Sends the driver's my-destination dispatch flag and point to the data source and turns the
 * outcome into a DispatchResult. Success becomes MyDestinationDispatchUpdate, carrying the values
 * the data source returns. Known server error codes become dedicated result objects instead of
 * exceptions, and anything else is rethrown.
 */
package location2

import app.driver.repository.DriverDataSource
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import io.cyvenor.tada.driver.model.param.SetMyDestinationDispatchParam
import io.cyvenor.tada.driver.model.response.MyDestinationPoint
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.HttpException
import usecase.CoroutineUseCase

class SetMyDestinationDispatchUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<SetMyDestinationDispatchUseCase.Param, SetMyDestinationDispatchUseCase.DispatchResult>(dispatcher) {

    override suspend fun execute(parameters: Param): DispatchResult {
        try {
            return driverDataSource.setMyDestinationDispatch(
                SetMyDestinationDispatchParam(
                    myDestinationDispatch = parameters.dispatch,
                    myDestinationPoint = parameters.myDestinationPoint
                )
            ).let {
                DispatchResult.MyDestinationDispatchUpdate(
                    dispatch = it.myDestinationDispatch,
                    myDestinationPoint = it.myDestinationPoint
                )
            }
        } catch (e: HttpException) {
            // The error body is parsed first. If there is no response or no body, the error
            // response is taken from the exception itself.
            val response = e.response()?.errorBody()?.toErrorResponse() ?: e.getErrorResponse()
            when (response.error) {
                ERROR_CODE_NEED_TO_HEALTH_DECLARE -> return DispatchResult.NeedToHealthDeclare
                ERROR_CODE_TUTORIAL_NOT_COMPLETE -> return DispatchResult.TutorialNotComplete
                ERROR_CODE_SCHEDULED_MAINTENANCE -> return DispatchResult.ScheduledMaintenance
            }
            // Unknown error codes are rethrown as an IllegalStateException carrying the server
            // message. It propagates out of execute, because a catch clause does not catch
            // exceptions thrown from a sibling catch.
            throw IllegalStateException(response.message)
        } catch (e: IllegalStateException) {
            val response = e.getErrorResponse()
            if (response.error == driverDataSource.ERROR_FAKE_GPS_DETECTED) {
                return DispatchResult.FakeGpsDetected
            } else {
                throw e
            }
        }
    }

    /**
     * Both fields default to null, so either can be left out.
     */
    data class Param(
        val dispatch: Boolean? = null,
        val myDestinationPoint: MyDestinationPoint? = null
    )

    sealed interface DispatchResult {
        data object NeedToHealthDeclare: DispatchResult
        data object TutorialNotComplete: DispatchResult
        data object FakeGpsDetected: DispatchResult
        data object ScheduledMaintenance: DispatchResult

        data class MyDestinationDispatchUpdate(
            val dispatch: Boolean? = null,
            val myDestinationPoint: MyDestinationPoint? = null
        ) : DispatchResult
    }

    companion object {
        const val ERROR_CODE_NEED_TO_HEALTH_DECLARE = "need_to_health_declare"
        const val ERROR_CODE_TUTORIAL_NOT_COMPLETE = "tutorial_not_complete"
        const val ERROR_CODE_SCHEDULED_MAINTENANCE = "regional_maintenance"
    }
}
