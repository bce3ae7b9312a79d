package driver.usecase

import app.driver.api.Resource
import app.driver.repository.DriverRepositoryImpl
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import usecase.CoroutineUseCase

/**
 * Uploads the driver's profile picture. A change of an approved driver's picture goes to the
 * profile-picture endpoint; during registration the picture is saved as the document's
 * profilePicture file. A slot that still shows the uploaded url has nothing new to send.
 */
class UploadProfilePictureDocumentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRepositoryImpl,
    private val uploadDocumentUseCase: SendDriverDocumentUseCase,
) : CoroutineUseCase<UploadProfilePictureDocumentUseCase.Param, UploadProfilePictureDocumentUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Param): Result {
        val file = parameters.file ?: return Result(!parameters.url.isNullOrBlank())
        val part = MultipartBody.Part.createFormData(
            if (parameters.isChange) "file" else "profilePicture",
            file.name,
            file.asRequestBody("image/jpeg".toMediaTypeOrNull()),
        )
        if (parameters.isChange) {
            driverDataSource.uploadProfilePictureDocument(profilePictureImageFile = part)
            return Result(true)
        }
        val resource = uploadDocumentUseCase(SendDriverDocumentUseCase.Param(UploadDriverDocumentParam(), listOf(part)))
        return Result(resource is Resource.ResourceSuccess)
    }

    data class Param(
        val file: File?,
        val url: String?,
        val isChange: Boolean,
    )

    /** Whether the picture now stands on the server. */
    data class Result(private val ok: Boolean) {
        fun isOk(): Boolean = ok
    }
}
