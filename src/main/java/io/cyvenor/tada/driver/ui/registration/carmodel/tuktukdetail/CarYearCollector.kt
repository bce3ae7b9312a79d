package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.FlowCollector

/**
 * Terminal collector that delegates to the activity's [setupManufactureYear] method.
 * A null editable flag is treated as false.
 */
internal class CarYearCollector(
    private val activity: RegistrationTukTukDetailsActivity,
) : FlowCollector<Pair<Int?, Boolean?>> {

    override suspend fun emit(value: Pair<Int?, Boolean?>) {
        val (carYear, editable) = value
        // A null flag becomes false, so the year is treated as not editable. A null carYear passes
        // through unchanged.
        activity.setupManufactureYear(carYear, editable ?: false)
    }
}
