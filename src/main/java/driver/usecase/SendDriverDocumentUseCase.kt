/*
 * Uploads a driver document as a multipart request: the parameter object is serialized to JSON
 * with Gson and sent as a form part named body with no file name, alongside any file parts the
 * caller supplies. The data source returns the resulting DriverDocumentModel.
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

class SendDriverDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<SendDriverDocumentUseCase.Param, DriverDocumentModel>(dispatcher) {
    override suspend fun execute(parameters: Param): DriverDocumentModel {
        val body =
            RequestBody.create("application/json".toMediaTypeOrNull(), Gson().toJson(parameters.uploadDriverDocumentParam))
        return driverDataSource.uploadDocumentAsSuspend(
            nameParts = listOf(MultipartBody.Part.createFormData("body", null, body)),
            fileParts = parameters.fileParts
        )
    }

    data class Param(
        val uploadDriverDocumentParam: UploadDriverDocumentParam,
        val fileParts: List<MultipartBody.Part>?
    )
}
