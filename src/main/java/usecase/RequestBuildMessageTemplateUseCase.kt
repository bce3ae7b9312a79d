/*
 * Asks the delivery API to build a message template for the given id and parameters.
 */
package usecase

import app.driver.repository.DeliveryApi
import kotlinx.coroutines.CoroutineDispatcher

class RequestBuildMessageTemplateUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi
) : CoroutineUseCase<RequestBuildMessageTemplateParameter, String>(dispatcher) {
    override suspend fun execute(parameters: RequestBuildMessageTemplateParameter): String {
        val response = deliveryDataSource.requestBuildMessageTemplate(parameters.id, parameters.params)
        // Only the message string is returned, and the response's other fields are dropped.
        return response.message
    }
}
