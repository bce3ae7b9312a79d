package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import domain.ContactRequests
import app.driver.api.Resource
import documentguide.ContactDetails
import app.registration.content.toDocumentGuideType

internal suspend fun RegistrationDgVaccinatedStatusViewModel.getContact(contact: ContactDetails) {
    // Only a success emits to insuranceDataFlow; any other result is dropped silently.
    when (val response = contactUseCase.invoke(ContactRequests.ContactRequest(contact.toDocumentGuideType()))) {
        is Resource.Success -> response.dataModel.also { insuranceDataFlow.emit(it) }
        else -> Unit
    }
}
