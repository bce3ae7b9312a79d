/*
 * Events emitted from the warehouse list; a select click carries the row's warehouse.
 */
package io.cyvenor.tada.driver.ui.delivery.warehousechooser

import io.cyvenor.tada.driver.model.response.Warehouse

sealed class WarehouseChooserEvent {

    data class OnSelectClick(
        val warehouse: Warehouse
    ) : WarehouseChooserEvent()
}
