/*
 * Pairs guide content from the document guide use case with a document status for one hourly
 * rental guide.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import driver.usecase.GetDocumentGuideUseCase

data class HourlyRentalGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatus2
) {
    /**
     * Prints the label RegistrationHourlyRentalGuide, not the class name.
     */
    override fun toString(): String =
        "RegistrationHourlyRentalGuide(guideInfo=$guideInfo, statusType=$statusType)"
}
