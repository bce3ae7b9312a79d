/*
 * Holds a document guide result, a DocumentStatusType and a DriverDocumentModel as one value;
 * being a data class, it compares and copies by all three fields.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType
import driver.usecase.GetDocumentGuideUseCase

data class VaccinationCardDocumentGuide(
        val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
        val statusType: DocumentStatusType,
        val driverDocumentModel: DriverDocumentModel
)
