/*
 * Shows the image upload guide only when the guide holds a vaccinated-status description with a
 * vaccinated proof, and the status is vaccinated or exempted and submitted.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.response.AdditionalDescription

private suspend fun imageUploadGuideLayoutVisibility(
    status: VaccinationStatus?,
    isSubmitted: Boolean,
    vaccinationDocumentGuide: VaccinationDocumentGuide?
): Boolean {
    // Any other description type casts to null, giving false.
    val registrationDocumentGuide =
        vaccinationDocumentGuide?.guideInfo?.additionalDescriptions as? AdditionalDescription.VaccinatedStatus

    return registrationDocumentGuide?.vaccinatedProof?.let {
        status?.let { status ->
            listOf(
                VaccinationStatus.VACCINATED,
                VaccinationStatus.EXEMPTED
            ).contains(status) && isSubmitted
        } ?: false
    } ?: false
}
