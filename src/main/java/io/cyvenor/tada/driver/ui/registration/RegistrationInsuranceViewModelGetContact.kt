/*
 * Adds a suspending contact lookup to the insurance registration view model: it maps the guide to
 * a use-case request and stores a successful result in contact.
 */
package io.cyvenor.tada.driver.ui.registration

import app.registration.content.DocumentGuideProcessor
import app.registration.content.ContactDescription
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDriverApplicationContactUseCase
import app.driver.api.Resource

// Requests the contact for the given document and publishes its data model on success.
internal suspend fun RegistrationInsuranceViewModel.fetchContact(contactDetails: DocumentGuideProcessor) {
    val documentGuideType = contactDetails.toDocumentGuideType()
    val contactRequest = GetDriverApplicationContactUseCase.Param(documentGuideType)
    // Any result other than Success is ignored, so contact keeps its previous value.
    when (val contact = contactUseCase(contactRequest)) {
        is Resource.Success -> {
            // The success payload must be a ContactDescription; any other type throws
            // ClassCastException here.
            val insuranceDetails = contact.dataModel as ContactDescription
            this.contact.value = insuranceDetails
        }
        else -> {
        }
    }
}
