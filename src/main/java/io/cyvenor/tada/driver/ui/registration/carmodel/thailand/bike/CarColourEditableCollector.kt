/*
 * Passes each emitted Boolean unchanged to setEditable on the activity's car colour spinner,
 * re-reading the binding per emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class CarColourEditableCollector(
    private val activity: RegistrationTHBikeModelActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val spinner = activity.binding.carColourSpinner
        spinner.setEditable(value)
    }
}
