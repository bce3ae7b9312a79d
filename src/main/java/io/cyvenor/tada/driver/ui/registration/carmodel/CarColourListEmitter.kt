/*
 * Replaces the colour spinner's adapter on each emitted list, resolving each pair's first Int as a
 * string resource; the second String is never used.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class CarColourListEmitter(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<List<Pair<Int, String>>> {

    override suspend fun emit(value: List<Pair<Int, String>>) {
        with(activity) {
            binding.carColourSpinner.setAdapter(
                createDropdownAdapter(
                    value.map {
                        getString(it.first)
                    }
                )
            )
        }
    }
}
