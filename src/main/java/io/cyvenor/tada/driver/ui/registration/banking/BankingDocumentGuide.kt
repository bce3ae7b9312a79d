/*
 * Bundles a document's guide result, its status and its driver document model into one immutable
 * value, with equality and copy from the data class.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import driver.usecase.GetDocumentGuideUseCase

data class BankingDocumentGuide(
        val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
        val statusType: DocumentStatus2,
        val driverDocumentModel: DriverDocumentModel
)
