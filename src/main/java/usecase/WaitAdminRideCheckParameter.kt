/*
 * Ride id plus an optional warehouse arrival id for the admin ride check.
 */
package usecase

data class WaitAdminRideCheckParameter(
    val deliveryRideId: String,
    val warehouseArrivalId: String? = null
)
