/*
 * Suspends until the client's last-location request answers. It resumes with the location, with
 * LocationFailureException when the location is null, or with the reported exception when the
 * request fails.
 */
package location3

import android.location.Location
import io.cyvenor.tada.driver.core.mobile.exception.LocationFailureException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun LocationClient.commonAwaitLastLocation() = suspendCancellableCoroutine<Location> { continuation ->

    getLastLocation(
        success = object : OnLocationArrivedListener {
            override fun onLocationArrived(location: Location?) {
                if (location != null) {
                    continuation.resume(location)
                } else {
                    continuation.resumeWithException(LocationFailureException())
                }
            }
        },
        failed = { continuation.resumeWithException(it) }
    )
}
