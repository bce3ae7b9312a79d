/*
 * Passes a non-null document model to the activity so it can show the document's remarks. A null
 * model is ignored and the view stays as it was.
 */
package io.cyvenor.tada.driver.ui.registration.tdip

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(
    private val activity: RegistrationTdipActivity
): suspend (DriverDocumentModel?) -> Unit {
    override suspend fun invoke(model: DriverDocumentModel?) {
        if (model == null) {
            return
        }else{
            activity.setDocumentRemarksView(model)
        }
    }
}
