/*
 * Fills the license plate colour spinner from each emitted list of pairs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class ColourListConsumer(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<List<Pair<String, String>>> {

    override suspend fun emit(value: List<Pair<String, String>>) {
        // Each emission replaces the adapter, and labels come only from the first value of each
        // pair: [(a,x),(b,y)] gives labels a and b.
        activity.binding.licensePlateColourSpinner.adapter = activity.createSpinnerAdapter(value.map { it.first })
    }
}
