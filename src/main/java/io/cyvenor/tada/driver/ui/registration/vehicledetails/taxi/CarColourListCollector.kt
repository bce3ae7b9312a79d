/*
 * Rebuilds the car colour spinner's adapter each time a new list of colour entries is emitted.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourListCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<List<Pair<Int, String>>> {

    override suspend fun emit(value: List<Pair<Int, String>>) {
        // Only each pair's first value, a string resource id, is resolved; the second value is
        // unused.
        val carColourList = value.map { activity.getString(it.first) }
        activity.binding.carColourSpinner.adapter = activity.createAdapter(carColourList)
    }
}
