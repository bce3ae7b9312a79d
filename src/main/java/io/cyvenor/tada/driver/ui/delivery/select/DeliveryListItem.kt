/*
 * Wraps the three kinds of row the delivery selection list can hold (a delivery, a warehouse or a
 * delivery location) so callers can get a Delivery from any of them.
 */
package io.cyvenor.tada.driver.ui.delivery.select

import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.Warehouse

sealed class DeliveryListItem {

    class DeliveryItem(val delivery: Delivery) : DeliveryListItem()

    class WarehouseItem(val warehouse: Warehouse) : DeliveryListItem()

    class DeliveryLocationItem(val deliveryLocation: DeliveryLocationResponse) : DeliveryListItem()

    /**
     * A location gives its first delivery, or null when it has none, and a warehouse always gives
     * null.
     */
    fun toDelivery(): Delivery? {
        return when (this) {
            is DeliveryItem -> delivery
            is DeliveryLocationItem -> deliveryLocation.deliveries.firstOrNull()
            is WarehouseItem -> null
        }
    }
}
