/*
 * Shows the sample image layout only when the guide's sample images are the vaccinated-status kind
 * with a vaccinated proof, and the status is vaccinated or exempted and submitted.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.response.DocumentSampleImage

private suspend fun sampleImageLayoutVisibility(
    status: VaccinationStatus?,
    isSubmitted: Boolean,
    vaccinationDocumentGuide: VaccinationDocumentGuide?
): Boolean {
    // Other sample image types cast to null, giving false.
    val registrationDocumentGuide =
        vaccinationDocumentGuide?.guideInfo?.documentSampleImages as? DocumentSampleImage.VaccinatedStatus

    return registrationDocumentGuide?.vaccinatedProof?.let {
        status?.let { status ->
            listOf(
                VaccinationStatus.VACCINATED,
                VaccinationStatus.EXEMPTED
            ).contains(status) && isSubmitted
        } ?: false
    } ?: false
}
