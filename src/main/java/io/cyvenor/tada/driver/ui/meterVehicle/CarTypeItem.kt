/*
 * Holds one vehicle-list row: its label, an optional vehicle type and an optional click callback.
 */
package io.cyvenor.tada.driver.ui.meterVehicle

import app.models.VehicleType

data class CarTypeItem(
    val text : String,
    val carType : VehicleType?,
    val listener : ((VehicleType?) -> Unit)? = null
)
