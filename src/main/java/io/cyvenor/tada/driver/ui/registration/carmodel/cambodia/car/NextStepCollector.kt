/*
 * Moves the activity to its next step only when true is emitted; false emissions are ignored.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import kotlinx.coroutines.flow.FlowCollector

class NextStepCollector(private val activity: RegistrationKHCarDetailActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        value.takeIf { it } ?: return
        activity.next()
    }
}
