/*
 * Bundles a delivery ride with a failure reason and an optional, default-null detail.
 */
package io.cyvenor.tada.driver.ui.delivery

import io.cyvenor.tada.driver.model.response.DeliveryRideModel

data class UploadProofParam(
    val deliveryRide: DeliveryRideModel,
    val failReason: String,
    val failReasonDetail: String? = null
)
