package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.model.DriverDocumentModel

/** Shows the remarks of each loaded document; a missing document shows nothing. */
class DocumentRemarksCollector(
    private val activity: RegistrationKHBikeDetailActivity
) : suspend (DriverDocumentModel?) -> Unit {
    override suspend fun invoke(model: DriverDocumentModel?) {
        activity.setDocumentRemarksView(model ?: return)
    }
}
