/*
 * Builds the pair of requests that move a delivery and its ride to a new stage: one changes the
 * delivery status and one updates the ride. Each of the three builders raises the ride status to a
 * fixed target, appends the delivery location to the ride's waypoints and collects the ids of that
 * location's deliveries. Picking up targets PICKUP, and both return paths target INUSE. The caller
 * gets both requests together so they can be sent for the same step.
 */
package app.delivery2

import app.models.OrderStatus
import io.cyvenor.tada.driver.model.DeliveryStatus
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.DeliveryUpdateStatusParam
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.LatLngPoint
import io.cyvenor.tada.driver.model.response.RideModel

object DeliveryRideFactory {
    /**
     * Holds the delivery-status request and the ride request built for one step.
     */
    data class DeliveryRideUpdateParam(
        val deliveryUpdateStatusParam: DeliveryUpdateStatusParam,
        val updateRideParam: UpdateRideParam
    )

    /**
     * Used when a pickup location is selected; the delivery is set to wait for payment.
     */
    fun createForPickUpSelect(
        rideModel: RideModel,
        deliveryRide: DeliveryRideModel,
        deliveryLocation: DeliveryLocationResponse
    ): DeliveryRideUpdateParam {
        val rideStatus = RideStatus.PICKUP
        // The ride status is raised to the target status but never lowered
        val updateRideParam = UpdateRideParam(
            rideModel.id, if (rideModel.rideStatus <= rideStatus.value) rideStatus.value else rideModel.rideStatus
        ).apply {
            // Adds the location to the ride's existing waypoints, or to a new empty list when it
            // has none; a location without coordinates is recorded as (0, 0).
            this.wayPointList = ((rideModel.wayPointList ?: arrayListOf()) as ArrayList<LatLngPoint>).apply {
                add(
                    deliveryLocation.location?.let {
                        LatLngPoint(
                            it.latitude,
                            it.longitude
                        )
                    } ?: LatLngPoint(0.toDouble(), 0.toDouble())
                )
            }
        }

        return DeliveryRideUpdateParam(DeliveryUpdateStatusParam(
            rideId = deliveryRide.rideId,
            deliveryStatus = if (deliveryRide.skipMapFlow) {
                DeliveryStatus.CONFIRMING_SENDER_PICKUP.status
            } else {
                DeliveryStatus.PICKUP_PENDING.status
            },
            payStatus = OrderStatus.WAITPAY.value,
            deliveryIdList = ArrayList(deliveryLocation.deliveries.map { it.id })
        ), updateRideParam)
    }

    /**
     * Only the delivery ids are set on the status request; its other fields keep their constructor
     * defaults, since no delivery ride is passed in.
     */
    fun createForPrepareReturn(
        meterRide: RideModel,
        deliveryLocation: DeliveryLocationResponse
    ): DeliveryRideUpdateParam {
        val rideStatus = RideStatus.INUSE
        // Same rule as the pickup case, with INUSE as the floor: a ride whose status value is
        // already above INUSE keeps it.
        val updateRideParam = UpdateRideParam(
            meterRide.id, if (meterRide.rideStatus <= rideStatus.value) rideStatus.value else meterRide.rideStatus
        ).apply {
            this.wayPointList = ((meterRide.wayPointList ?: arrayListOf()) as ArrayList<LatLngPoint>).apply {
                add(
                    deliveryLocation.location?.let {
                        LatLngPoint(
                            it.latitude,
                            it.longitude
                        )
                    } ?: LatLngPoint(0.toDouble(), 0.toDouble())
                )
            }
        }

        return DeliveryRideUpdateParam(DeliveryUpdateStatusParam(deliveryIdList = ArrayList(deliveryLocation.deliveries.map { it.id })), updateRideParam)
    }

    /**
     * Sends the deliveries back to the sender, waiting for payment, with the ride kept at INUSE or
     * above.
     */
    fun createForReturnToSender(
        meterRide: RideModel,
        deliveryRide: DeliveryRideModel,
        deliveryLocation: DeliveryLocationResponse
    ): DeliveryRideUpdateParam {
        val rideStatus = RideStatus.INUSE
        val updateRideParam = UpdateRideParam(
            meterRide.id, if (meterRide.rideStatus <= rideStatus.value) rideStatus.value else meterRide.rideStatus
        ).apply {
            this.wayPointList = ((meterRide.wayPointList ?: arrayListOf()) as ArrayList<LatLngPoint>).apply {
                add(
                    deliveryLocation.location?.let {
                        LatLngPoint(
                            it.latitude,
                            it.longitude
                        )
                    } ?: LatLngPoint(0.toDouble(), 0.toDouble())
                )
            }
        }

        return DeliveryRideUpdateParam(DeliveryUpdateStatusParam(
            rideId = deliveryRide.rideId,
            deliveryStatus = DeliveryStatus.RETURN_TO_SENDER.status,
            payStatus = OrderStatus.WAITPAY.value,
            deliveryIdList = ArrayList(deliveryLocation.deliveries.map { it.id })
        ), updateRideParam)
    }
}
