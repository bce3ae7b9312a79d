/*
 * Forwards each Boolean it receives into the vehicle identification field's setAllowSpecialChars
 * on the activity's binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class AllowSpecialCharsCollector(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.vehicleIdentificationEdit.setAllowSpecialChars(value)
    }
}
