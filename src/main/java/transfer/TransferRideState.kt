package transfer

/**
 * The warehouse a transfer ride was routed to, kept until the driver swipes at that warehouse.
 */
data class TransferRideState(val warehouseArrivalId: String?)
