/*
 * Loads the contact description for a document guide and publishes it on the view model's contact
 * flow.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import app.driver.api.Resource
import driver.usecase.GetDriverApplicationContactUseCase

suspend fun RegistrationDrivingLicenseViewModel.getContact(contact: DocumentGuideProcessor) {
    // The guide is converted to its guide type for the use case, and any result other than Success
    // is ignored, so contactDataFlow receives nothing on failure.
    when (val result = useCase(GetDriverApplicationContactUseCase.Param(contact.toDocumentGuideType()))) {
        is Resource.Success -> {
            // Throws ClassCastException if the Success carries a model other than ContactDescription.
            val data = result.dataModel as ContactDescription
            contactDataFlow.emit(data)
        }
        else -> Unit
    }
}
