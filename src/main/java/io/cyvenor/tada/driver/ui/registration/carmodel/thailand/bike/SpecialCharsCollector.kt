/*
 * Passes each received Boolean straight to setAllowSpecialChars on the vehicle identification
 * field, with no mapping or filtering.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

internal class SpecialCharsCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.vehicleIdentificationEdit.setAllowSpecialChars(value)
    }
}
