/*
 * Moves the activity to its next step when true is emitted; false emissions do nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class NextOnSuccessCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.next()
        }
    }
}
