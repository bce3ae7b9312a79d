/*
 * Abstraction over a location provider that offers a suspending last-location lookup, a
 * listener-based lookup, a current-location request and repeating updates delivered on a given
 * looper.
 */
package location3

import android.location.Location
import android.os.Looper
import io.cyvenor.tada.driver.core.mobile.exception.LocationFailureException

interface LocationClient {
    @Throws(LocationFailureException::class)
    suspend fun awaitLastLocation(): Location

    fun getCurrentLocation(locationUpdateCallback: LocationUpdateCallback)

    fun getLastLocation(
        success: OnLocationArrivedListener? = null,
        complete: OnLocationArrivedListener? = null,
        failed: ((Exception) -> Unit)? = null
    )

    /**
     * locationFlow passes the same callback instance it registered.
     */
    fun removeLocationUpdates(locationUpdateCallback: LocationUpdateCallback)

    fun requestLocationUpdates(
        locationRequest: TadaLocationUpdateRequest,
        locationUpdateCallback: LocationUpdateCallback,
        looper: Looper
    )
}
