/*
 * Groups a document guide use-case result with its status and driver document model into one
 * immutable value passed as a unit.
 */
package io.cyvenor.tada.driver.ui.registration.hkid

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import driver.usecase.GetDocumentGuideUseCase

data class RegistrationNRICGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatus2,
    val driverDocumentModel: DriverDocumentModel,
)
