/*
 * Wraps a delivery with its row state, where a null isGetDelivery means unanswered.
 */
package app.delivery.pickup

import io.cyvenor.tada.driver.model.response.Delivery

data class DeliveryConfirmAdapterItem(
    val delivery: Delivery?,
    var isGetDelivery: Boolean? = null,
    var isFold: Boolean = false
)
