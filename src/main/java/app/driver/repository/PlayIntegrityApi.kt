/*
 * Declares four suspend calls in two pairs, nonce requests and forgery checks; in each pair the
 * Huawei variant takes its own parameter type but returns the same response type as the other
 * variant.
 */
package app.driver.repository

import io.cyvenor.tada.driver.model.param.CheckForgeryParam
import io.cyvenor.tada.driver.model.param.CheckPlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GeneratePlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GetNonceParam
import io.cyvenor.tada.driver.model.response.CheckForgeryResponse
import io.cyvenor.tada.driver.model.response.GetNonceResponse

interface PlayIntegrityApi  {
    suspend fun getNonceForHuawei(param: GetNonceParam): GetNonceResponse

    suspend fun getNonce(param: GeneratePlayIntegrityNonceBody): GetNonceResponse

    suspend fun checkForgery(param: CheckPlayIntegrityNonceBody): CheckForgeryResponse

    suspend fun checkForgeryForHuawei(param: CheckForgeryParam): CheckForgeryResponse
}
