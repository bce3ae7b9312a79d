/*
 * Fills the car colour spinner with a new adapter for each emitted list. Each pair's first element
 * is resolved as a string resource for its label, and the second element is not used.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourOptionsCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<List<Pair<Int, String>>> {
    override suspend fun emit(value: List<Pair<Int, String>>) {
        activity.binding.carColourSpinner.setAdapter(activity.createSpinnerAdapter(value.map { activity.getString(it.first)}))
    }
}
