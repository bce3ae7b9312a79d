/*
 * Rebuilds the car colour spinner's adapter from each emitted list, replacing the previous
 * adapter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourListCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<List<Pair<Int, String>>> {
    override suspend fun emit(value: List<Pair<Int, String>>) {
        // Only each pair's Int is used, as a string resource id.
        val itemList = value.map { activity.getString(it.first) }
        activity.binding.carColourSpinner.adapter =
            activity.createItemAdapter(itemList)
    }
}
