/*
 * Decides whether the vaccination record layout is visible.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.Region

internal fun recordLayoutVisibilityCheck(
    selectedVaccinationStatus: VaccinationStatus?,
    documentModel: DriverDocumentModel?,
    hasPermission: Boolean
) = when {
    // Thailand documents hide the layout regardless of status or permission.
    documentModel?.region == Region.THAILAND -> false
    // A null status falls through to false.
    selectedVaccinationStatus in listOf(VaccinationStatus.VACCINATED, VaccinationStatus.EXEMPTED) -> hasPermission
    else -> false
}
