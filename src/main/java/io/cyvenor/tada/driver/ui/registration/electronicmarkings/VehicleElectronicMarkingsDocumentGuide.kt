/*
 * Groups a document guide result, a document status type and a driver document model into one
 * immutable value with data-class equality.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatusType
import driver.usecase.GetDocumentGuideUseCase

data class VehicleElectronicMarkingsDocumentGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatusType,
    val driverDocumentModel: DriverDocumentModel,
)
