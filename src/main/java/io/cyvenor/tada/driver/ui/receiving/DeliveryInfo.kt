/*
 * Holds two boolean flags that travel together as one value.
 */
package io.cyvenor.tada.driver.ui.receiving

data class DeliveryInfo(
    val deliveryVariable: Boolean,
    val deliveryKeyInVariable: Boolean,
)
