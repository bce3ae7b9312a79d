/*
 * Bundles a ride ID with the ETA text to attach to it.
 */
package app.delivery

data class AddEtaMessageForRideParameter(
    val rideId: String,
    val etaValue: String
)
