/*
 * Declares the Retrofit contract for several backend services: device-integrity nonces and checks,
 * sign-up eligibility and submission, OTP, regions and country codes, OAuth tokens, delivery
 * config, referral rules, app version and the OblaVo lookups. Retrofit generates the
 * implementation from these annotations. Suspend methods return the decoded body or throw when the
 * call fails. Observable methods emit the body through an RxJava call adapter, and refreshToken
 * hands back a raw Call.
 */
package app.driver.api

import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import com.prisania.easiway.ewsharedlibrary.Models.Responses.SimpleResponse
import com.prisania.easiway.ewsharedlibrary.Models.Responses.VersionResponse
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel

import io.reactivex.Observable

import io.cyvenor.tada.driver.model.DriverModel
import io.cyvenor.tada.driver.model.IdentifierModel
import io.cyvenor.tada.driver.model.ReportSubmitSignupDto
import io.cyvenor.tada.driver.model.param.CheckForgeryParam
import io.cyvenor.tada.driver.model.param.CheckPlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.CheckSignUpParam
import io.cyvenor.tada.driver.model.param.GeneratePlayIntegrityNonceBody
import io.cyvenor.tada.driver.model.param.GetNonceParam
import io.cyvenor.tada.driver.model.param.OAuthParam
import io.cyvenor.tada.driver.model.param.PreCheckSignupParam
import io.cyvenor.tada.driver.model.param.RequestOtpParam
import io.cyvenor.tada.driver.model.param.ValidateOtpParam
import io.cyvenor.tada.driver.model.response.AvailableRegionResponse
import io.cyvenor.tada.driver.model.response.CheckAccountIdentifierExistsResponse
import io.cyvenor.tada.driver.model.response.CheckForgeryResponse
import io.cyvenor.tada.driver.model.response.CheckSignUpResponse
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import io.cyvenor.tada.driver.model.response.GetNonceResponse
import io.cyvenor.tada.driver.model.response.ReferralInfoResponse
import io.cyvenor.tada.driver.model.response.RegionCodeResponse
import io.cyvenor.tada.driver.model.response.RequestOtpResponse
import io.cyvenor.tada.driver.model.response.OblaVoConfigResponse
import io.cyvenor.tada.driver.model.response.OblavoPersonalInfoResponse

import retrofit2.Call

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path here except getRegion's starts with a slash, so Retrofit resolves it from the host
 * root and drops any path segment in the base URL. The four integrity methods share one {path}
 * placeholder, and Retrofit percent-encodes its value, so a subPath containing a slash is sent as
 * %2F rather than as extra segments.
 */
interface DriverApi2 {
    /**
     * Requests a nonce for the Play Integrity check
     * [subPath]
     * path segment of the mobile service
     */
    @POST("/mobilesvc/{path}/v2")
    suspend fun getNonce(
        @Path("path") subPath: String,
        @Body param: GeneratePlayIntegrityNonceBody
    ): GetNonceResponse

    /**
     * Requests a nonce on Huawei devices
     * [subPath]
     * path segment of the mobile service
     */
    @POST("/mobilesvc/{path}")
    suspend fun getNonceForHuawei(
        @Path("path") subPath: String,
        @Body param: GetNonceParam
    ): GetNonceResponse

    /**
     * Sends the Play Integrity result and gets the forgery check result
     * [subPath]
     * path segment of the mobile service
     */
    @POST("/mobilesvc/{path}/v2/check")
    suspend fun checkForgery(
        @Path("path") subPath: String,
        @Body param: CheckPlayIntegrityNonceBody
    ): CheckForgeryResponse

    /**
     * Huawei variant of [checkForgery]
     * [subPath]
     * path segment of the mobile service
     */
    @POST("/mobilesvc/{path}/check")
    suspend fun checkForgeryForHuawei(
        @Path("path") subPath: String,
        @Body param: CheckForgeryParam
    ): CheckForgeryResponse

    /**
     * Check account availability for sign-up
     */
    @POST("/accountsvc/v1/accounts:checkSignup")
    suspend fun checkSignup(
        @Body param: CheckSignUpParam
    ): CheckSignUpResponse

    /**
     * Without a leading slash, this path is resolved relative to the base URL. With a base ending
     * in api/ it becomes api/ridesvc/..., while the other methods skip that segment. Each Double
     * is sent through toString, so 0.00001 goes out as 1.0E-5.
     */
    @GET("ridesvc/v1/regions/getByLocation")
    suspend fun getRegion(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): RegionModel

    /**
     * Request OTP
     */
    @POST("/accountsvc/v1/otp")
    suspend fun requestOtp(
        @Body param: RequestOtpParam
    ): RequestOtpResponse

    /**
     * Validate the OTP code
     */
    @POST("/accountsvc/v1/otp/validate")
    fun validateOtp(
        @Body param: ValidateOtpParam
    ): Observable<Boolean>

    /**
     * The phone number goes into the URL query of a GET rather than into a request body.
     */
    @GET("/ridesvc/v1/regions/available")
    fun fetchAvailableRegion(
        @Query("phone") phone: String
    ): Observable<AvailableRegionResponse>

    /**
     * This method and the next hit the same endpoint. Retrofit's Observable is cold, so each
     * subscription issues a fresh request and emits one list.
     */
    @GET("/ridesvc/v1/regions/driverCountryCodes")
    fun fetchAvailableCountryCodes(): Observable<List<RegionCodeResponse>>

    /**
     * Suspending twin of fetchAvailableCountryCodes; a non-2xx reply is thrown instead of emitted
     * as an error.
     */
    @GET("/ridesvc/v1/regions/driverCountryCodes")
    suspend fun fetchAvailableCountryCodesAsSuspend(): List<RegionCodeResponse>

    /**
     * Returns an unexecuted Call, so the caller picks execute() to block the current thread or
     * enqueue() for a callback. A Call runs only once, so a retry needs clone().
     */
    @POST("/accountsvc/v1/oauth/token")
    fun refreshToken(
        @Body params: OAuthParam
    ): Call<TokenModel>

    /**
     * refreshToken, this method and login all post an OAuthParam to the same token endpoint and
     * decode a TokenModel. Any difference between refreshing and signing in lies only in the body
     * the caller builds.
     */
    @POST("/accountsvc/v1/oauth/token")
    suspend fun refreshTokenAsSuspend(@Body params: OAuthParam): TokenModel

    @POST("/accountsvc/v1/oauth/token")
    suspend fun login(
        @Body params: OAuthParam
    ): TokenModel

    /**
     * This method and the next fetch the same config; callers choose by whether they run on RxJava
     * or coroutines.
     */
    @GET("/delivery/v1/delivery/config")
    fun getDeliveryConfig(): Observable<DeliveryConfigResponse>

    @GET("/delivery/v1/delivery/config")
    suspend fun getDeliveryConfigAsSuspend(): DeliveryConfigResponse

    /**
     * The identifier travels as a JSON body rather than a query string.
     */
    @POST("/accountsvc/v1/identifier:exists")
    suspend fun checkIdentifier(
        @Body param: IdentifierModel
    ): CheckAccountIdentifierExistsResponse

    @POST("/membersvc/api/v1/drivers")
    suspend fun signUp(
        @Body signUpParam: DriverSignUpParam
    ): DriverModel

    /**
     * A null driverType drops that parameter from the URL instead of sending the text null, while
     * the other four are always sent.
     */
    @GET("/membersvc/api/referral-reward-rules")
    suspend fun getReferralNoticeInfo(
        @Query("region") region: String,
        @Query("locale") locale: String,
        @Query("inviterType") inviterType: String,
        @Query("inviteeType") inviteeType: String,
        @Query("driverType") driverType: String?,
    ): ReferralInfoResponse

    @GET("/inboxsvc/api/v2/app_version")
    suspend fun requestVersion(
        @Query("brand") brand: String,
        @Query("appType") appType: String,
        @Query("os") os: String,
        @Query("region") region: String
    ): VersionResponse

    /**
     * The response body decodes straight to a Boolean, with no wrapper object.
     */
    @GET("/membersvc/oblavo/available/check")
    suspend fun checkOblaVoAvailable(): Boolean

    @GET("/membersvc/oblavo/config/infos")
    suspend fun getOblaVoConfig(): OblaVoConfigResponse

    /**
     * Both authCode and codeVerifier travel in the URL query of a GET, not in a body.
     */
    @GET("/membersvc/oblavo/person")
    suspend fun getOblaVoPersonalInfo(
        @Query("authCode") authCode: String,
        @Query("codeVerifier") codeVerifier: String
    ): OblavoPersonalInfoResponse
    /**
     * Posts to the cssvc service, apart from the membersvc paths used by signUp and
     * preCheckSignup.
     */
    @POST("/cssvc/v1/issue/submit/signup")
    suspend fun reportSubmitSignUp(@Body dto: ReportSubmitSignupDto): SimpleResponse

    /**
     * Non-2xx replies throw, so only a successful reply reaches the returned SimpleResponse.
     */
    @POST("/membersvc/api/v1/drivers/signup-pre-check")
    suspend fun preCheckSignup(
        @Body param: PreCheckSignupParam
    ): SimpleResponse
}
