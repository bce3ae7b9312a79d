/*
 * Sends a ride chat message as multipart data. The message parameters go as one JSON part and an
 * optional image as a separate part list, and both lists go to the ride service with the ride id.
 */
package ride.usecase

import app.bank.display.FilePartFactory
import app.driver.repository.RideService
import com.prisania.easiway.ewsharedlibrary.Models.Params.ChatParam
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import usecase.CoroutineUseCase
import java.io.File

class SaveRideChatMessageUseCase(
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService,
) : CoroutineUseCase<SaveRideChatMessageUseCase.Param, Unit>(dispatcher) {

    override suspend fun execute(parameters: Param) {
        val parts = arrayListOf<MultipartBody.Part>()
        val imageParts = arrayListOf<MultipartBody.Part>()
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            Gson().toJson(parameters.messageParam)
        )
        // The JSON body is attached under the form field name dto with no filename.
        parts.add(MultipartBody.Part.createFormData("dto", null, body))
        val imagePart =
            parameters.image?.run { FilePartFactory.prepareFilePart(this, "image") }
        // When no image is given, imageParts stays empty and is still passed to the service.
        imagePart?.run { imageParts.add(imagePart) }
        rideDataSource.saveRideChatMessage(parameters.rideId, parts, imageParts)
    }

    data class Param(
        val rideId: String,
        val messageParam: ChatParam,
        val image: File?,
    )
}
