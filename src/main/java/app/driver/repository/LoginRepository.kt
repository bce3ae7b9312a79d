/*
 * Serves the login and sign-up flow by forwarding each request to one of three injected API
 * clients. The suspend methods from LoginService return the API result directly. Each Observable
 * method wraps its call in an anonymous NetworkBoundResource: loadRemote issues the request, and
 * asObservable turns the result into a stream of Resource values. requestOtp and checkIdentifier
 * go through basicApi, and the rest go through one of the two clients named for global error
 * handling. The suspend country-code fetch also stores the returned countries in
 * availableRegionCodes for later reads.
 */
package app.driver.repository

import app.driver.api.DriverApi
import app.driver.api.DriverApi2
import app.driver.api.NetworkBoundResource
import app.driver.api.Resource
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import io.reactivex.Observable
import io.cyvenor.tada.driver.model.IdentifierModel
import io.cyvenor.tada.driver.model.param.CheckSignUpParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.RequestOtpParam
import io.cyvenor.tada.driver.model.param.ValidateOtpParam
import io.cyvenor.tada.driver.model.response.AvailableRegionResponse
import io.cyvenor.tada.driver.model.response.CheckAccountIdentifierExistsResponse
import io.cyvenor.tada.driver.model.response.CheckSignUpResponse
import io.cyvenor.tada.driver.model.response.RegionCodeResponse
import io.cyvenor.tada.driver.model.response.RequestOtpResponse

/**
 * globalErrorHandlingBasicApi and basicApi share the DriverApi2 type, so which instance serves a
 * call depends only on the argument order at construction.
 */
class LoginRepository(private val globalErrorHandlingApi: DriverApi,private val globalErrorHandlingBasicApi: DriverApi2,private val basicApi: DriverApi2) : LoginService {
    override suspend fun checkSignUp(param: CheckSignUpParam): CheckSignUpResponse {
        return globalErrorHandlingBasicApi.checkSignup(param)
    }

    override suspend fun deleteLongRefreshTokenAsSuspend(imei: String) {
        // The IMEI is sent in the same OAuthParam shape that getLongRefreshToken and
        // deleteLongRefreshToken use.
        val param = OAuthParam(imei)
        globalErrorHandlingApi.deleteLongRefreshTokenAsSuspend(param)
    }

    override suspend fun requestOtp(param: RequestOtpParam): RequestOtpResponse {
        return basicApi.requestOtp(param)
    }

    override suspend fun fetchAvailableCountryCodesAsSuspend(): List<RegionCodeResponse> {
        val response = globalErrorHandlingBasicApi.fetchAvailableCountryCodesAsSuspend()
        // Only each entry's country field is kept. An empty response stores an empty list. If the
        // API call throws, this assignment never runs and the earlier value stays.
        availableRegionCodes = response.map { it.country }
        return response
    }
    /**
     * Null until fetchAvailableCountryCodesAsSuspend first returns; the Observable
     * fetchAvailableCountryCodes never writes it.
     */
    var availableRegionCodes : List<String>? = null

    fun validateOtp(param: ValidateOtpParam): Observable<Resource<Boolean>> {
        // Each Observable method in this class repeats this pattern: only the overridden
        // loadRemote differs, and the base class turns its result into Resource emissions.
        return object : NetworkBoundResource<Boolean>() {
            override fun loadRemote(): Observable<Boolean> {
                return globalErrorHandlingBasicApi.validateOtp(param)
            }

        }.asObservable()
    }

    fun fetchAvailableRegion(phone : String, ) : Observable<Resource<AvailableRegionResponse>> {
        return object : NetworkBoundResource<AvailableRegionResponse>() {
            override fun loadRemote(): Observable<AvailableRegionResponse> {
                return globalErrorHandlingBasicApi.fetchAvailableRegion(phone)
            }

        }.asObservable()
    }

    override suspend fun checkIdentifier(param: IdentifierModel):  CheckAccountIdentifierExistsResponse {
        return basicApi.checkIdentifier(param)
    }

    fun fetchAvailableCountryCodes() : Observable<Resource<List<RegionCodeResponse>>> {
        return object : NetworkBoundResource<List<RegionCodeResponse>>() {
            override fun loadRemote(): Observable<List<RegionCodeResponse>> {
                return globalErrorHandlingBasicApi.fetchAvailableCountryCodes()
            }

        }.asObservable()
    }

    fun getLongRefreshToken(imei:String) : Observable<Resource<TokenModel>> {
        return object : NetworkBoundResource<TokenModel>() {

            override fun loadRemote(): Observable<TokenModel> {
                return globalErrorHandlingApi.getLongRefreshToken(OAuthParam(imei))
            }

        }.asObservable()
    }

    fun deleteLongRefreshToken(imei: String) : Observable<Resource<Unit>> {

        return object : NetworkBoundResource<Unit>() {

            override fun loadRemote(): Observable<Unit> {
                return globalErrorHandlingApi.deleteLongRefreshToken(OAuthParam(imei))
            }

        }.asObservable()

    }
}
