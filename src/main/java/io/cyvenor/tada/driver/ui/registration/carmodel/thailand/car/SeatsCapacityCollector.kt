/*
 * Treats each emitted Int as the seats capacity spinner's selection index and applies it directly.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class SeatsCapacityCollector<T>(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Int>{

    override suspend fun emit(value: Int) {
        activity.binding.carSeatsCapacitySpinner.setSelection(value)
    }
}
