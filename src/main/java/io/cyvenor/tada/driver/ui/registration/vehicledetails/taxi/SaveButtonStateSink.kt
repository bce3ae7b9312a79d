/*
 * Rebuilds the seat-capacity spinner's adapter from the first element of each pair, so the Int
 * halves never reach the spinner.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

class SaveButtonStateSink(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<List<Pair<String, Int>>> {
    override suspend fun emit(value: List<Pair<String, Int>>) {
        val names = value.map { it.first }
        activity.binding.carSeatsCapacitySpinner.setAdapter(activity.createAdapter(names))
    }
}
