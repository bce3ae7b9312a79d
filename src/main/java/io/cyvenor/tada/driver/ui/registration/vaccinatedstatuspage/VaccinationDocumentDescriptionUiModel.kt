/*
 * Pairs a document status with the descriptions shown for that status, as an immutable value.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

data class VaccinationDocumentDescriptionUiModel(
    val statusType: DocumentStatus2,
    val description: List<DocumentDescription>
)
