/*
 * Passes a non-null document model to the activity's remarks view setter; a null model leaves the
 * activity untouched.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector( private val activity: RegistrationTukTukDetailsActivity) {

    suspend fun invoke(model: DriverDocumentModel?) {
        if (model == null) return

        activity.setDocumentRemarksView(model)
    }
}
