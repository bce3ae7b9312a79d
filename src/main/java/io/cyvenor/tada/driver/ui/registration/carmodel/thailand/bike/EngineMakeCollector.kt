/*
 * Passes each emitted Boolean straight to setEditable on the license plate colour spinner.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class EngineMakeCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.licensePlateColourSpinner.setEditable(value)
    }
}
