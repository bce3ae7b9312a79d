/*
 * Pairs a ride ping with its delivery ride details as an order card whose id list can be swapped
 * on its own.
 */
package io.cyvenor.tada.driver.model.type

import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.RidePingModel

data class DeliveryOrderCard(
    override val ridePing: RidePingModel,
    val deliveryRideModel: DeliveryRideModel,
    override val idList: List<String>,
) : OrderCardViewRenderModel() {
    override fun copy(idList: List<String>): OrderCardViewRenderModel {
        // Calls the generated data-class copy positionally, so both models carry over unchanged.
        return copy(ridePing, deliveryRideModel, idList)
    }
}
