/*
 * Returns a suspend callback that sets up the activity's engine type spinner from a SpinnerState;
 * any state other than Visible leaves the spinner unchanged.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.R

/** Fills the engine type spinner of [activity] when the state is visible. */
internal fun EngineTypeSpinnerBinder(activity: RegistrationTHCarModelActivity): suspend (SpinnerState) -> Unit = { state ->
    if (state is SpinnerState.Visible) {
        with(activity) {
            binding.engineTypeSpinner.setTitle(R.string.registration_vehicle_model_engine_type_th)
            // Each label is the string resource in its pair's first element, kept in spinnerList
            // order so selection positions match.
            binding.engineTypeSpinner.setAdapter(createSpinnerAdapter(state.spinnerList.map { getString(it.first) }))
            binding.engineTypeSpinner.setEditable(state.enabled)
            binding.engineTypeSpinner.setSelection(state.spinnerSelectionPosition)
        }
    }
}
