/*
 * Applies each emitted position to the taxi type spinner only when its adapter exists and has more
 * than one item. Otherwise the value is dropped.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class TaxiTypeSelection(private val activity: RegistrationDgVehicleDetailsActivity) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val adapter = activity.binding.taxiTypeSpinner.adapter
        if ((adapter?.count ?: 0) > 1)
            activity.binding.taxiTypeSpinner.setSelection(value)
    }
}
