/*
 * Forwards each Boolean from a flow to the activity's colour spinner, turning its editing on or
 * off.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class CarColourEditableEmitter(
    private val activity: RegistrationDgCarModelActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(activity) {
            binding.carColourSpinner.setEditable(value)
        }
    }
}
