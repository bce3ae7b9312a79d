/*
 * Save shows only when a status exists and editing is allowed.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

private suspend fun isSaveButtonVisible(
    status: VaccinationStatus?,
    isEditable: Boolean
) = status != null && isEditable
