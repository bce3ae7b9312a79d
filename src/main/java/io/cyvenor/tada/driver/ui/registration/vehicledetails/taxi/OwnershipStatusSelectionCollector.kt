/*
 * Moves the ownership status spinner to each emitted value, taken as a position in the spinner's
 * current adapter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class OwnershipStatusSelectionCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.binding.carOwnershipStatusSpinner.setSelection(value)
    }
}
