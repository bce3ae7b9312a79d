/*
 * Shows remarks for each received driver document model and skips null models, which leaves the
 * activity's remarks view unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import io.cyvenor.tada.driver.model.DriverDocumentModel

internal class DocumentRemarksLambda(private val activity: RegistrationDgBankingActivity) : suspend (DriverDocumentModel?) -> Unit {
    override suspend operator fun invoke(driverDocumentModel: DriverDocumentModel?) {
        if (driverDocumentModel != null) {
            activity.setDocumentRemarksView(driverDocumentModel)
        }
    }
}
