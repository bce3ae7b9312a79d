/*
 * Pushes a visible engine-type state onto the activity's spinner: its title, labels, editability
 * and selected position.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal class EngineTypeSpinnerBinder(
    private val activity: RegistrationTHBikeModelActivity,
) {
    fun bind(state: EngineTypeViewState) {
        // Any non-Visible state returns here and leaves the spinner untouched.
        if (state !is EngineTypeViewState.Visible) return

        // Engine type title string resource
        activity.binding.engineTypeSpinner.setTitle(2131888698)
        activity.binding.engineTypeSpinner.setAdapter(
            activity.createSpinnerAdapter(
                state.spinnerList.map { activity.getString(it.first) },
            ),
        )
        activity.binding.engineTypeSpinner.setEditable(state.enabled)
        // This runs after the adapter is set, so the position indexes the new labels.
        activity.binding.engineTypeSpinner.setSelection(state.spinnerSelectionPosition)
    }
}
