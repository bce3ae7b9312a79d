/*
 * Applies a visible engine type spinner state to the screen by setting its title, then filling the
 * adapter with string-resource labels, then setting editability and selection.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState

class EngineTypeSpinnerUpdater(
    private val activity: RegistrationUSACarModelActivity
) : suspend (SpinnerUiState) -> Unit {

    override suspend fun invoke(state: SpinnerUiState) {
        // Any state other than Visible returns at once and leaves the spinner as it was, without
        // clearing it.
        if (state !is SpinnerUiState.Visible) return

        // Engine type title string resource
        activity.binding.engineTypeSpinner.setTitle(2131888698)
        activity.binding.engineTypeSpinner.setAdapter(
            activity.createSpinnerAdapter(
                state.spinnerList.map { activity.getString(it.first) }
            )
        )
        activity.binding.engineTypeSpinner.setEditable(
            state.enabled
        )
        // Selection is set after the adapter is replaced, so the position refers to entries of the
        // new list.
        activity.binding.engineTypeSpinner.setSelection(
            state.spinnerSelectionPosition
        )
    }
}
