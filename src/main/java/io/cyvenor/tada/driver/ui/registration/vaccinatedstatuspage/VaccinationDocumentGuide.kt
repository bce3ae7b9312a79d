/*
 * Groups the data for one vaccination document guide: the guide result, its status, the driver
 * document model and a string resource id for the sample image title.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.annotation.StringRes
import driver.usecase.GetDocumentGuideUseCase
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class VaccinationDocumentGuide(
    val guideInfo: GetDocumentGuideUseCase.DocumentGuideResult,
    val statusType: DocumentStatus2,
    val driverDocumentModel: DriverDocumentModel,
    @StringRes val sampleImageTitleRes: Int
)
