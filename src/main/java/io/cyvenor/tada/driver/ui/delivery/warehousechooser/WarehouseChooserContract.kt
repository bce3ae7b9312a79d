/*
 * Launches the warehouse chooser screen with a ride and its candidate warehouses, and turns the
 * screen's reply into a WarehouseChooserResult. createIntent hands the inputs to the activity's
 * own intent builder, and parseResult reads three parcelable extras back.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse

class WarehouseChooserContract : androidx.activity.result.contract.ActivityResultContract<WarehouseChooserParams, WarehouseChooserResult?>() {

    override fun createIntent(context: Context, input: WarehouseChooserParams): Intent {
        return WarehouseChooserActivity.createIntent(context,input.ride,input.warehouses)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): WarehouseChooserResult? {
        // A non-OK code, such as a cancel, yields null, and so does a missing ride, warehouse or
        // route extra, so callers get all three values or none.
        if (resultCode != Activity.RESULT_OK) return null
        val ride = intent?.getParcelableExtra<RideModel>("EXTRA_RIDE") ?: return null
        val warehouseChosen = intent?.getParcelableExtra<Warehouse>("EXTRA_WAREHOUSE_CHOSEN") ?: return null
        val route = intent.getParcelableExtra<RoutePolyLineResponse>("EXTRA_ROUTE") ?: return null
        return WarehouseChooserResult(
            ride,
            warehouseChosen,
            route
        )
    }
}
