/*
 * Forwards the manufacture year and its editable flag from each emitted pair to the activity,
 * treating a null flag as not editable.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.FlowCollector

class CarYearEditableCollector(
    private val activity: RegistrationCarDetailActivity
) : FlowCollector<Pair<Int?, Boolean?>> {

    override suspend fun emit(value: Pair<Int?, Boolean?>) {
        val (carYear, isEditable) = value
        activity.setupManufactureYear(carYear, isEditable ?: false)
    }
}
