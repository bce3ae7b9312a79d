/*
 * Moves the colour spinner's selection to each emitted index, passing the index through without
 * any range check.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.FlowCollector

class CarColourSelectionEmitter(
    private val activity: RegistrationDgCarModelActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        with(activity) {
            binding.carColourSpinner.setSelection(value)
        }
    }
}
