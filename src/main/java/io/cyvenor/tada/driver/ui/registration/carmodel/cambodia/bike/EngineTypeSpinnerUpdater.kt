/*
 * Fills the engine type spinner from a spinner state, turning each entry's first element into text
 * through getString and applying the selection position and editability.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

internal suspend fun RegistrationKHBikeDetailActivity.EngineTypeSpinnerUpdater(state: SpinnerViewState) {
    // Any state other than Visible returns early and leaves the spinner unchanged.
    val viewModel = (state as? SpinnerViewState.Visible) ?: return
    binding.engineTypeSpinner.setTitle(R.string.engine_type)
    binding.engineTypeSpinner.setAdapter(createTextAdapter(viewModel.spinnerList.map {
        getString(it.first)
    }))
    binding.engineTypeSpinner.setSelection(viewModel.spinnerSelectionPosition)
    binding.engineTypeSpinner.setEditable(viewModel.enabled)
}
