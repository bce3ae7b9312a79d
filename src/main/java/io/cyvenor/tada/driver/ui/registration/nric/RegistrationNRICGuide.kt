/*
 * Groups a document guide result with its status and the driver's document model into a single
 * value.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import driver.usecase.GetDocumentGuideUseCase

data class RegistrationNRICGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatus2,
    val driverDocumentModel: DriverDocumentModel,
)
