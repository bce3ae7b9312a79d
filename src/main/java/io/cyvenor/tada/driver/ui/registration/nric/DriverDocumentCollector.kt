/*
 * Fills the form from a driver document and then shows its remarks. A null model leaves the screen
 * unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.model.DriverDocumentModel

class DriverDocumentCollector(private val activity: RegistrationDgNRICActivity) {
    suspend operator fun invoke(model: DriverDocumentModel?) {
        model?.also {
            activity.populateDocument(it)
            activity.setDocumentRemarksView(it)
        }
    }
}
