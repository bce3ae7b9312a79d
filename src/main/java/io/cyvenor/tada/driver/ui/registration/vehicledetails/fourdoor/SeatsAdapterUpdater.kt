/*
 * Rebuilds the seats spinner adapter from each emitted list, showing only the string label of
 * every pair.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class SeatsAdapterUpdater(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<List<Pair<String, Int>>> {
    override suspend fun emit(value: List<Pair<String, Int>>) {
        // The Int halves are dropped, so spinner positions follow list order.
        activity.binding.carSeatsCapacitySpinner.adapter =
            activity.createSpinnerAdapter(value.map { it.first })
    }
}
