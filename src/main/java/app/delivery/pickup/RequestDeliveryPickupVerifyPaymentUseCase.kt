package app.delivery.pickup

import app.driver.repository.DeliveryRepository
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentParam
import io.cyvenor.tada.driver.model.response.DeliveryPickupVerifyPaymentResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Asks the delivery service whether the sender has paid for the picked-up deliveries of a ride.
 */
class RequestDeliveryPickupVerifyPaymentUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryRepository: DeliveryRepository,
) : CoroutineUseCase<DeliveryVerifyPaymentParam, DeliveryPickupVerifyPaymentResponse>(dispatcher) {

    override suspend fun execute(parameters: DeliveryVerifyPaymentParam): DeliveryPickupVerifyPaymentResponse =
        deliveryRepository.requestDeliveryPickupVerifyPayment(parameters)
}
