/*
 * Input for the admin-confirm check; warehouseArrivalId is optional and defaults to null.
 */
package usecase

data class CheckAdminRideConfirmParameter(
    val deliveryRideId: String,
    val warehouseArrivalId: String? = null,
)
