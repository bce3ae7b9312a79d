/*
 * Mirrors the VIN text of the car view model's UI state into the vehicle identification field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class VehicleIdNumberUiCollector(private val activity: RegistrationTHCarModelActivity) {
  suspend fun collect() {
    // distinctUntilChanged writes the field only when the VIN changes, not on every other state
    // change.
    activity.viewModel.uiState.map { it.vehicleIdentificationEdit }.distinctUntilChanged().collect { text ->
      activity.binding.vehicleIdentificationEdit.text = text
    }
  }
}
