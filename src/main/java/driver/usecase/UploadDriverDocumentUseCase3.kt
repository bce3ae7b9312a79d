/*
 * Picks one of two document-upload use cases by a flag and forwards the same document param and
 * file parts to it. The chosen call's result is not used, so execute yields Unit on both branches.
 */
package driver.usecase

import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import kotlinx.coroutines.CoroutineDispatcher
import okhttp3.MultipartBody
import usecase.CoroutineUseCase

class UploadDriverDocumentUseCase3(
    dispatcher: CoroutineDispatcher,
    private val saveChangeRequestsUseCase: UploadDriverDocumentUseCase,
    private val uploadDocumentUseCase: SendDriverDocumentUseCase
) : CoroutineUseCase<UploadDriverDocumentUseCase3.Param, Unit>(dispatcher) {
    /**
     * A car model change is saved as a change request tied to applicationUuid; otherwise the
     * document goes straight to SendDriverDocumentUseCase.
     */
    override suspend fun execute(parameters: Param) {
        if (parameters.isChangeCarModel) {
            saveChangeRequestsUseCase(
                UploadDriverDocumentUseCase.Param(
                    parameters.applicationUuid,
                    parameters.uploadDriverDocumentParam,
                    parameters.fileParts
                )
            )
        } else {
            // applicationUuid is not used on this branch; only the document param and the file
            // parts go on.
            uploadDocumentUseCase(
                SendDriverDocumentUseCase.Param(
                    parameters.uploadDriverDocumentParam,
                    parameters.fileParts
                )
            )
        }
    }

    /**
     * fileParts may be null and is forwarded unchanged on both branches.
     */
    data class Param(
        val isChangeCarModel: Boolean,
        val applicationUuid: String,
        val uploadDriverDocumentParam: UploadDriverDocumentParam,
        val fileParts: List<MultipartBody.Part>?
    )
}
