/*
 * Uploads the driver's document parts through one of two use cases on the view model, chosen by
 * whether the car model param is a change. A first upload uses the view model's application uuid.
 * A change request uses the application id of the document currently held by the view model. Only
 * a successful result marks the document as saved in the view model's UI state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import okhttp3.MultipartBody
import app.driver.api.Resource
import io.cyvenor.tada.driver.model.param.UploadDriverDocumentParam
import io.cyvenor.tada.driver.ui.registration.carmodel.UploadCarModelDocumentParam
import kotlinx.coroutines.flow.update
import driver.usecase.SubmitChangeRequestsUseCase
import driver.usecase.UploadDriverDocumentUseCase3

class CambodiaBikeUploadDocumentCoroutine(
    private val carModelParam: UploadCarModelDocumentParam,
    private val viewModel: RegistrationKHBikeViewModel,
    private val uploadParam: UploadDriverDocumentParam,
    private val documents: ArrayList<MultipartBody.Part>
) {

    suspend fun invoke() {
        // A car model change uploads against the existing document's application id
        val data = if(!carModelParam.isChangeCarModel) {
            viewModel.uploadDriverDocumentUseCase3(
                UploadDriverDocumentUseCase3.Param(
                    false,
                    viewModel.applicationUuid.orEmpty(),
                    uploadParam,
                    documents
                )
            )
        } else {
            // A null document or a null application id is sent as an empty string.
            viewModel.uploadDriverDocumentUseCase2(
                SubmitChangeRequestsUseCase.Param(
                    viewModel.document.value?.applicationId.orEmpty(),
                    true,
                    uploadParam,
                    documents
                )
            )
        }
        // A failed or any other non-success result leaves uiState untouched, and nothing here
        // resets isDocumentSaved to false.
        if (data is Resource.ResourceSuccess) {
            // update re-applies the copy if uiState changes at the same time, so other fields set
            // in between are kept.
            viewModel.uiState.update {
                it.copy(
                    isDocumentSaved = true
                )
            }
        }
    }

}
