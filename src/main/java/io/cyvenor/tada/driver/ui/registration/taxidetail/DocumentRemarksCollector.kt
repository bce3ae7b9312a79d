/*
 * Passes a non-null document model to the activity's remarks view; a null model does nothing.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.model.DriverDocumentModel

internal fun RegistrationDgTaxiDetailActivity.setDocumentRemarks(model: DriverDocumentModel?) {
    val documentModel = (model ?: return)
    this.setDocumentRemarksView(documentModel)
}
