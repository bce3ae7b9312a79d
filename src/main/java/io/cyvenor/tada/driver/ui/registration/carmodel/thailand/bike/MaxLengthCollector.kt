/*
 * Takes each emitted Int as a position and selects it in the activity's license plate province
 * spinner.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class MaxLengthCollector(private val activity: RegistrationTHBikeModelActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.licensePlateProvinceSpinner.setSelection(value)
    }
}
