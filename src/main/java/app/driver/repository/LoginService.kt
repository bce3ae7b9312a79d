/*
 * Declares the suspend operations of the login flow: sign-up and identifier checks, OTP requests,
 * country-code lookup, and deleting the long refresh token for an IMEI. LoginRepository implements
 * it, and its Observable-returning methods sit outside this contract.
 */
package app.driver.repository

import io.cyvenor.tada.driver.model.IdentifierModel
import io.cyvenor.tada.driver.model.param.CheckSignUpParam
import io.cyvenor.tada.driver.model.param.RequestOtpParam
import io.cyvenor.tada.driver.model.response.CheckAccountIdentifierExistsResponse
import io.cyvenor.tada.driver.model.response.CheckSignUpResponse
import io.cyvenor.tada.driver.model.response.RegionCodeResponse
import io.cyvenor.tada.driver.model.response.RequestOtpResponse

interface LoginService {
    suspend fun checkSignUp(param: CheckSignUpParam) : CheckSignUpResponse
    suspend fun checkIdentifier(param: IdentifierModel) : CheckAccountIdentifierExistsResponse
    suspend fun requestOtp(param: RequestOtpParam): RequestOtpResponse
    suspend fun fetchAvailableCountryCodesAsSuspend() : List<RegionCodeResponse>
    suspend fun deleteLongRefreshTokenAsSuspend(imei: String)
}
