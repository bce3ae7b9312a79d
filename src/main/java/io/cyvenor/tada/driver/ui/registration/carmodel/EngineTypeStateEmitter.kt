/*
 * Applies a spinner UI state to the engine type spinner, setting its title, options, editability
 * and selection in one pass.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.R

class EngineTypeStateEmitter(private val activity: RegistrationDgCarModelActivity) {

    suspend operator fun invoke(state: SpinnerUiState) {
        // Any state that is not Visible returns early and leaves the spinner exactly as it was.
        val visibleEngineTypeUiState = state as? SpinnerUiState.Visible
            ?: return

        with(activity) {
            binding.engineTypeSpinner.setTitle(R.string.engine_type)
            binding.engineTypeSpinner.setAdapter(
                createDropdownAdapter(
                    visibleEngineTypeUiState.spinnerList.map {
                        getString(it.first)
                    },
                ),
            )
            binding.engineTypeSpinner.setEditable(visibleEngineTypeUiState.enabled)
            // Selection is set last, after the new adapter is in place.
            binding.engineTypeSpinner.setSelection(visibleEngineTypeUiState.spinnerSelectionPosition)
        }
    }
}
