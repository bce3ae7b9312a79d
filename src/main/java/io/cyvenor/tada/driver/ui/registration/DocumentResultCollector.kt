/*
 * Collects document request results into the upload screen: a successful result binds the
 * document's fields and images and refreshes the save state, an error starts another document
 * fetch through the view model, and loading is ignored.
 */
package io.cyvenor.tada.driver.ui.registration

import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.FlowCollector
import app.driver.api.Resource

class DocumentResultCollector(
    private val activity: RegistrationDocumentUploadActivity
) : FlowCollector<Resource<DriverDocumentModel>> {

    override suspend fun emit(value: Resource<DriverDocumentModel>) {
        when (value) {
            is Resource.Success<DriverDocumentModel> -> {
                activity.bindDocument(value.dataModel)
                activity.bindDocumentImages(value.dataModel)
                activity.refreshSaveState()
            }

            is Resource.Error -> activity.getViewModel().getDocumentAsSuspend()

            is Resource.Loading -> {
                // Nothing to implement here...
            }
        }
    }
}
