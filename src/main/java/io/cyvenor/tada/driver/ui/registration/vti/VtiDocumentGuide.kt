package io.cyvenor.tada.driver.ui.registration.vti

import driver.usecase.GetDocumentGuideUseCase
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * An abstraction of the information for the VTI document guide section.
 *
 * @property driverDocumentModel A [DriverDocumentModel] that contains the state of document.
 * @property guideInfo A information that has to be displayed on the VTI document guide section.
 * @property statusType The status to be displayed on the VTI document guide section.
 */

data class VtiDocumentGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatus2,
    val driverDocumentModel: DriverDocumentModel
)
