/*
 * Asks the server to deregister the device, then wipes stored ride info, tooltip state, recent
 * location and preferences. Server errors are logged and swallowed, so execute still returns
 * normally.
 */
package usecase

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import app.ui.logException
import io.cyvenor.tada.driver.model.param.DeregisterParam
import kotlinx.coroutines.CoroutineDispatcher

class DeregisterDeviceUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val preference: PreferenceStore
) : CoroutineUseCase<DeregisterParam, Unit>(dispatcher) {

    override suspend fun execute(parameters: DeregisterParam) {
        try {
            val response = driverDataSource.deregisterDevice(parameters)
            // A non-success response is turned into an exception so it takes the same logging path
            // as network failures.
            if (!response.isSuccessful) {
                throw Exception(response.message())
            }
        } catch (e: Exception) {
            logException(e)
        }
        // 即使注销失败也清除本地数据
        driverDataSource.deleteTodayRidesInfo()
        driverDataSource.clearAutoAcceptTooltipInfo()
        driverDataSource.clearRecentLocation()
        preference.clear()
    }
}
