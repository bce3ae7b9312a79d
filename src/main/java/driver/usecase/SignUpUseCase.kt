/*
 * Signs a driver up remotely, then stores the returned driver and its token locally and logs the
 * sign-up before returning the model.
 */
package driver.usecase

import app.bank.display.PreferenceStore
import app.driver.repository.DriverRemoteDataSource
import app.telemetry.MultiSdkEventLogger
import com.prisania.easiway.ewsharedlibrary.Models.Params.DriverSignUpParam
import io.cyvenor.tada.driver.model.DriverModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class SignUpUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val preference: PreferenceStore,
    private val logger: MultiSdkEventLogger
) : CoroutineUseCase<DriverSignUpParam, DriverModel>(dispatcher) {

    override suspend fun execute(parameters: DriverSignUpParam): DriverModel {
        return driverDataSource.signUp(parameters).also {
            // These steps run inside also, so an exception from any of them stops the model from
            // being returned.
            preference.saveDriverInfo(it)
            // Token data is saved only when the response carries oauth.
            it.oauth?.let(preference::setTokenInformation)
            logger.insiderLogin(it.uuid, it.phone, it.email)
            logger.updateUserProperty("uuid", it.uuid.toString())
            logger.logSignUpEvent(parameters, it)
        }
    }
}
