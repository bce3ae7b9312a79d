/*
 * Looks up a delivery by its delivery request id by passing the string parameter straight to the
 * delivery API; the dispatcher goes to the base use case.
 */
package usecase

import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.response.Delivery
import kotlinx.coroutines.CoroutineDispatcher

class GetDeliveryUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi) : CoroutineUseCase<String, Delivery>(dispatcher) {
    override suspend fun execute(parameters: String): Delivery {
        return deliveryDataSource.showByDeliveryRequestId(parameters)
    }
}
