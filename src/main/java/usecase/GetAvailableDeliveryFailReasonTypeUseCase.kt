/*
 * Asks the delivery API for the delivery fail reason types for a given phase, language and region.
 * It returns the response's reasonWithText list without changing it.
 */
package usecase

import app.driver.repository.DeliveryApi
import com.prisania.easiway.ewsharedlibrary.Models.Responses.DeliveryFailReasonType
import kotlinx.coroutines.CoroutineDispatcher

class GetAvailableDeliveryFailReasonTypeUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi
) : CoroutineUseCase<GetAvailableDeliveryFailReasonTypeParameter, List<DeliveryFailReasonType>>(dispatcher) {

    override suspend fun execute(parameters: GetAvailableDeliveryFailReasonTypeParameter)
            = deliveryDataSource.getAvailableDeliveryFailReasonTypes(parameters.phase, parameters.lang, parameters.region).reasonWithText
}
