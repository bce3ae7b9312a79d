package app.delivery.pickup

import app.driver.repository.DeliveryRepository
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentFallbackParam
import io.cyvenor.tada.driver.model.response.DeliveryPayFallbackRespone
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Sends the payment fallback the driver chose when the sender's pickup payment was not confirmed:
 * retry, or another payment method of the sender.
 */
class RequestDeliveryPickupVerifyPaymentFallback(
    dispatcher: CoroutineDispatcher,
    private val deliveryRepository: DeliveryRepository,
) : CoroutineUseCase<DeliveryVerifyPaymentFallbackParam, DeliveryPayFallbackRespone>(dispatcher) {

    override suspend fun execute(parameters: DeliveryVerifyPaymentFallbackParam): DeliveryPayFallbackRespone =
        deliveryRepository.requestDeliveryPickupVerifyPaymentFallback(parameters)
}
