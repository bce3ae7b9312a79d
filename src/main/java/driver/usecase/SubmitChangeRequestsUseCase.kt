/*
 * Submits document change requests for an application as one multipart request. The caller's
 * upload param is first stamped with the submitWithSave flag. It is then serialized to JSON with
 * Gson and sent as a form part named body, together with any file parts, to the remote data
 * source.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import com.google.gson.Gson
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import usecase.CoroutineUseCase

class SubmitChangeRequestsUseCase constructor(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<SubmitChangeRequestsUseCase.Param, DriverDocumentModel>(dispatcher) {
    data class Param(
        val applicationUuid: String,
        val submitWithSave: Boolean,
        val uploadDriverDocumentParam: UploadDriverDocumentParam,
        val fileParts: List<MultipartBody.Part>?
    )

    override suspend fun execute(parameters: Param): DriverDocumentModel {
        /**
         * This mutates the caller's param object, and it must happen before serialization for the
         * flag to appear in the JSON.
         */
        parameters.uploadDriverDocumentParam.submitWithSave = parameters.submitWithSave
        val json = Gson().toJson(parameters.uploadDriverDocumentParam)
        val body = MultipartBody.Part.createFormData(
            "body",
            null,
            RequestBody.create("application/json".toMediaTypeOrNull(), json)
        )
        val bodyList = listOf(body)
        return driverDataSource.submitChangeRequests(
            parameters.applicationUuid,
            bodyList,
            parameters.fileParts
        )
    }
}
