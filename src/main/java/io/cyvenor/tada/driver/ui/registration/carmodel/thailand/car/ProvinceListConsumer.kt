/*
 * Fills the license plate province spinner from each emitted list of name and number pairs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class ProvinceListConsumer(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<List<Pair<String, Int>>> {

    override suspend fun emit(value: List<Pair<String, Int>>) {
        // Each emission builds a new adapter. Labels come from the first value of each pair, and
        // the Int values are not used.
        activity.binding.licensePlateProvinceSpinner.adapter =
            activity.createSpinnerAdapter(value.map { it.first })
    }
}
