/*
 * Moves the activity to its next step whenever true is emitted, and ignores false.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector

class NextStepCollector(private val activity: RegistrationKHTukTukDetailsActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.next()
        }
    }
}
