package app.usecase

import app.api.DriverApi
import core.usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Registers this device (push token, locale, app and OS version, advertising id) with the backend.
 * Nothing is sent when none of those values changed since the last registration.
 */
class RegisterMobileUseCase(
    dispatcher: CoroutineDispatcher,
    private val userRepository: DriverApi,
) : UseCase<RegisterMobileUseCase.RegisterMobileParam, Unit>(dispatcher) {

    /**
     * The values of the last registration; every field is null when there was none.
     */
    data class LatestRegisterMobileParam(
        val token: String?,
        val advertisingId: String?,
        val appVersion: String?,
        val osVersion: String?,
        val imei: String?,
        val locale: String?,
    )

    data class RegisterMobileParam(
        val latestParams: LatestRegisterMobileParam,
        val token: String?,
        val locale: String,
        val os: String,
        val osVersion: String,
        val model: String,
        val appType: String,
        val appVersion: String,
        val mobileServiceId: String,
        val forge: Boolean,
        val adId: String,
    )

    override suspend fun execute(parameters: RegisterMobileParam) {
        val token = parameters.token ?: return
        val latest = parameters.latestParams
        if (latest.token == token &&
            latest.advertisingId == parameters.adId &&
            latest.appVersion == parameters.appVersion &&
            latest.osVersion == parameters.osVersion &&
            latest.imei == parameters.mobileServiceId &&
            latest.locale == parameters.locale
        ) return
        userRepository.registerMobile(
            token = token,
            locale = parameters.locale,
            os = parameters.os,
            osSubType = "",
            osVersion = parameters.osVersion,
            deviceName = parameters.model,
            appType = parameters.appType,
            appVersion = parameters.appVersion,
            imei = parameters.mobileServiceId,
            rooted = parameters.forge,
            advertisingId = parameters.adId,
        )
    }
}
