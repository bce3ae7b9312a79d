/*
 * Passes each year and editable pair it receives to the activity, which sets up its manufacture
 * year spinner.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.FlowCollector

class CarYearEditableCollector(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<Pair<Int?, Boolean?>>{
    /**
     * A null editable flag counts as false, so the spinner is set up as not editable.
     */
    override suspend fun emit(value: Pair<Int?, Boolean?>) { activity.setupManufactureYearSpinner(value.first, value.second ?: false) }
}
