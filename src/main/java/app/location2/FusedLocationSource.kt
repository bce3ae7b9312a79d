/*
 * Adapts a Google Play services FusedLocationProviderClient to the LocationClient interface,
 * turning Task results and LocationCallback events into calls on the caller's listeners and
 * LocationUpdateCallback. One-shot reads go through getLastLocation or getCurrentLocation.
 * Continuous updates are registered in requestLocationUpdates, which wraps each caller callback in
 * a ForwardingLocationCallback and records the pair in pendingCallbacks. removeLocationUpdates
 * later finds the same wrapper by the caller callback's toString. When the wrapper hears that
 * location became unavailable, it calls back into getCurrentLocation. An active subscription can
 * therefore also start one-shot requests whose results reach the same caller callback.
 */
package app.location2

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import app.ui.logException
import com.google.android.gms.location.CurrentLocationRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import location3.LocationClient
import location3.LocationUpdateCallback
import location3.TadaLocationUpdateRequest
import location3.OnLocationArrivedListener
import location3.commonAwaitLastLocation

class FusedLocationSource(
    private val client: FusedLocationProviderClient
) : LocationClient {

    // Registered update callbacks, keyed by the caller's callback toString()
    private val pendingCallbacks = mutableListOf<Pair<String, LocationCallback>>()

    /**
     * Each listener is optional and attached separately. On success, both success and complete
     * fire. On failure, complete gets null and failed gets the exception. Play services can
     * succeed with a null location when none is cached, and that null is passed on as is.
     */
    override fun getLastLocation(
        success: OnLocationArrivedListener?,
        complete: OnLocationArrivedListener?,
        failed: ((Exception) -> Unit)?
    ) {
        client.lastLocation
            .addOnSuccessListener { location -> success?.onLocationArrived(location) }
            .addOnCompleteListener { task -> complete?.onLocationArrived(if (task.isSuccessful) task.result else null) }
            .addOnFailureListener { e -> failed?.invoke(e) }
    }

    /**
     * Waits up to 30 seconds for a fix, accepts a cached fix up to 60 seconds old, asks for high
     * accuracy and takes granularity from the granted permission. Every outcome, including an
     * exception thrown by the caller's own onLocationResult, ends in onLocationErrorResult.
     */
    override fun getCurrentLocation(locationUpdateCallback: LocationUpdateCallback) {
        try {
            client.getCurrentLocation(
                CurrentLocationRequest.Builder()
                    .setDurationMillis(30_000)
                    .setMaxUpdateAgeMillis(60_000)
                    .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    .build(),
                createCancellationToken()
            )
                .addOnSuccessListener { result ->
                    // A missing location is reported as an error
                    try {
                        // A null result, meaning no fix within the duration, makes !! throw. That
                        // exception is reported through onLocationErrorResult.
                        locationUpdateCallback.onLocationResult(result!!)
                    } catch (e: Exception) {
                        locationUpdateCallback.onLocationErrorResult(e)
                    }
                }
                .addOnFailureListener { e ->
                    locationUpdateCallback.onLocationErrorResult(e)
                }
        } catch (e: Exception) {
            // Catches exceptions thrown synchronously while the request is built or submitted,
            // before any Task listener exists.
            locationUpdateCallback.onLocationErrorResult(e)
        }
    }

    override fun requestLocationUpdates(
        locationRequest: TadaLocationUpdateRequest,
        locationUpdateCallback: LocationUpdateCallback,
        looper: Looper
    ) {
        // Identity is the callback's toString. With the default Object implementation, distinct
        // instances usually differ, but two callbacks with equal strings count as one.
        val callbackId = locationUpdateCallback.toString()
        // A repeat registration returns without touching the client, so the caller keeps a single
        // update stream.
        if (pendingCallbacks.any { it.first == callbackId }) return

        // ::getCurrentLocation is the fallback the wrapper calls on lost availability.
        val callback = ForwardingLocationCallback(locationUpdateCallback, ::getCurrentLocation)
        pendingCallbacks.add(callbackId to callback)

        // The priority int goes straight into the Play services builder. interval becomes the
        // desired interval and fastestInterval the minimum update interval.
        val priorityInt = locationRequest.priority
        val builder = LocationRequest.Builder(priorityInt, locationRequest.interval).apply {
            setMinUpdateIntervalMillis(locationRequest.fastestInterval)
        }
        // Updates and availability events arrive on the given looper.
        client.requestLocationUpdates(builder.build(), callback, looper)
    }

    /**
     * A callback that was never registered, or was already removed, matches nothing and is
     * ignored.
     */
    override fun removeLocationUpdates(locationUpdateCallback: LocationUpdateCallback) {
        val callbackId = locationUpdateCallback.toString()
        val found = pendingCallbacks.firstOrNull { it.first == callbackId }
        found?.let {
            client.removeLocationUpdates(it.second)
            pendingCallbacks.remove(it)
        }
    }

    /**
     * Delegates to the shared commonAwaitLastLocation extension on this client.
     */
    override suspend fun awaitLastLocation(): Location = this.commonAwaitLastLocation()

    // Forwards fused results; falls back to a one-shot request when location becomes unavailable
    private class ForwardingLocationCallback(
        private val locationUpdateCallback: LocationUpdateCallback,
        private val onAvailabilityChanged: (LocationUpdateCallback) -> Unit
    ) : LocationCallback() {

        // Suppression is needed because this method calls getCurrentLocation, which needs location
        // permission.
        @SuppressLint("MissingPermission")
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // Every unavailable notification starts a new one-shot request, so repeated drops can
            // yield several extra results on the same callback.
            if (!locationAvailability.isLocationAvailable) {
                onAvailabilityChanged(locationUpdateCallback)
            }
        }

        override fun onLocationResult(result: LocationResult) {
            try {
                // Only the newest location of a batch is forwarded. Earlier ones in the same
                // result are dropped.
                val last = result.lastLocation
                    ?: throw Exception("location result is null")
                locationUpdateCallback.onLocationResult(last)
            } catch (e: Exception) {
                // The error is logged and then also reported, so the caller sees it either way.
                e.logException()
                locationUpdateCallback.onLocationErrorResult(e)
            }
        }
    }

    // Token that never reports cancellation
    private class NeverCancelledToken : CancellationToken() {
        /**
         * The listener is discarded and a fresh, unrelated token is returned, so nothing
         * registered here ever runs.
         */
        override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken {
            return CancellationTokenSource().token
        }
        /**
         * Because this is always false, a getCurrentLocation request runs until it gets a fix or
         * its 30-second duration ends.
         */
        override fun isCancellationRequested(): Boolean = false
    }

    /**
     * Each request gets its own token instance.
     */
    private fun createCancellationToken(): CancellationToken {
        return NeverCancelledToken()
    }
}
