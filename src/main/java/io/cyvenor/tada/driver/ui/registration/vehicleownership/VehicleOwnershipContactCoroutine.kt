/*
 * Asks the contact use case for the contact of the document type mapped from the processor, and
 * stores it in _contactDescription when the call succeeds.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import app.registration.content.DocumentGuideProcessor
import app.registration.content.toDocumentGuideType
import driver.usecase.GetDriverApplicationContactUseCase
import app.driver.api.Resource

/**
 * 서류별 Contact 얻기
 */
suspend fun RegistrationVehicleOwnershipViewModel.getVehicleOwnershipContactCoroutine(
    processor: DocumentGuideProcessor
) {
    getDriverApplicationContactUseCase.invoke(
        GetDriverApplicationContactUseCase.Param(
            processor.toDocumentGuideType()
        )
    ).let {
        // Any result that is not a success leaves the previous description unchanged.
        if (it is Resource.ResourceSuccess) {
            _contactDescription.value = it.dataModel
        }
    }
}
