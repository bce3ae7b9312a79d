/*
 * Collects boolean signals and advances the activity to its next step on each true, ignoring
 * false.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class NextStepEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.next()
        }
    }

}
