/*
 * Fetches a nonce from the backend ahead of an integrity check, choosing the Google or Huawei
 * endpoint from the caller's Vendor.
 */
package app.integrity

import app.bank.display.Vendor
import io.cyvenor.tada.driver.model.param.GeneratePlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GetNonceParam
import io.cyvenor.tada.driver.model.response.GetNonceResponse
import kotlinx.coroutines.CoroutineDispatcher
import app.driver.repository.PlayIntegrityApi
import usecase.CoroutineUseCase

class GetNonceUseCase(
    dispatcher: CoroutineDispatcher,
    private val dataSource: PlayIntegrityApi
) : CoroutineUseCase<GetNonceUseCase.Param, GetNonceResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): GetNonceResponse =
        with(parameters) {
            // This when is the function's result, so it must be exhaustive, and it compiles only
            // while GMS and HMS are the only Vendor entries.
            when (platform) {
                Vendor.GMS -> dataSource.getNonce(
                    GeneratePlayIntegrityNonceBody(
                        imei = imei,
                        packageName = "io.cyvenor.tada.driver"
                    )
                )

                // The Huawei request carries only the imei, with no package name.
                Vendor.HMS -> dataSource.getNonceForHuawei(GetNonceParam(imei))
            }
        }

    data class Param(
        val imei: String,
        val platform: Vendor
    )
}
