/*
 * Listens for selections in an adapter view and passes the chosen taxi type to the activity's view
 * model, looking it up in the region's taxi type table.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import android.widget.AdapterView
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.TaxiType
import driver.table.taxiTypeTable

class TaxiTypeSelectionListener internal constructor(
	private val configuration: RegionConfiguration,
	private val activity: RegistrationDgVehicleDetailsActivity,
) : AdapterView.OnItemSelectedListener {

	override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
		// Position 0 maps to no taxi type; later positions index the region's taxi type table.
		val adjustedPosition = if (position > 0) position - 1 else null
		// For example, position 3 reads table index 2, and a position past the end gives null
		// through getOrNull instead of throwing.
		val taxiType: TaxiType? = adjustedPosition?.let {
			taxiTypeTable(configuration).getOrNull(it)
		}

		// When no type results, nothing is sent, so the view model keeps its earlier taxi type.
		taxiType?.let {
			activity.viewModel.setTaxiType(it)
		}
	}

	override fun onNothingSelected(parent: AdapterView<*>?) {
		// no-op
	}
}
