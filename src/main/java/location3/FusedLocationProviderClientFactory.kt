/*
 * Turns a LocationClient's callbacks into a cold Flow of locations. On collection it may first
 * emit the last known location, then registers a channel callback for updates on the main looper
 * and removes that callback when collection ends. Errors reaching the flow are logged, and the
 * flow ends without rethrowing.
 */
package location3

import android.location.Location
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import logging.Logger

internal fun getDefaultLocationRequest() = TadaLocationUpdateRequest(
    priority = 100,
    interval = 1000L,
    fastestInterval = 500L
)

internal fun LocationClient.locationFlow(includeLastLocation: Boolean = true): Flow<Location> = callbackFlow {
    if (includeLastLocation) {
        // A failure to get the last location is ignored; updates are requested anyway
        runCatching { awaitLastLocation() }
            .onSuccess { location -> trySend(location) }
    }

    val callback = ChannelLocationCallback(this)
    requestLocationUpdates(getDefaultLocationRequest(), callback, Looper.getMainLooper())
    awaitClose { removeLocationUpdates(callback) }
}.catch {
    Logger.e("Unable to get location", it)
}
