/*
 * Uploads a driver document change request as a multipart request. The optional param becomes a
 * JSON form part named "body" and is sent with the caller's file parts under the application UUID.
 * The DriverDocumentModel from the data source is returned as is.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import com.google.gson.Gson
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class UploadDriverDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<UploadDriverDocumentUseCase.Param, DriverDocumentModel>(dispatcher) {

    override suspend fun execute(parameters: Param): DriverDocumentModel {
        // A new Gson is built on each call, and the param is handed to it even when it is null.
        val gson = Gson()
        val paramString = gson.toJson(parameters.uploadDriverDocumentParam)
        // The null filename makes this a plain form field rather than a file part, and the media
        // type marks its content as JSON.
        val requestBodyParts = listOf(
            MultipartBody.Part.createFormData(
                "body",
                null,
                RequestBody.create("application/json".toMediaTypeOrNull(), paramString)
            )
        )
        // fileParts is passed on as given, including when it is null.
        return driverDataSource.saveChangeRequests(
            parameters.applicationUuid,
            requestBodyParts,
            parameters.fileParts
        )
    }

    data class Param(
        val applicationUuid: String,
        val uploadDriverDocumentParam: UploadDriverDocumentParam?,
        val fileParts: List<MultipartBody.Part>?
    )
}
