/*
 * Declares suspend storage and lookup of the ETA message chosen for a ride.
 */
package app.dispatch

interface EtaMessageRepository {
    suspend fun isEtaMessageChosen(rideId: String): Boolean
    suspend fun addEtaMessageForRide(rideId: String, etaValue: String)
}
