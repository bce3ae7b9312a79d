/*
 * Passes a document model to the activity so that its remarks are shown. A null model returns at
 * once and leaves the view unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.model.DriverDocumentModel

internal class DocumentRemarksCollector(private val activity: RegistrationDgCarModelActivity) {
    suspend operator fun invoke(model : DriverDocumentModel?){
        if(model == null) return
        activity.setDocumentRemarksView(model)
    }
}
