/*
 * Pairs the pickup upload's deliveries with the updated ride; each one defaults to null when left
 * out.
 */
package app.delivery.confirm

import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.RideModel

data class DeliveryMoldPickupWithFileResponse(
    val deliveryListPickupWithFileByIdRequest: List<Delivery>? = null,
    val updateRideRequest: RideModel? = null
)
