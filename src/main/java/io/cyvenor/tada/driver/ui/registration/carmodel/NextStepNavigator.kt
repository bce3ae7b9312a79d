/*
 * Moves the activity on to its next step each time true is emitted. Emissions of false do nothing.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

internal class NextStepNavigator(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) return
        activity.next()
    }
}
