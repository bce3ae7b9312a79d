/*
 * Bundles deliveries to pick up and to fail with the ride, wait-time flag and optional signature.
 */
package app.delivery.confirm

import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.RideModel
import java.io.File

data class DeliveryFailOrPickUpParameter(val pickUpDeliveryList: List<Delivery>, val failList: List<Delivery>, val ignoreWaitTime: Boolean, val rideModel: RideModel, val signatureFile: File?)
