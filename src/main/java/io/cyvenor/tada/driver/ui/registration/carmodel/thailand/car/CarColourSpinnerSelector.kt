/*
 * Applies each emitted integer as the selected position of the carColourSpinner view in the
 * activity's binding.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

internal class CarColourSpinnerSelector(
    private val activity: RegistrationTHCarModelActivity
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.carColourSpinner.setSelection(value)
    }
}
