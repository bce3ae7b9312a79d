/*
 * Looks up the contact description for the current document guide and emits it into the
 * surrounding flow collector. Only a success result emits; any other result emits nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.driver.api.Resource
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDriverApplicationContactUseCase
import kotlinx.coroutines.flow.FlowCollector
import usecase.CoroutineUseCase

private suspend fun FlowCollector<ContactDescription>.getContact(
    documentGuideProcessor: DocumentGuideProcessor,
    getContactUseCase: CoroutineUseCase<GetDriverApplicationContactUseCase.Param, ContactDescription>
) {
    // Converts the processor to the guide type that keys the contact lookup.
    val documentGuideType = documentGuideProcessor.toDocumentGuideType()
    val result = getContactUseCase(
        GetDriverApplicationContactUseCase.Param(
            guideType = documentGuideType
        )
    )
    if (result is Resource.ResourceSuccess) {
        emit(result.dataModel)
    }
}
