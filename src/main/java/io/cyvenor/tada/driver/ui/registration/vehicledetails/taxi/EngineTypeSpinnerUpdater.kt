package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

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
            activity.createSpinnerAdapter(
                visibleState.spinnerList.map { activity.getString(it.first) }
            )
        )
        activity.binding.engineTypeSpinner.isEditable = visibleState.enabled
        activity.binding.engineTypeSpinner.setSelection(visibleState.spinnerSelectionPosition)
    }
}
