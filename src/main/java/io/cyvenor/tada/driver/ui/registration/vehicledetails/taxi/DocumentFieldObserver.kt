package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.RegionConfiguration
import driver.table.taxiTable
import driver.table.taxiTypeTable
import kotlinx.coroutines.flow.FlowCollector

/**
 * Configures the form for the emitted document field. Views are only ever made visible here, never
 * hidden, so an earlier field's views stay shown after a switch.
 */
class DocumentFieldObserver(
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val configuration: RegionConfiguration
) : FlowCollector<DocumentField?> {

    /**
     * A null emission leaves labels and visibility as they are, as does any field other than
     * TaxiDetail or CarModel.
     */
    override suspend fun emit(value: DocumentField?) {
        if (value == null) return

        when (value) {
            DocumentField.TaxiDetail -> {
                activity.o3().plateNoET.setLabel(activity.getString(R.string.taxi_plate_no))
                activity.o3().carMakerSearchView.setLabel(activity.getString(R.string.taxi_maker))
                activity.o3().taxiTypeLayout.visibility = View.VISIBLE

                activity.Z3()
                activity.X3()

                val spTaxiType = activity.o3().taxiTypeSpinner
                activity.o3().taxiTypeLayout.visibility = View.VISIBLE
                activity.Y3(spTaxiType, taxiTypeTable(configuration))
                spTaxiType.backgroundTintList = ContextCompat.getColorStateList(activity.context, R.color.white)

                val spTaxiCompany = activity.o3().taxiCompanySpinner
                activity.o3().taxiCompanyLayout.visibility = View.VISIBLE
                spTaxiCompany.backgroundTintList = ContextCompat.getColorStateList(activity.context, R.color.white)
                activity.W3(spTaxiCompany, taxiTable(configuration))
                // Preselects index 1, the second entry, rather than the first.
                spTaxiCompany.setSelection(1)
            }
            DocumentField.CarModel -> {
                activity.o3().plateNoET.setLabel(activity.getString(R.string.car_plate_no))
                activity.o3().carMakerSearchView.setLabel(activity.getString(R.string.car_maker))
                activity.o3().manufactureDateBtn.visibility = View.VISIBLE
                activity.o3().vehicleLicenseSampleImageLayout.visibility = View.VISIBLE

                val spCarColour = activity.o3().carColourSpinner
                spCarColour.setTitle(R.string.car_colour)
                spCarColour.visibility = View.VISIBLE

                val spCarOwnershipStatus = activity.o3().carOwnershipStatusSpinner
                spCarOwnershipStatus.setTitle(R.string.car_ownership_status)
                spCarOwnershipStatus.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}
