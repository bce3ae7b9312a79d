/*
 * Applies a spinner view state to the engine type spinner on the tuk-tuk details screen, but only
 * when the state is visible.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

fun engineTypeSpinnerBinder(activity: RegistrationKHTukTukDetailsActivity, state: SpinnerViewState) {
    // Any state other than Visible leaves the spinner untouched.
    when (state) {
        is SpinnerViewState.Visible -> {
            activity.binding.engineTypeSpinner.apply {
                setTitle(R.string.txt_engine_type_cc)
                // The first element of each list pair is treated as a string resource id and
                // turned into display text.
                setAdapter(activity.createEngineTypeAdapter(state.spinnerList.map { activity.getString(it.first) }))
                setSelection(state.spinnerSelectionPosition)
                setEditable(state.enabled)
            }
        }

        else -> Unit
    }
}
