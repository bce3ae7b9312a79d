/*
 * Maps a spinner selection to the region's taxi type and hands it to the view model; row 0, rows
 * past the table and cleared selections change nothing.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import android.view.View
import android.widget.AdapterView
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiType
import driver.table.taxiTypeTable

class TaxiTypeSpinnerListener(
    private val region: RegionConfiguration,
    private val activity: RegistrationDgVehicleDetailsActivity
    ): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Position 0 holds no taxi type; the table starts at position 1.
        val selected: TaxiType? = if (position > 0) {
            // Row 3 reads table index 2; getOrNull gives null past the end.
            taxiTypeTable(region).getOrNull(position - 1)
        } else {
            null
        }
        selected
            ?.let {
                activity.viewModel.setTaxiType(it)
            }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
