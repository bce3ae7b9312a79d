/*
 * Requests a one-time password for a phone number and turns the server's answer into a
 * RequestOtpResult. execute first resolves a region from the last known location. It then builds a
 * RequestOtpParam that carries the token in the field matching its provider, and calls the login
 * service. An HTTP error is decoded into an error response whose code selects a specific result,
 * and unlisted codes throw.
 */
package dc

import app.driver.repository.DriverDataSource
import app.driver.repository.LoginService
import app.map.TadaLatLng
import app.ui.getErrorResponse
import app.ui.toErrorResponse
import io.cyvenor.tada.driver.model.param.RequestOtpParam
import io.cyvenor.tada.driver.ui.component.PhoneNumberData
import kotlinx.coroutines.CoroutineDispatcher
import location3.LocationClient
import retrofit2.HttpException
import usecase.CoroutineUseCase

/**
 * Returns outcomes as values rather than exceptions for the known server error codes, so callers
 * branch on the result type.
 */
class RequestOtpUseCase(
    dispatcher: CoroutineDispatcher,
    private val loginDataSource: LoginService,
    private val driverDataSource: DriverDataSource
) : CoroutineUseCase<RequestOtpUseCase.Param, RequestOtpUseCase.RequestOtpResult>(dispatcher) {

    /**
     * Carries everything execute needs; the location client is read once per call, only to look up
     * the region code sent with the request.
     */
    data class Param(
        val phoneNumberData: PhoneNumberData,
        val recaptchaToken: RecaptchaToken,
        val deviceUuid: String?,
        val fusedLocationProviderClient: LocationClient,
    )

    /**
     * A plain interface rather than a sealed one, so a when over these results elsewhere gets no
     * exhaustiveness check from the compiler.
     */
    interface RequestOtpResult {
        data class OtpUpdate(
            val otpThrottleSeconds: Long?
        ) : RequestOtpResult

        data object InvalidPhone : RequestOtpResult
        data class OtpThrottle(
            val errorMessage: String?,
            val otpThrottleSeconds: Long?
        ) : RequestOtpResult

        data object AlreadyDeletedAccount : RequestOtpResult
        data object AlreadyExistWithDrawalRequest : RequestOtpResult
        data object ResignedAccount : RequestOtpResult
        data class UserIsBanned(
            val region: String?,
            val city: String?
        ) : RequestOtpResult
    }

    override suspend fun execute(parameters: Param): RequestOtpResult {
        // Region lookup is best-effort: any failure leaves the region code empty.
        val region = try {
            // Waits for the last location, converts it to TadaLatLng and asks the data source for
            // the matching region; both steps sit inside the try.
            driverDataSource.getRegionByLocation(
                latLng = parameters.fusedLocationProviderClient.awaitLastLocation()
                    .run {
                        TadaLatLng(
                            lat = latitude,
                            lng = longitude
                        )
                    }
            )
        } catch (e: Exception) {
            null
        }

        // Exhaustive without else because RecaptchaToken is sealed with two subtypes; exactly one
        // of recaptchaToken and hmsVerifyToken is set, and the other is left null.
        val requestOtpParam = when (val recaptchaToken = parameters.recaptchaToken) {
            is RecaptchaToken.GmsRecaptchaToken ->
                RequestOtpParam(
                    phone = parameters.phoneNumberData.phone,
                    recaptchaToken = recaptchaToken.token,
                    hmsVerifyToken = null,
                    deviceUuid = parameters.deviceUuid,
                    region = region?.region?.code
                )

            is RecaptchaToken.HmsRecaptchaToken ->
                RequestOtpParam(
                    phone = parameters.phoneNumberData.phone,
                    recaptchaToken = null,
                    hmsVerifyToken = recaptchaToken.token,
                    deviceUuid = parameters.deviceUuid,
                    region = region?.region?.code
                )
        }
        // Only HttpException is mapped here; any other failure from requestOtp propagates out of
        // execute.
        return try {
            val response = loginDataSource.requestOtp(requestOtpParam)
            RequestOtpResult.OtpUpdate(response.otpThrottleSeconds)
        } catch (e: HttpException) {
            // Prefers parsing the HTTP error body, falling back to getErrorResponse on the
            // exception when there is no response, no body, or parsing yields null.
            val errorResponse = (e.response()?.errorBody()?.toErrorResponse() ?: e.getErrorResponse())
            when (errorResponse.error) {
                ERROR_CODE_USER_IS_BANNED ->
                    RequestOtpResult.UserIsBanned(
                        errorResponse.region,
                        errorResponse.city
                    )

                // For example, error otp_throttle with throttleSeconds 60 gives
                // OtpThrottle(message, 60), while a code not listed in this when throws
                // IllegalStateException carrying the server message.
                ERROR_CODE_OTP_THROTTLE ->
                    RequestOtpResult.OtpThrottle(
                        errorResponse.message,
                        errorResponse.throttleSeconds
                    )

                ERROR_CODE_INVALID_PHONE ->
                    RequestOtpResult.InvalidPhone

                ERROR_CODE_RESIGNED_ACCOUNT ->
                    RequestOtpResult.ResignedAccount

                ERROR_CODE_ALREADY_EXIST_WITHDRAWAL_REQUEST ->
                    RequestOtpResult.AlreadyExistWithDrawalRequest

                ERROR_CODE_ALREADY_DELETED_ACCOUNT ->
                    RequestOtpResult.AlreadyDeletedAccount

                else ->
                    throw IllegalStateException(errorResponse.message)
            }
        }
    }

    /**
     * Server error codes, compared by exact string equality against errorResponse.error in
     * execute.
     */
    companion object {
        const val ERROR_CODE_USER_IS_BANNED = "user_is_banned"
        const val ERROR_CODE_INVALID_PHONE = "invalid_phone"
        const val ERROR_CODE_RESIGNED_ACCOUNT = "resigned_account"
        const val ERROR_CODE_OTP_THROTTLE = "otp_throttle"
        const val ERROR_CODE_ALREADY_EXIST_WITHDRAWAL_REQUEST = "already_exist_withdrawal_request"
        const val ERROR_CODE_ALREADY_DELETED_ACCOUNT = "already_deleted_account"
    }
}
