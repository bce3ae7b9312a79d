package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import documentguide.ContactModel
import documentguide.ContactType
import app.registration.content.toDocumentGuideType
import driverresult.DriverResultWrapper
import usecase.GetDocumentGuideUseCase

/**
 * Only a Success result emits to contactDataFlow; any other result returns without emitting, so
 * collectors keep their last contact.
 */
suspend fun RegistrationVehicleElectronicMarkingsViewModel.getContact(contact: ContactType) {
    when (val result = useCase(GetDocumentGuideUseCase.DocumentGuideParam(contact.toDocumentGuideType()))) {
        is DriverResultWrapper.Success -> {
            // Throws ClassCastException if the Success carries a model other than ContactModel.
            val data = result.dataModel as ContactModel
            contactDataFlow.emit(data)
        }
    }
}
