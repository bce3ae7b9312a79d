/*
 * Routes each integrity call to one of two driver API clients, choosing per call from whether the
 * preference store holds an access token. All four methods follow the same shape. The token check
 * runs at call time rather than once at construction, so a login or logout between calls switches
 * clients. The same decoded string goes as the first argument to every request, and the caller's
 * body is passed through unchanged.
 */
package app.driver.repository

import android.util.Base64
import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import io.cyvenor.tada.driver.model.param.CheckForgeryParam
import io.cyvenor.tada.driver.model.param.CheckPlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GeneratePlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GetNonceParam
import io.cyvenor.tada.driver.model.response.CheckForgeryResponse
import io.cyvenor.tada.driver.model.response.GetNonceResponse

class PlayIntegrityApiImpl(
    private val globalErrorHandlingBasicApi: DriverApi2,
    private val globalErrorHandlingApi: DriverApi,
    private val preference: PreferenceStore
) : PlayIntegrityApi {

    /**
     * Decoded once per instance and reused unchanged by all four requests, whichever client serves
     * them.
     */
    private val integrityParam = String(Base64.decode("c2Vj", Base64.NO_PADDING))

    /**
     * A getter, so the token is read afresh on every call; any non-null token counts as logged in,
     * and its contents are not checked.
     */
    private val isDriverLoggedIn get() = preference.accessToken != null

    override suspend fun checkForgery(param: CheckPlayIntegrityNonceBody): CheckForgeryResponse {
        if (isDriverLoggedIn) {
            return globalErrorHandlingApi.checkForgery(integrityParam, param)
        }
        return globalErrorHandlingBasicApi.checkForgery(integrityParam, param)
    }

    override suspend fun checkForgeryForHuawei(param: CheckForgeryParam): CheckForgeryResponse {
        if (isDriverLoggedIn) {
            return globalErrorHandlingApi.checkForgeryForHuawei(integrityParam, param)
        }
        return globalErrorHandlingBasicApi.checkForgeryForHuawei(integrityParam, param)
    }

    override suspend fun getNonce(param: GeneratePlayIntegrityNonceBody): GetNonceResponse {
        if (isDriverLoggedIn) {
            return globalErrorHandlingApi.getNonce(integrityParam, param)
        }
        return globalErrorHandlingBasicApi.getNonce(integrityParam, param)
    }

    override suspend fun getNonceForHuawei(param: GetNonceParam): GetNonceResponse {
        if (isDriverLoggedIn) {
            return globalErrorHandlingApi.getNonceForHuawei(integrityParam, param)
        }
        return globalErrorHandlingBasicApi.getNonceForHuawei(integrityParam, param)
    }
}
