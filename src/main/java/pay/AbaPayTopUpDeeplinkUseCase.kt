/*
 * Fetches an ABA Pay top-up deeplink by passing the parameters unchanged to the payment top-up
 * repository and returning its response as is, with no handling of errors here.
 */
package pay

import app.driver.repository.PaymentTopUpRepository
import io.cyvenor.tada.driver.model.response.GetAbaPayTopUpDeeplinkResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class AbaPayTopUpDeeplinkUseCase(
    dispatcher: CoroutineDispatcher,
    private val payDataSource: PaymentTopUpRepository
) : CoroutineUseCase<GetAbaPayTopUpDeeplinkParam, GetAbaPayTopUpDeeplinkResponse>(dispatcher) {

    override suspend fun execute(parameters: GetAbaPayTopUpDeeplinkParam): GetAbaPayTopUpDeeplinkResponse {
        return payDataSource.getAbaPayTopUpDeeplink(parameters)
    }

}
