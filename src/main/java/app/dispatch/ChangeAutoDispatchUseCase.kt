/*
 * Switches the driver's auto-dispatch setting on the server and turns the outcome into a
 * ChangeAutoDispatchResult. When enabling with an imei, execute first refreshes the OAuth token
 * and saves it, then calls changeAutoAccept. Three known server error codes from an HttpException,
 * and the fake-GPS code on an IllegalStateException, become result variants; other failures
 * propagate. A successful enable also switches off the auto-dispatch toggle tooltip.
 */
package app.dispatch

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import app.util2.isNotNullNorEmpty
import com.prisania.easiway.ewsharedlibrary.Models.Params.AutoDispatchParam
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.HttpException
import usecase.CoroutineUseCase

class ChangeAutoDispatchUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource,
    private val preference: PreferenceStore
) : CoroutineUseCase<ChangeAutoDispatchUseCase.Param, ChangeAutoDispatchUseCase.ChangeAutoDispatchResult>(
    dispatcher
) {

    /**
     * These are the outcomes the caller branches on; each error variant carries the parsed server
     * error, which may be null.
     */
    sealed interface ChangeAutoDispatchResult {
        data class ChangeAutoAccept(val onlineResponse: OnlineResponse) :
            ChangeAutoDispatchResult

        data object FakeGpsDetected : ChangeAutoDispatchResult {
            override fun toString(): String = "FakeGpsDetected"
        }

        data class TutorialNotComplete(val error: ErrorResponseModel?) :
            ChangeAutoDispatchResult

        data class NeedToHealthDeclare(val error: ErrorResponseModel?) :
            ChangeAutoDispatchResult

        data class ScheduledMaintenance(val error: ErrorResponseModel?) :
            ChangeAutoDispatchResult
    }

    /**
     * Matched against ErrorResponseModel.error in the HttpException branch.
     */
    companion object {
        const val ERROR_CODE_TUTORIAL_NOT_COMPLETE = "tutorial_not_complete"
        const val ERROR_CODE_NEED_TO_HEALTH_DECLARE = "need_to_health_declare"
        const val ERROR_CODE_SCHEDULED_MAINTENANCE = "regional_maintenance"
    }

    override suspend fun execute(parameters: Param): ChangeAutoDispatchResult {
        // The token is refreshed only when enabling with a non-empty imei; disabling goes straight
        // to the request. The refresh sits outside the try, so its failures are not mapped to
        // results and reach the caller.
        if (parameters.isAutoDispatch && parameters.imei.isNotNullNorEmpty()) {
            val param = OAuthParam(
                parameters.imei,
                GrantType.REFRESH_TOKEN.value,
                preference.refreshToken
            )
            val token = rideDataSource.refreshToken(param)
            preference.saveToken(token)
        }

        try {
            val response = driverDataSource.changeAutoAccept(AutoDispatchParam(parameters.isAutoDispatch))

            // Turn off tooltip once user turns on auto dispatch
            if (response.autoDispatch) {
                driverDataSource.updateAdToggleTooltipEnable(false)
            }

            return ChangeAutoDispatchResult.ChangeAutoAccept(response)
        } catch (e: HttpException) {
            // Prefers the parsed error body and falls back to getErrorResponse on the exception
            // when the response, its body or the parsed result is null.
            val errorResponse = e.response()?.errorBody()?.toErrorResponse() ?: e.getErrorResponse()
            // Unknown codes are rethrown as IllegalStateException from inside this catch, so the
            // sibling IllegalStateException catch below never sees them and they go straight to
            // the caller.
            when (errorResponse.error) {
                ERROR_CODE_TUTORIAL_NOT_COMPLETE -> return ChangeAutoDispatchResult.TutorialNotComplete(
                    errorResponse
                )
                ERROR_CODE_NEED_TO_HEALTH_DECLARE -> return ChangeAutoDispatchResult.NeedToHealthDeclare(
                    errorResponse
                )
                ERROR_CODE_SCHEDULED_MAINTENANCE -> return ChangeAutoDispatchResult.ScheduledMaintenance(
                    errorResponse
                )
                else -> throw IllegalStateException(errorResponse.message)
            }
        } catch (e: IllegalStateException) {
            // Reached for an IllegalStateException raised by changeAutoAccept or the tooltip
            // update; only the fake-GPS code becomes a result, and anything else is rethrown
            // unchanged.
            val errorResponse = e.getErrorResponse()
            when (errorResponse.error) {
                driverDataSource.ERROR_FAKE_GPS_DETECTED -> {
                    return ChangeAutoDispatchResult.FakeGpsDetected
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * imei defaults to null, which skips the token refresh even when isAutoDispatch is true.
     */
    data class Param(
        val isAutoDispatch: Boolean,
        val imei: String? = null
    ) {
        override fun toString(): String {
            return "Param(isAutoDispatch=$isAutoDispatch, imei=$imei)"
        }
    }
}
