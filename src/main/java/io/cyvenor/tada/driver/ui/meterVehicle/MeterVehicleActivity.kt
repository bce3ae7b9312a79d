/*
 * Shows a list of vehicle types, led by a header row, and hands the tapped type back to the
 * calling screen as an activity result. onCreate sets the layout and the action bar, then
 * setupVehicleList builds the CarTypeItem rows and gives them to VehicleAdapter. Each vehicle
 * row's callback runs returnSelectedVehicle, which stores the type's value under
 * EXTRA_SELECTED_VEHICLE_TYPE and finishes the activity. The preference field must be assigned
 * before onCreate runs, because building the labels reads its region.
 */
package io.cyvenor.tada.driver.ui.meterVehicle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.VehicleListBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.toDisplayString
import app.models.VehicleType
import app.bank.display.PreferenceStore

/**
* Let user choose vehicle for display in Meter.
*/
class MeterVehicleActivity : MeterVehicleBaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        VehicleListBinding.inflate(layoutInflater)
    }

    /**
     * Its region goes to toDisplayString for every vehicle label, so reading it unassigned makes
     * setupVehicleList throw.
     */
    lateinit var preference: PreferenceStore
    private lateinit var vehicleAdapter: VehicleAdapter
    companion object {
        fun createIntent(context: Context) = Intent(context, MeterVehicleActivity::class.java)

        const val EXTRA_SELECTED_VEHICLE_TYPE = "_MeterVehicleActivity/SELECTED_VEHICLE_TYPE"

        const val REQ_SELECT_VEHICLE = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        showActionBar()
        setHomeIndicator(R.drawable.back)

        setupVehicleList()
    }

    /**
     * User has successfully chosen a vehicle.  Sets the result [Intent] carrying
     * the selected vehicle type and finishes the activity.
     */
    private fun returnSelectedVehicle(activity: MeterVehicleActivity, vehicle: VehicleType?) {
        // A null type, which only the header carries, leaves the result unset and keeps the screen
        // open.
        vehicle?.let {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra(EXTRA_SELECTED_VEHICLE_TYPE, it.value)
                }
            )

            activity.finish()
        }
    }

    /**
     * Each item in vehicle list has associated action. The header's action is a
     * no-op and behaves in un-clickable manner.
     */
    private fun ignoreVehicleSelection(vehicle: VehicleType?) { }

    private fun setupVehicleList() {
        val vehicles = listOf(
            VehicleType.Economy,
            VehicleType.StandardTaxi,
            VehicleType.StandardLargeTaxi,
            VehicleType.EconomyLarge,
            VehicleType.TukTuk,
            VehicleType.OnionTukTuk
        )

        // Each type becomes a labelled row whose callback returns that type, in the order listed
        // above.
        val carItems = vehicles.map { vehicleType ->
            CarTypeItem(
                vehicleType.toDisplayString(preference.region, context),
                vehicleType
            ) {
                // Here `this` is the activity, and `it` is the row's carType, passed in by the
                // adapter when the row is tapped.
                returnSelectedVehicle(this, it)
            }
        }.toMutableList()

        val header = CarTypeItem(
            getString(R.string.meter_select_vehicle),
            null
        ) {
            // The header's callback ignores its argument, so the header behaves as un-clickable.
            ignoreVehicleSelection(it) }

        // The header is inserted at index 0 because VehicleAdapter draws position 0 as a header
        // and every other position as a button.
        carItems.add(0, header)
        vehicleAdapter = VehicleAdapter(carItems)

        with(binding) {
            rvVehicle.layoutManager = LinearLayoutManager(this@MeterVehicleActivity)
            rvVehicle.adapter = vehicleAdapter
        }
    }
}
