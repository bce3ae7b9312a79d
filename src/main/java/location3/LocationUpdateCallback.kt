/*
 * Receives either a location update or an error as a throwable.
 */
package location3

import android.location.Location

interface LocationUpdateCallback {
    fun onLocationErrorResult(throwable: Throwable)
    fun onLocationResult(result: Location)
}
