/*
 * Runs the delivery pickup payment check on the injected dispatcher through CoroutineUseCase,
 * which calls execute with the given param.
 */
package payment

import app.driver.repository.DeliveryRepository
import io.cyvenor.tada.driver.model.param.DeliveryVerifyPaymentParam
import io.cyvenor.tada.driver.model.response.DeliveryPickupVerifyPaymentResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Asks whether the sender has paid for the parcels picked up on this ride.
 */
class RequestDeliveryPickupVerifyPaymentUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryRepository: DeliveryRepository,
) : CoroutineUseCase<DeliveryVerifyPaymentParam, DeliveryPickupVerifyPaymentResponse>(dispatcher) {

    /**
     * Adds no mapping or error handling. The repository's response, or anything it throws, comes
     * back unchanged.
     */
    override suspend fun execute(parameters: DeliveryVerifyPaymentParam): DeliveryPickupVerifyPaymentResponse =
        deliveryRepository.requestDeliveryPickupVerifyPayment(parameters)
}
