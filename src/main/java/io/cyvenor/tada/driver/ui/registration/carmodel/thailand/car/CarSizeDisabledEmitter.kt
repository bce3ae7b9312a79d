/*
 * Applies each received Boolean to the activity's carSizeDisabledEdit view through
 * setInputDisabledRegistrationOff, one call per emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class CarSizeDisabledEmitter(private val activity: RegistrationTHCarModelActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.carSizeDisabledEdit.setInputDisabledRegistrationOff(value)
    }
}
