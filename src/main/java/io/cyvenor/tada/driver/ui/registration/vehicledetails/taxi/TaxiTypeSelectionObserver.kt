/*
 * Applies each collected position to the taxi type spinner.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import kotlinx.coroutines.flow.FlowCollector

class TaxiTypeSelectionObserver(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        val adapter =
            activity
                .binding
                .taxiTypeSpinner
                .adapter

        // This reads as (count ?: 0) > 1, so a missing adapter or a single entry skips the
        // selection, while with 3 entries the value is applied.
        if (adapter?.count ?: 0 > 1) {
            activity.binding.taxiTypeSpinner.setSelection(value)
        }
    }
}
