/*
 * Pushes an engine type spinner state onto the activity's engine type spinner. For a visible state
 * it sets the title, fills the items, sets whether it is editable and then sets the selection; any
 * other state leaves the spinner untouched.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.R

internal class EngineTypeSpinnerUpdater(
    private val activity: RegistrationDgTaxiDetailActivity
) {
    suspend operator fun invoke(state: SpinnerViewState) {
        // Only a visible spinner state updates the engine type spinner.
        (state as? SpinnerViewState.VisibleSpinnerState)?.let { engineTypeUiState ->
            activity.binding.engineTypeSpinner.setTitle(R.string.registration_taxi_detail_engine_type)
            activity.setupSpinner(
                activity.binding.engineTypeSpinner,
                engineTypeUiState.spinnerList.map { activity.getString(it.first) }
            )
            activity.binding.engineTypeSpinner.setEditable(engineTypeUiState.enabled)
            // The selection is set last, once setupSpinner has filled the items.
            activity.binding.engineTypeSpinner.setSelection(engineTypeUiState.getSpinnerSelectionPosition())
        }
    }
}
