/*
 * Decides if the record layout shows; documents for the Thailand region always hide it.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.RegionConfiguration

private suspend fun checkRecordLayoutVisibility(
    status: VaccinationStatus?,
    document: DriverDocumentModel?,
    isSubmitted: Boolean
): Boolean {
    return if (document?.region == RegionConfiguration.THAILAND) {
        false
    } else {
        // A null status gives false; for example EXEMPTED with isSubmitted true gives true, and
        // with false gives false. A null document skips the Thailand branch.
        status?.let { status ->
            listOf(
                VaccinationStatus.VACCINATED,
                VaccinationStatus.EXEMPTED
            ).contains(status) && isSubmitted
        } ?: false
    }
}
