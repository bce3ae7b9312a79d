/*
 * Holds one immutable snapshot of the vaccinated-status registration page, with empty or disabled
 * defaults until values arrive.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import app.ui.FileUrlInfo
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.registration.DatePickerUiState

data class RegistrationVaccinatedStatusUiState(
  val region: RegionConfiguration? = null,
  val titleText: String = "",

  val spinnerList: List<Pair<Int, VaccinationStatus?>> = emptyList(),
  val spinnerEnabled: Boolean = false,
  val vaccinationStatus: VaccinationStatus? = null,

  val vaccinatedProofImageButtonLabel: String = "",
  val vaccinatedProofImageButtonEnabled: Boolean = false,
  val vaccinatedProofImageFileUrlInfo: FileUrlInfo? = null,
  val expiryDateUiState: DatePickerUiState = DatePickerUiState()
)
