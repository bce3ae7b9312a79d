/*
 * Logs in by passing the OAuth parameters unchanged to the remote data source and returning the
 * token it yields, run on the dispatcher given to the base use case.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.TokenModel
import io.cyvenor.tada.driver.model.param.OAuthParam
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class LoginUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
) : CoroutineUseCase<OAuthParam, TokenModel>(dispatcher) {

    override suspend fun execute(parameters: OAuthParam): TokenModel {
        return driverDataSource.login(parameters)
    }
}
