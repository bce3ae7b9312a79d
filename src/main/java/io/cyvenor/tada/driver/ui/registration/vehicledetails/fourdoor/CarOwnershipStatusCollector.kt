/*
 * Rebuilds the car ownership status spinner's adapter from each emitted list. Each ownership type
 * is shown as the string resolved from its spinnerTextRes.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class CarOwnershipStatusCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<List<OwnershipType>> {
    override suspend fun emit(value: List<OwnershipType>) {
        activity.binding.carOwnershipStatusSpinner.setAdapter(activity.createSpinnerAdapter(value.map { activity.getString(it.spinnerTextRes)}))
    }
}
