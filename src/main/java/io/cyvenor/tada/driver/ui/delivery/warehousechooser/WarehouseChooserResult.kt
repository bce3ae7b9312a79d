/*
 * What the chooser returns on success: the ride, the warehouse picked and the route computed
 * toward it.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse

data class WarehouseChooserResult(
    val ride: RideModel,
    val warehouse: Warehouse,
    val route: RoutePolyLineResponse
)
