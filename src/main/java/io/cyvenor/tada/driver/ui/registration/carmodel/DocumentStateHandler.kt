/*
 * Reacts to each document load result: a success is shown as the driver document and its remarks,
 * an error triggers another document request, and loading changes nothing.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.driver.api.Resource
import app.driver.api.Resource.ResourceError
import app.driver.api.Resource.ResourceLoading
import app.driver.api.Resource.ResourceSuccess
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles document resource state: shows driver document on success, requests it again on error.
 */
class DocumentStateHandler(private val activity: RegistrationCarModelActivity) : FlowCollector<Resource<DriverDocumentModel>> {
    override suspend fun emit(value: Resource<DriverDocumentModel>) {
        when (value) {
            is ResourceSuccess -> {
                // Both views are built from the same loaded model, the document first and then the
                // remarks.
                activity.showDriverDocument(value.dataModel)
                activity.setDocumentRemarksView(value.dataModel)
            }
            is ResourceError -> {
                // Each error result issues exactly one new request for the document.
                activity.viewModel.getDocumentAsSuspend()
            }
            ResourceLoading -> { /* Loading; no UI change */ }
        }
    }
}
