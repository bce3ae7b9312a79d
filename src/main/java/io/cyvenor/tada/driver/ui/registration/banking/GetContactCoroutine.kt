/*
 * Derives a guide type from the processor, asks the view model's contact use case for contact
 * details of that type, and emits the returned data model on contactFlow.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import driver.usecase.GetDriverApplicationContactUseCase
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.driver.api.Resource

internal class GetContactCoroutine(
    private val contactDetails: DocumentGuideProcessor,
    private val viewModel: RegistrationDgBankingViewModel
) {
    suspend fun fetch() {
        val contactType = contactDetails.toDocumentGuideType()
        val request = GetDriverApplicationContactUseCase.Param(contactType)
        val result = viewModel.contactUseCase(request)
        // Failed results are dropped without emitting.
        if (result is Resource.ResourceSuccess) {
            val dataModel = result.dataModel
            viewModel.contactFlow.emit(dataModel)
        }
    }
}
