/*
 * Rebuilds the seats capacity spinner's adapter on every emitted list, passing only each pair's
 * String label; the Int second values are dropped here.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class CarSeatsCapacityConsumer(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<List<Pair<String, Int>>> {

    override suspend fun emit(value: List<Pair<String, Int>>) {
        activity.binding.carSeatsCapacitySpinner.setAdapter(
            activity.createSpinnerAdapter(
                itemList = value.map { it.first }
            )
        )
    }

}
