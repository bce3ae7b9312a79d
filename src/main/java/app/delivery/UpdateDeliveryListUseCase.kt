/*
 * Sends a delivery list update as multipart body and file parts through DeliveryApi and returns
 * the Delivery list it gives back.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import app.ui.toArrayList
import io.cyvenor.tada.driver.model.response.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase
import okhttp3.MultipartBody

class UpdateDeliveryListUseCase(dispatcher: CoroutineDispatcher, private val deliveryDataSource: DeliveryApi)
    :CoroutineUseCase<UpdateDeliveryListUseCase.UpdateDeliveryListParams, List<Delivery>>(dispatcher){
    data class UpdateDeliveryListParams(val bodyParts: List<MultipartBody.Part>?,
                                        val fileParts: List<MultipartBody.Part>?){
        override fun toString() = "Param(bodyParts=$bodyParts, fileParts=$fileParts)"
    }
    override suspend fun execute(parameters: UpdateDeliveryListParams): List<Delivery> {

        // Each part list is converted with toArrayList only when present; a null list stays null
        // and is passed to the API as null.
        return deliveryDataSource.updateDeliveryListReturnAsSuspend(parameters.bodyParts?.toArrayList(),parameters.fileParts?.toArrayList())
    }
}
