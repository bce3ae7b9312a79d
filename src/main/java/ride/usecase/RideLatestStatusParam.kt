package ride.usecase

/**
 * Holds the ride id for RideLatestStatus, with its own toString label.
 */
data class RideLatestStatusParam(val rideId: String) {

    override fun toString(): String {
        return "GetRideByReservationRideLatestStatusParam(rideId=$rideId)"
    }
}
