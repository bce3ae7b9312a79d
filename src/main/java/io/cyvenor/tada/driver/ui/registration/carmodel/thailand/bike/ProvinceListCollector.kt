package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that updates the province spinner adapter from the province list.
 */
class ProvinceListCollector(
    private val activity: RegistrationTHBikeModelActivity
) : FlowCollector<List<Pair<String, Int>>> {
    override suspend fun emit(value: List<Pair<String, Int>>) {
        // Only the first element of each pair is used; the Int is dropped and list order kept.
        value.map {
            it.first
        }.let {
            activity.binding.licensePlateProvinceSpinner.setAdapter(
                activity.createSpinnerAdapter(it)
            )
        }
    }
}
