package io.cyvenor.tada.driver.ui.registration

import document.ContactDetails
import document.InsuranceDataModel
import app.registration.content.toDocumentGuideType
import request.ContactRequests
import app.driver.api.Resource

// Requests the contact for the given document and publishes its data model on success.
internal suspend fun RegistrationInsuranceViewModel.fetchContact(contactDetails: ContactDetails) {
    val documentGuideType = toDocumentGuideType(contactDetails)
    val contactRequest = ContactRequests.ContactRequest(documentGuideType)
    // Non-success results are ignored, so previously published insurance details stay as they
    // were.
    when (val contact = getContactUseCase(contactRequest)) {
        is Resource.Success -> {
            // A success carrying any other data model makes this cast throw ClassCastException.
            val insuranceDetails = contact.dataModel as InsuranceDataModel
            _insuranceDetails.value = insuranceDetails
        }
        else -> {
        }
    }
}
