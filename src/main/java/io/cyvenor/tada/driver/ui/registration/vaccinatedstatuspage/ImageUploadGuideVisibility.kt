/*
 * Decides whether the image upload guide is visible.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.response.AdditionalDescription

internal fun imageUploadGuideVisibility(
    selectedVaccinationStatus: VaccinationStatus?,
    hasPermission: Boolean,
    documentGuide: VaccinationDocumentGuide?
): Boolean = when {
    // True only when additionalDescriptions is the VaccinatedStatus variant with vaccinatedProof
    // set, the status is VACCINATED or EXEMPTED, and hasPermission holds; a null guide yields
    // false.
    documentGuide?.guideInfo?.additionalDescriptions is AdditionalDescription.VaccinatedStatus
        && (documentGuide?.guideInfo?.additionalDescriptions as AdditionalDescription.VaccinatedStatus?)?.vaccinatedProof != null ->
        selectedVaccinationStatus in listOf(VaccinationStatus.VACCINATED, VaccinationStatus.EXEMPTED) && hasPermission
    else -> false
}
