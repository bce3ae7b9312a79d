/*
 * Loads the application contact text for a region configuration through the view model's use case
 * and publishes it into the view model's contact description state.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import driver.usecase.GetDriverApplicationContactUseCase
import app.driver.api.Resource
import app.registration.content.toDocumentGuideType
import io.cyvenor.tada.driver.model.RegionConfiguration

class ContactLoader(private val contact: RegionConfiguration?, private val viewModel: RegistrationVehicleOwnershipViewModel) {
    suspend operator fun invoke() {
        val documentGuideType = contact.toDocumentGuideType()
        val request = GetDriverApplicationContactUseCase.Param(documentGuideType)
        
        val response = viewModel.getDriverApplicationContactUseCase(request)
        // Any result other than success is dropped silently, so whatever description was published
        // before stays in place.
        if (response is Resource.Success) { 
            viewModel._contactDescription.value = response.dataModel 
        }
    }
}
