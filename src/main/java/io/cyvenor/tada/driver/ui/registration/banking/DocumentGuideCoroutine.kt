/*
 * Reads the status of the view model's current documentField value, then requests the guide for
 * that same field. On success it wraps the response, the status and the document model in a
 * BankingDocumentGuide and emits it on documentGuideFlow.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import io.cyvenor.tada.driver.model.DriverDocumentModel
import driver.usecase.GetDocumentGuideUseCase
import app.driver.api.Resource

internal class DocumentGuideCoroutine(
    private val documentModel: DriverDocumentModel,
    private val viewModel: RegistrationDgBankingViewModel
) {
    suspend fun fetch() {
        // The status is taken before the guide request is made
        val status = documentModel.getDocumentStatusType(viewModel.documentField.value)
        val request = GetDocumentGuideUseCase.DocumentGuideParam(viewModel.documentField.value)
        val result = viewModel.documentGuideUseCase(request)
        // Any non-success Resource emits nothing, so collectors of documentGuideFlow get no update
        // when the request fails.
        if (result is Resource.ResourceSuccess) {
            val response = result.dataModel
            val data = BankingDocumentGuide(response, status, documentModel)
            viewModel.documentGuideFlow.emit(data)
        }
    }
}
