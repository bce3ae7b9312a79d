/*
 * Collects lists of ownership types and, for each one, fills the ownership spinner with the
 * localized string of each type, in list order.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.OwnershipType

import kotlinx.coroutines.flow.FlowCollector

internal class CarOwnershipSpinnerEmitter(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<List<OwnershipType>> {

    override suspend fun emit(value: List<OwnershipType>) {
        // Each emission installs a new adapter, so an empty list leaves the spinner with no items.
        activity.binding.carOwnershipStatusSpinner.adapter = activity.createItemAdapter(
            value.map { activity.getString(it.spinnerTextRes) },
        )
    }
}
