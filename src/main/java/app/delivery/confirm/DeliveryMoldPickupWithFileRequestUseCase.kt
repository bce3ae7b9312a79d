/*
 * Runs a ride update and a multipart pickup upload at the same time and joins both results into
 * one response. Both calls start as async children of one coroutineScope, so if either fails the
 * other is cancelled and the exception leaves execute.
 */
package app.delivery.confirm

import app.bank.display.FilePartFactory
import app.driver.repository.DeliveryRepository
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.RideModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import okhttp3.MultipartBody
import usecase.CoroutineUseCase

class DeliveryMoldPickupWithFileRequestUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryRepository: DeliveryRepository
) : CoroutineUseCase<DeliveryMoldPickupWithFileParameter, DeliveryMoldPickupWithFileResponse>(dispatcher) {

    override suspend fun execute(parameters: DeliveryMoldPickupWithFileParameter): DeliveryMoldPickupWithFileResponse = coroutineScope {
        // Started first so the ride update runs while the upload parts are being built.
        val updateRideRequest: Deferred<RideModel> = async {
            deliveryRepository.updateRideAsSuspend(parameters.updateRideParam.id, parameters.updateRideParam)
        }

        val deliveryIdListString = parameters.deliveryIdList?.joinToString(",")

        // Ids go as one comma-joined field, so [a, b] becomes a,b; a null list sends an empty
        // idList field.
        val idList = MultipartBody.Part.createFormData("idList", deliveryIdListString ?: "")

        val imagesPart = arrayListOf<MultipartBody.Part>()

        // Only the signature is uploaded, under the fixed part name imagesPickup; without a
        // signature the list stays empty.
        parameters.signatureFile?.let { signature ->
            imagesPart.add(
                FilePartFactory.toMultipartBodyPart(
                    signature,
                    "imagesPickup"
                )
            )
        }


        val deliveryListPickupWithFileByIdRequest: Deferred<List<Delivery>> = async {
            deliveryRepository.deliveryListPickupWithFileRequest(idList, imagesPart)
        }

        // Awaits the upload, then the ride update; both must succeed before the response is built.
        DeliveryMoldPickupWithFileResponse(deliveryListPickupWithFileByIdRequest.await(), updateRideRequest.await())
    }
}
