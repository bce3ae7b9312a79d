/*
 * Uses each received Int as the selected position of the activity's car ownership status spinner,
 * once per emitted value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class CarOwnershipStatusCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        activity.binding.carOwnershipStatusSpinner.setSelection(value)
    }
}
