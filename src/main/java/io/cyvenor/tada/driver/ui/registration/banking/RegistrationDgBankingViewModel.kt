/*
 * Loads registration contact details and document guides through injected use cases and publishes
 * successful results on shared flows for collectors. Contact loading first maps a guide processor
 * to a guide type. Guide loading uses the current document field value for both the status lookup
 * and the request, then bundles the guide with that status and the source document model. Any
 * response other than success is dropped without emitting, so collectors see nothing for a failed
 * fetch.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import app.driver.api.Resource
import app.registration.content.ContactDescription
import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDocumentGuideUseCase
import driver.usecase.GetDriverApplicationContactUseCase
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import usecase.CoroutineUseCase

class RegistrationDgBankingViewModel(
    internal val contactUseCase: CoroutineUseCase<GetDriverApplicationContactUseCase.Param, ContactDescription>,
    internal val documentGuideUseCase: CoroutineUseCase<GetDocumentGuideUseCase.DocumentGuideParam, GetDocumentGuideUseCase.DocumentGuideResult>,
    internal val contactFlow: MutableSharedFlow<ContactDescription>,
    internal val documentGuideFlow: MutableSharedFlow<BankingDocumentGuide>,
    internal val documentField: StateFlow<String>,
) {
    private suspend fun fetchContact(documentGuideProcessor: DocumentGuideProcessor) {
        val guideType = documentGuideProcessor.toDocumentGuideType()
        when (val response = contactUseCase.invoke(
            GetDriverApplicationContactUseCase.Param(guideType)
        )) {
            is Resource.ResourceSuccess -> {
                // emit is a suspending call, so fetchContact does not return until the shared flow
                // accepts the contact.
                contactFlow.emit(response.dataModel)
            }

            else -> Unit
        }
    }

    // The status type is resolved before the guide request is made.
    private suspend fun fetchDocumentGuide(documentModel: DriverDocumentModel) {
        val statusType = documentModel.getDocumentStatusType(documentField.value)
        when (val response = documentGuideUseCase.invoke(
            GetDocumentGuideUseCase.DocumentGuideParam(documentField.value)
        )) {
            is Resource.ResourceSuccess -> {
                // The emitted guide carries the status resolved before the request, together with
                // the returned guide data and the originating document model.
                documentGuideFlow.emit(
                    BankingDocumentGuide(
                        response.dataModel,
                        statusType,
                        documentModel
                    )
                )
            }

            else -> Unit
        }
    }
}
