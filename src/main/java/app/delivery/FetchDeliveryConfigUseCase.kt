/*
 * Exposes the delivery-config fetch as a coroutine use case. execute passes the Param flag
 * straight to DeliveryApi.getDeliveryConfig and returns its response unchanged, running on the
 * dispatcher given to the base class.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Fetch delivery config information
 */
class FetchDeliveryConfigUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi
) :
    CoroutineUseCase<FetchDeliveryConfigUseCase.Param, DeliveryConfigResponse>(dispatcher) {

    data class Param(
        val shouldFetch: Boolean
    )

    override suspend fun execute(parameters: Param): DeliveryConfigResponse =
        deliveryDataSource.getDeliveryConfig(parameters.shouldFetch)
}
