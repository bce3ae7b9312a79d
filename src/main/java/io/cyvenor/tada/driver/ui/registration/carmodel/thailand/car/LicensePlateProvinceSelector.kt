/*
 * Applies each emitted integer as the selected position of the activity's license plate province
 * spinner, once per value received.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class LicensePlateProvinceSelector(
    private val activity: RegistrationTHCarModelActivity,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        activity.binding.licensePlateProvinceSpinner.setSelection(value)
    }
}
