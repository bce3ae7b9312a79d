/*
 * Turns each emitted ownership-type list into strings through their spinnerTextRes resources,
 * keeping list order, and installs them as a new adapter on the ownership-status spinner.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType
import kotlinx.coroutines.flow.FlowCollector

class UiStateEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<List<OwnershipType>> {
    override suspend fun emit(value: List<OwnershipType>) {
        val items = value.map { activity.getString(it.spinnerTextRes) }
        activity.binding.carOwnershipStatusSpinner.setAdapter(activity.createAdapter(items))
    }
}
