package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState
import io.cyvenor.tada.driver.ui.registration.carmodel.SpinnerUiState.VisibleSpinnerState

class EngineTypeSpinnerUpdater(
    private val activity: RegistrationUSACarModelActivity
) {

    suspend operator fun invoke(state: SpinnerUiState) {
        // Non-visible states return early and leave the spinner as it was.
        if (state !is VisibleSpinnerState) return

        // Engine type title string resource
        activity.binding.engineTypeSpinner.setTitle(2131888698)
        activity.binding.engineTypeSpinner.setAdapter(
            activity.createDropDownAdapter(
                state.spinnerList.map { activity.getString(it.first) }
            )
        )
        activity.binding.engineTypeSpinner.setEditable(
            state.enabled
        )
        // The adapter is set first, so this position indexes the new list.
        activity.binding.engineTypeSpinner.setSelection(
            state.spinnerSelectionPosition
        )
    }
}
