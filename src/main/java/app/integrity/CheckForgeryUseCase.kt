/*
 * Sends a device integrity result to the backend through PlayIntegrityApi and returns its
 * CheckForgeryResponse. The Params subtype picks the endpoint. A Google result goes out with the
 * imei and a fixed package name. A Huawei result goes out with its jws, nonce and error, plus a
 * provider string taken from the current platform type.
 */
package app.integrity

import config.getPlatformType
import io.cyvenor.tada.driver.model.param.CheckForgeryParam
import io.cyvenor.tada.driver.model.param.CheckPlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.response.CheckForgeryResponse
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.PlayIntegrityApi
import usecase.CoroutineUseCase

class CheckForgeryUseCase(
    dispatcher: CoroutineDispatcher,
    private val dataSource: PlayIntegrityApi
) : CoroutineUseCase<CheckForgeryUseCase.Params, CheckForgeryResponse>(dispatcher) {

    /**
     * Exhaustive over the sealed Params, so a new subtype will not compile until it gets a branch
     * here. The Google token is sent as the integrity token.
     */
    override suspend fun execute(parameters: Params): CheckForgeryResponse = when (parameters) {
        is Google -> dataSource.checkForgery(
            CheckPlayIntegrityNonceBody(
                imei = parameters.imei,
                packageName = "io.cyvenor.tada.driver",
                integrityToken = parameters.token,
            )
        )
        is Huawei -> dataSource.checkForgeryForHuawei(
            CheckForgeryParam(
                provider = getPlatformType().value.uppercase(Locale.US),
                jws = parameters.jws,
                nonce = parameters.nonce,
                error = parameters.error
            )
        )
    }

    sealed interface Params

    data class Google(val imei: String, val token: String) : Params

    /**
     * Both jws and error may be null, and they are passed on unchanged.
     */
    data class Huawei(val jws: String?, val nonce: String, val error: String?) : Params
}
