/*
 * Loads the contact for one document guide through the view model's use case and publishes it on
 * insuranceDataFlow.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import driver.usecase.GetDriverApplicationContactUseCase
import app.driver.api.Resource
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType

internal suspend fun RegistrationDgVaccinatedStatusViewModel.getContact(contact: DocumentGuideProcessor) {
    // Only Resource.Success emits; any other result leaves the flow untouched.
    when (val response = contactUseCase.invoke(GetDriverApplicationContactUseCase.Param(contact.toDocumentGuideType()))) {
        is Resource.Success -> response.dataModel.also { insuranceDataFlow.emit(it) }
        else -> Unit
    }
}
