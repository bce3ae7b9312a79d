/*
 * Fetches the application contact for a document guide and, on success, publishes it to the
 * insurance view model's contact state.
 */
package io.cyvenor.tada.driver.ui.registration

import app.driver.api.Resource
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDriverApplicationContactUseCase

suspend fun RegistrationInsuranceViewModel.loadContact(processor: DocumentGuideProcessor) {
    val guideType = processor.toDocumentGuideType()

    val contactResult = contactUseCase(
        GetDriverApplicationContactUseCase.Param(guideType),
    )

    // Non-success results leave contact unchanged, keeping any earlier value.
    if (contactResult is Resource.ResourceSuccess) {
        val contactData = contactResult.dataModel as ContactDescription
        contact.value = contactData
    }
}
