/*
 * Finishes a delivery through the delivery API, optionally sending multipart body and file parts,
 * then logs the completion tagged with the returned delivery's priority. Logging runs only after
 * the API call returns, so a failed finish is never logged.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import app.telemetry.DriverEventLogger
import io.cyvenor.tada.driver.model.DeliveryPriority
import io.cyvenor.tada.driver.model.response.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MultipartBody
import usecase.CoroutineUseCase

class FinishDeliveryUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi,
    private val eventLogger: DriverEventLogger
) : CoroutineUseCase<FinishDeliveryUseCase.Param, Delivery>(dispatcher) {

    /**
     * Both part lists default to null, so a finish can be sent with only the delivery ID.
     */
    data class Param(
        val deliveryId: String,
        val bodyParts: ArrayList<MultipartBody.Part>? = null,
        val fileParts: ArrayList<MultipartBody.Part>? = null
    )

    override suspend fun execute(parameters: Param): Delivery {
        val delivery = deliveryDataSource.finishDelivery(
            parameters.deliveryId,
            parameters.bodyParts,
            parameters.fileParts
        )
        // Log complete delivery
        eventLogger.logCompleteDelivery(DeliveryPriority.fromValue(delivery.priority))

        return delivery
    }
}
