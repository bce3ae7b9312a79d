/*
 * Reconfigures the vehicle details form for each DocumentField the collector receives. TaxiDetail
 * relabels the plate and maker inputs for taxis, attaches the taxi type and company listeners, and
 * fills both taxi spinners from tables built for the region given at construction. CarModel uses
 * the ordinary car labels and shows the manufacture, sample image, colour and ownership views. No
 * branch hides a view, so anything shown by one emission stays visible after a later one.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DocumentField
import io.cyvenor.tada.driver.model.RegionConfiguration
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import driver.table.taxiTable
import driver.table.taxiTypeTable

internal class DocumentFieldCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
    private val region: RegionConfiguration
) : FlowCollector<DocumentField?> {

    override suspend fun emit(field: DocumentField?) {
        // Null emissions leave the form as it is.
        if (field == null) return
        when (field) {
            DocumentField.TaxiDetail -> {
                activity.binding.plateNoET.label =
                activity.getString(R.string.label_taxi_license_plate_number)
                activity.binding.carMakerSearchView.setLabel(
                activity.getString(R.string.label_taxi_maker_model))
                activity.binding.taxiTypeLayout.isVisible = true

                // Both listeners are attached here, before either taxi spinner receives its
                // adapter below.
                activity.setupTaxiTypeListener()
                activity.setupTaxiCompanyListener()

                val taxiTypeSpinner = activity.binding.taxiTypeSpinner
                activity.binding.taxiTypeLayout.isVisible = true
                // Taxi type choices come from taxiTypeTable for the region passed in at
                // construction.
                activity.setupTaxiTypeSpinner(
                taxiTypeSpinner,
                taxiTypeTable(region)
                )
                        taxiTypeSpinner.backgroundTintList = ContextCompat.getColorStateList(
                activity.context,
                R.color.gray300
                )

                val taxiCompanySpinner = activity.binding.taxiCompanySpinner
                activity.binding.taxiCompanyLayout.isVisible = true
                        taxiCompanySpinner.backgroundTintList = ContextCompat.getColorStateList(
                activity.context,
                R.color.gray300
                )
                activity.setupTaxiCompanySpinner(
                taxiCompanySpinner,
                taxiTable(region)
                )
                        // Position 1 is selected only after the adapter built from taxiTable is
                        // set, so the index points at that list's second entry.
                        taxiCompanySpinner.setSelection(1)
            }

            DocumentField.CarModel -> {
                activity.binding.plateNoET.label =
                activity.getString(R.string.license_plate_number)
                activity.binding.carMakerSearchView.setLabel(
                activity.getString(R.string.label_car_maker_and_model))
                activity.binding.manufactureLayout.isVisible = true
                activity.binding.vehicleLicenseSampleImageLayout.isVisible =
                true

                // The colour and ownership spinners get their titles from string resources and are
                // shown only by the CarModel branch in this collector.
                activity.binding.carColourSpinner.apply {
                    setTitle(R.string.input_car_colour)
                    isVisible = true
                }

                activity.binding.carOwnershipStatusSpinner.apply {
                    setTitle(R.string.driver_document_vehicle_ownership)
                    isVisible = true
                }
            }

            else -> {}
        }
    }
}
