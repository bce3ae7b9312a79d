/*
 * Groups a document-guide use-case result, a DocumentStatus2 value and the driver document model
 * into one immutable data value.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import driver.usecase.GetDocumentGuideUseCase

data class IdCardDocumentGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatus2,
    val driverDocumentModel: DriverDocumentModel,
)
