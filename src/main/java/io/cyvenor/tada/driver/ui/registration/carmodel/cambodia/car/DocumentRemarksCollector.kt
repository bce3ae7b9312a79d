/*
 * Invocable handler that passes a non-null driver document model to the activity's remarks view
 * and ignores null.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DocumentRemarksCollector(private val activity : RegistrationKHCarDetailActivity) {
    suspend operator fun invoke(model: DriverDocumentModel?) {
        model ?: return
        activity.setDocumentRemarksView(model)
    }
}
