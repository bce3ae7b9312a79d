/*
 * Builds a multipart pickup request from delivery ids, image files and an optional signature,
 * hands it to the repository and returns the deliveries it gives back. The ids travel as one JSON
 * part, and each file becomes its own part in a single list.
 */
package app.delivery.confirm

import app.bank.display.FilePartFactory
import app.driver.repository.DeliveryRepository
import com.google.gson.Gson
import io.cyvenor.tada.driver.model.param.DeliveryIdListParam
import io.cyvenor.tada.driver.model.response.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import usecase.CoroutineUseCase

class DeliveryListPickupWithFileByIdUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryRepository: DeliveryRepository
) : CoroutineUseCase<DeliveryListPickupWithFileByIdParameter, List<Delivery>>(dispatcher) {

    override suspend fun execute(parameters: DeliveryListPickupWithFileByIdParameter): List<Delivery> {
        val gson = Gson()
        val string = gson.toJson(DeliveryIdListParam(parameters.deliveryIdList))
        // A null filename makes this a plain form field named body holding the JSON of the id
        // list.
        val jsonBodyPart: MultipartBody.Part = MultipartBody.Part.createFormData(
            "body",
            null,
            RequestBody.create("application/json".toMediaTypeOrNull(), string)
        )

        val imagesPart = arrayListOf<MultipartBody.Part>()

        // Each map key names the parts for its files, so a key with two files adds two parts; a
        // null list adds nothing.
        parameters.images.forEach { imageByDeliveryMap ->
            imageByDeliveryMap.value?.forEach {
                imagesPart.add(
                    FilePartFactory.toMultipartBodyPart(
                        it,
                        imageByDeliveryMap.key
                    )
                )
            }
        }

        // The signature part name is built from the ride id, so ride id r1 gives all-r1; with no
        // signature no part is added.
        parameters.signatureFile?.let { signature ->
            imagesPart.add(
                FilePartFactory.toMultipartBodyPart(
                    signature,
                    "all" + "-" + parameters.rideId
                )
            )
        }

        // The JSON part and the file parts go in separate arguments, and the file list may be
        // empty.
        return deliveryRepository.deliveryListPickupWithFileByIdRequest(
            jsonBodyPart,
            imagesPart
        )
    }
}
