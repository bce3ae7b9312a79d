/*
 * Downloads an earnings document as a raw ResponseBody by passing each Param field by name to
 * DriverApi.downloadEarning. The caller owns the returned OkHttp body and must read and close it.
 */
package app.usecase

import app.api.DriverApi
import core.usecase.UseCase
import okhttp3.ResponseBody
import kotlinx.coroutines.CoroutineDispatcher

class DownloadEarningUseCase(
    dispatcher: CoroutineDispatcher,
    private val userRepository: DriverApi
) : UseCase<DownloadEarningUseCase.Param, ResponseBody>(dispatcher) {

    data class Param(
        val driverName: String,
        val date: String,
        val email: String,
        val region: String
    )

    /**
     * All four Param values are strings passed unchecked, so any format rules for date or region
     * are left to the API.
     */
    override suspend fun execute(parameters: Param): ResponseBody =
        userRepository.downloadEarning(
                driverName = parameters.driverName,
                date = parameters.date,
                email = parameters.email,
                region = parameters.region
        )
}
