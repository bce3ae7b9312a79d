/*
 * Reads the nullable editable flag straight from a CarUiState.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

class EditableSelector {
  operator fun invoke(state: CarUiState): Boolean? {
    return state.isEditable
  }
}
