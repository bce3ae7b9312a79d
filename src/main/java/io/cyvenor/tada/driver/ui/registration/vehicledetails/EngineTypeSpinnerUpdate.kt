/*
 * Applies loaded spinner states to the activity's engine type spinner. It sets the title, rebuilds
 * the adapter, then sets whether the spinner is editable and which item is selected.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.FlowCollector

class EngineTypeSpinnerUpdate(private val activity: RegistrationDgVehicleDetailsActivity) :
    FlowCollector<SpinnerState?> {
    override suspend fun emit(value: SpinnerState?) {
        // Only a loaded spinner state updates the engine type spinner
        val cv = value as? SpinnerState.Loaded ?: return
        activity.binding.engineTypeSpinner.setTitle(R.string.title_engine_type)
        // Each entry's first element is used as a string resource id, and the resolved labels
        // become the adapter items in list order.
        activity.binding.engineTypeSpinner.setAdapter(activity.createItemAdapter(cv.spinnerList.map {
            activity.getString(
                it.first
            )
        }))
        activity.binding.engineTypeSpinner.setEditable(cv.enabled)
        activity.binding.engineTypeSpinner.setSelection(cv.spinnerSelectionPosition)
    }
}
