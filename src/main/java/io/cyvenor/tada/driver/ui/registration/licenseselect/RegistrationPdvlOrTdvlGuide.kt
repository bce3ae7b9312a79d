/*
 * Groups a document guide result, a DocumentStatus2 and a DriverDocumentModel into one immutable
 * value, with data-class equality, hashing and copy over all three.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import driver.usecase.GetDocumentGuideUseCase.DocumentGuideResult

data class RegistrationPdvlOrTdvlGuide(
    val guideInfo: DocumentGuideResult,
    val statusType: DocumentStatus2,
    val driverDocumentModel: DriverDocumentModel
)
