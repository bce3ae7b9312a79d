/*
 * Passes each Boolean it is given to the licence plate province spinner's setEditable, so the flow
 * it collects decides whether that spinner can be edited.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that toggles the spinner editable state.
 */
class EditableCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.licensePlateProvinceSpinner.run {
            setEditable(value)
        }
    }
}
