/*
 * Input for a pickup with optional delivery ids, an optional signature and ride update data.
 */
package app.delivery.confirm

import io.cyvenor.tada.driver.model.param.UpdateRideParam
import java.io.File

data class DeliveryMoldPickupWithFileParameter(
    val deliveryIdList: List<String>?,
    val signatureFile: File?,
    val updateRideParam: UpdateRideParam
)
