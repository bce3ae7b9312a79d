package io.cyvenor.tada.driver.ui.registration.vehicleownership

import jm.ContactRequests
import app.driver.api.Resource
import vo.ContactDetails
import vo.ContactMapper

class ContactLoader(private val contact: ContactDetails, private val viewModel: RegistrationVehicleOwnershipViewModel) {
    suspend operator fun invoke() {
        val documentGuideType = ContactMapper.toDocumentGuideType(contact)
        val request = ContactRequests.ContactRequest(documentGuideType)
        
        val response = viewModel.useCase(request)
        // Only a successful response replaces the insurance data model; any other result leaves
        // the previous value untouched.
        if (response is Resource.Success) { 
            viewModel.insuranceDataModel.value = response.dataModel 
        }
    }
}
