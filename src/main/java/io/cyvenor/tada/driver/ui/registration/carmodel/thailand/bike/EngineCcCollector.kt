/*
 * Rebuilds the license plate colour spinner's adapter each time a list of string pairs is emitted.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class EngineCcCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<List<Pair<String, String>>> {
    override suspend fun emit(value: List<Pair<String, String>>) {
        // Only the first string of each pair becomes an item, so [(A, x), (B, y)] gives the items
        // A and B.
        activity.binding.licensePlateColourSpinner.setAdapter(
            activity.createSpinnerAdapter(value.map { it.first })
        )
    }
}
