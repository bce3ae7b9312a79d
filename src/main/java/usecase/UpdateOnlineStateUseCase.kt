/*
 * Switches the driver online or offline. When going online with a non-empty imei, it first
 * refreshes the OAuth token from the stored refresh token and saves the response. Then it reports
 * the state to the driver API.
 */
package usecase

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import app.driver.repository.RideService
import app.util2.isNotNullNorEmpty
import com.prisania.easiway.ewsharedlibrary.Models.Responses.OnlineResponse
import io.cyvenor.tada.driver.model.param.GrantType
import io.cyvenor.tada.driver.model.param.OAuthParam
import kotlinx.coroutines.CoroutineDispatcher

class UpdateOnlineStateUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
    private val driverDataSource: DriverRemoteDataSource,
    private val preference: PreferenceStore
) : CoroutineUseCase<UpdateOnlineStateUseCase.Param, OnlineResponse>(dispatcher) {

    /**
     * imei defaults to null, so going offline or calling without an imei skips the token refresh.
     */
    data class Param(val online: Boolean, val imei: String? = null)

    override suspend fun execute(parameters: Param): OnlineResponse {
        val (online, imei) = parameters
        // 온라인 상태가 됐고, imei 가 남아있는 상태면
        if (online && imei.isNotNullNorEmpty()) {
            // refresh_token 으로 토큰을 갱신하고
            val params = OAuthParam(imei, GrantType.REFRESH_TOKEN.value, preference.refreshToken)
            val tokenResponse = rideDataSource.refreshToken(params)
            // access token을 저장한다
            preference.saveToken(tokenResponse)
        }
        /**
         * Runs in both cases, after any token save has finished.
         */
        return driverDataSource.changeOnline(online)
    }
}
