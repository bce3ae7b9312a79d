/*
 * Decides whether the vaccination sample image is visible.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.response.DocumentSampleImage

internal fun sampleImageVisibility(
    selectedVaccinationStatus: VaccinationStatus?,
    hasPermission: Boolean,
    documentGuide: VaccinationDocumentGuide?
): Boolean = when {
    // Requires the VaccinatedStatus variant with a non-null vaccinatedProof, then a VACCINATED or
    // EXEMPTED status and hasPermission; anything else, including a null guide, gives false.
    documentGuide?.guideInfo?.documentSampleImages is DocumentSampleImage.VaccinatedStatus
        && (documentGuide?.guideInfo?.documentSampleImages as DocumentSampleImage.VaccinatedStatus?)?.vaccinatedProof != null ->
        selectedVaccinationStatus in listOf(VaccinationStatus.VACCINATED, VaccinationStatus.EXEMPTED) && hasPermission
    else -> false
}
