package io.cyvenor.tada.driver.ui.registration.banking

import usecase.ContactRequests
import documentguide.ContactDetails
import app.registration.content.toDocumentGuideType
import app.driver.api.Resource

internal class GetContactCoroutine(
    private val contactDetails: ContactDetails,
    private val viewModel: RegistrationDgBankingViewModel
) {
    suspend fun fetch() {
        val contactType = contactDetails.toDocumentGuideType()
        val request = ContactRequests.ContactRequest(contactType)
        val result = viewModel.getContactUseCase(request)
        // Only a success reaches contactFlow; any other result ends fetch without emitting, so a
        // failure is silent here.
        if (result is Resource.Success) {
            val dataModel = result.dataModel
            viewModel.contactFlow.emit(dataModel)
        }
    }
}
