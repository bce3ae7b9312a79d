/*
 * Fills the activity's engine type spinner from a SpinnerViewState when it is Visible, setting
 * title, adapter, selection and editability; any other state leaves the spinner untouched.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.registration.SpinnerViewState

class EngineTypeSpinnerBinder(private val activity: RegistrationKHCarDetailActivity) {
  operator fun invoke(state: SpinnerViewState) {
    when (state) {
      is SpinnerViewState.Visible -> {
        activity.binding.engineTypeSpinner.setTitle(R.string.drv_bs_engine_type_hint)
        activity.binding.engineTypeSpinner.adapter =
          activity.createEngineTypeAdapter(state.spinnerList.map { activity.getString(it.first) })
        activity.binding.engineTypeSpinner.setSelection(state.spinnerSelectionPosition)
        activity.binding.engineTypeSpinner.setEditable(state.enabled)
      }
      else -> {
        // do nothing!
      }
    }
  }
}
