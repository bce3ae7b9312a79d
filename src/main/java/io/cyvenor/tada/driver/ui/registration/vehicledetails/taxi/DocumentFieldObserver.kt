/*
 * Collects DocumentField values and reshapes the vehicle-details screen for the field received.
 * TaxiDetail relabels the plate and maker inputs for a taxi, attaches the taxi listeners, and
 * shows and fills the taxi type and company spinners from tables built from the region
 * configuration. CarModel relabels the same inputs for a car and shows the manufacture date
 * button, the licence sample image and the colour and ownership spinners. Neither branch hides
 * views that the other branch made visible, and any other field leaves the screen as it is.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.RegionConfiguration
import driver.table.taxiTable
import driver.table.taxiTypeTable
import kotlinx.coroutines.flow.FlowCollector

class DocumentFieldObserver(
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val configuration: RegionConfiguration
) : FlowCollector<DocumentField?> {

    override suspend fun emit(value: DocumentField?) {
        // A null field leaves the screen unchanged.
        if (value == null) return

        when (value) {
            DocumentField.TaxiDetail -> {
                activity.binding.plateNoET.setLabel(activity.getString(R.string.taxi_plate_no))
                activity.binding.carMakerSearchView.setLabel(activity.getString(R.string.taxi_maker))
                activity.binding.taxiTypeLayout.visibility = View.VISIBLE

                activity.setupTaxiTypeListener()
                activity.setupTaxiCompanyListener()

                val spTaxiType = activity.binding.taxiTypeSpinner
                activity.binding.taxiTypeLayout.visibility = View.VISIBLE
                // The spinner items come from taxiTypeTable for the configuration given to this
                // observer.
                activity.setupTaxiTypeSpinner(spTaxiType, taxiTypeTable(configuration))
                spTaxiType.backgroundTintList = ContextCompat.getColorStateList(activity.context, R.color.white)

                val spTaxiCompany = activity.binding.taxiCompanySpinner
                activity.binding.taxiCompanyLayout.visibility = View.VISIBLE
                spTaxiCompany.backgroundTintList = ContextCompat.getColorStateList(activity.context, R.color.white)
                // The adapter is set before the selection below, so position 1 exists once the
                // table has at least two entries.
                activity.setupTaxiCompanySpinner(spTaxiCompany, taxiTable(configuration))
                // Preselects the second company entry, position 1.
                spTaxiCompany.setSelection(1)
            }
            DocumentField.CarModel -> {
                activity.binding.plateNoET.setLabel(activity.getString(R.string.car_plate_no))
                activity.binding.carMakerSearchView.setLabel(activity.getString(R.string.car_maker))
                activity.binding.manufactureDateBtn.visibility = View.VISIBLE
                activity.binding.vehicleLicenseSampleImageLayout.visibility = View.VISIBLE

                val spCarColour = activity.binding.carColourSpinner
                spCarColour.setTitle(R.string.car_colour)
                spCarColour.visibility = View.VISIBLE

                val spCarOwnershipStatus = activity.binding.carOwnershipStatusSpinner
                spCarOwnershipStatus.setTitle(R.string.car_ownership_status)
                spCarOwnershipStatus.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
