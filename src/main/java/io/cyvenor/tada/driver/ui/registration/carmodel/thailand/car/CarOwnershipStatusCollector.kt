/*
 * Each emitted list replaces the ownership status spinner's adapter with one built from the String
 * of every pair.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarOwnershipStatusCollector(private val activity: RegistrationTHCarModelActivity) :
    FlowCollector<List<Pair<String, Int>>> {

    override suspend fun emit(value: List<Pair<String, Int>>) {
        // The Int of each pair is dropped here.
        activity.binding.carOwnershipStatusSpinner.setAdapter(
            activity.createSpinnerAdapter(value.map { it.first })
        )
    }
}
