/*
 * Handles each result of the document request. A success binds the returned model and its remarks
 * into the activity, an error asks the view model to fetch the document again, and loading does
 * nothing.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentResponseEmitter(private val activity: RegistrationTaxiDetailActivity) : FlowCollector<Resource<DriverDocumentModel>> {

    override suspend fun emit(value: Resource<DriverDocumentModel>) {
        when (value) {
            is Resource.Success -> {
                activity.bindDocumentModel(value.dataModel)
                activity.setDocumentRemarksView(value.dataModel)
            }
            is Resource.Error -> {
                activity.viewModel.getDocumentAsSuspend()
            }
            is Resource.Loading -> {
            }
        }
    }
}
