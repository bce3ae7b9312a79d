/*
 * Keeps the activity's engine type spinner in step with the spinner part of the view model's UI
 * state, and updates it only when that part changes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateLatestCollector(private val activity: RegistrationTHCarModelActivity) {
  suspend fun collect() {
    // distinctUntilChanged skips a spinner state equal to the previous one, so changes elsewhere
    // in the UI state do not reset the items.
    activity.viewModel.uiState.mapLatest { state -> state.engineTypeSpinnerState }.distinctUntilChanged().collectLatest { spinnerState ->
      when (spinnerState) {
        is EngineTypeSpinnerState.Initializing -> {
          activity.binding.engineTypeSpinner.setEngineTypeItems(spinnerState.engineTypeItems)
          activity.binding.engineTypeSpinner.setSelectedEngineType(null)
        }
        is EngineTypeSpinnerState.Ready -> {
          activity.binding.engineTypeSpinner.setEngineTypeItems(spinnerState.engineTypeItems)
          val selectedEngineType = spinnerState.selectedEngineType
          // In Ready, a null selection leaves the spinner's current selection as it is, while
          // Initializing clears it.
          if (selectedEngineType != null) activity.binding.engineTypeSpinner.setSelectedEngineType(selectedEngineType)
        }
      }
    }
  }
}
