package io.cyvenor.tada.driver.ui.registration.drivinglicense

import app.registration.content.ContactDescription as ContactModel
import app.registration.content.DocumentGuideProcessor as ContactType
import app.registration.content.toDocumentGuideType
import app.driver.api.Resource as DriverResultWrapper
import driver.usecase.GetDriverApplicationContactUseCase as GetDocumentGuideUseCase

/**
 * Only a Success result emits to contactDataFlow; any other result returns without emitting, so
 * collectors keep their last contact.
 */
suspend fun RegistrationDrivingLicenseViewModel.getContact(contact: ContactType) {
    when (val result = useCase(GetDocumentGuideUseCase.Param(contact.toDocumentGuideType()))) {
        is DriverResultWrapper.Success -> {
            // Throws ClassCastException if the Success carries a model other than ContactModel.
            val data = result.dataModel as ContactModel
            contactDataFlow.emit(data)
        }
        else -> Unit
    }
}
