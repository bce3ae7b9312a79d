package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.widget.SpinnerAdapter

internal class EngineTypeSpinnerUpdater(
    private val activity: RegistrationDgVehicleDetailsActivity
) : suspend (VisibilityState) -> Unit {

    override suspend fun invoke(uiState: VisibilityState) {
        // Only a visible engine type state configures the spinner.
        val visibleState = (uiState as? VisibilityState.VisibleState) ?: return
        // String resource id of the spinner title.
        activity.binding.engineTypeSpinner.setTitle(2131888698)
        // Each pair's first is a string resource id. The adapter is set before setSelection
        // because the position indexes into this new list.
        activity.binding.engineTypeSpinner.setAdapter(
            activity.createAdapter(
                visibleState.spinnerList.map { activity.getString(it.first) }
            )
        )
        activity.binding.engineTypeSpinner.setEditable(visibleState.enabled)
        activity.binding.engineTypeSpinner.setSelection(visibleState.getSpinnerSelectionPosition())
    }
}

/** The engine type rows for the spinner, or null while the engine type is hidden. */
fun VisibilityState.makeAdapter(activity: RegistrationDgVehicleDetailsActivity): SpinnerAdapter? =
    (this as? VisibilityState.VisibleState)?.let { state -> activity.createAdapter(state.spinnerList.map { activity.getString(it.first) }) }
