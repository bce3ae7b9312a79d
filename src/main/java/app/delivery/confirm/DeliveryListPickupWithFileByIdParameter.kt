/*
 * Holds delivery ids, keyed image lists, an optional signature and a ride id for a pickup upload.
 */
package app.delivery.confirm

import java.io.File

data class DeliveryListPickupWithFileByIdParameter(
    val deliveryIdList: List<String>,
    val images: Map<String, List<File>?>,
    val signatureFile: File?,
    val rideId: String
)
