/*
 * Derives UI decisions from RegistrationVaccinatedStatusUiState: which views are visible, which
 * spinner row is selected and whether saving is allowed. Region and the chosen status drive each
 * result.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * Shown only outside Thailand and only while no status has been chosen.
 */
val RegistrationVaccinatedStatusUiState.externalRecordUrlTextVisibility: Boolean get() {
    return when {
        region == RegionConfiguration.THAILAND -> false
        vaccinationStatus == null -> true
        else -> false
    }
}

val RegistrationVaccinatedStatusUiState.vaccinatedDatePickerVisibility: Boolean get() {
    return when {
        region == RegionConfiguration.THAILAND -> false
        vaccinationStatus == VaccinationStatus.VACCINATED -> true
        else -> false
    }
}

val RegistrationVaccinatedStatusUiState.vaccinatedProofImageButtonVisibility: Boolean get() {
    return when (vaccinationStatus) {
        VaccinationStatus.VACCINATED, VaccinationStatus.EXEMPTED -> true
        else -> false
    }
}

val RegistrationVaccinatedStatusUiState.spinnerSelectionPosition: Int get() {
    return if (vaccinationStatus == null) {
        0
    } else {
        // If the status is not in spinnerList, indexOfFirst gives -1 and maxOf clamps it to row 0.
        maxOf(spinnerList.indexOfFirst {
            it.second == this.vaccinationStatus
        }, 0)
    }
}

fun RegistrationVaccinatedStatusUiState.isSaveButtonEnabled(): Boolean =
    when (vaccinationStatus) {
        VaccinationStatus.VACCINATED -> {
            // In Thailand the picker is hidden, so VACCINATED can be saved with no date. Elsewhere
            // it needs a non-blank target date.
            !this.vaccinatedDatePickerVisibility || expiryDateUiState.targetDate.isNotNullNorBlank()
        }
        VaccinationStatus.UNVACCINATED, VaccinationStatus.EXEMPTED -> true
        null -> false
    }
