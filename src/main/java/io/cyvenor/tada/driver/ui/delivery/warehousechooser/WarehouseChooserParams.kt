/*
 * Input for the chooser contract: the ride and the warehouses to offer for it.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.Warehouse

data class WarehouseChooserParams(
    val ride: RideModel,
    val warehouses: ArrayList<Warehouse>
)
