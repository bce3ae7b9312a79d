/*
 * Builds location clients on the Play services fused location provider: each createClient call
 * wraps the context's fused provider client in a FusedLocationSource.
 */
package app.location

import android.content.Context
import app.location2.FusedLocationSource
import com.google.android.gms.location.LocationServices
import location3.LocationClient
import location3.LocationClientFactory

object FusedLocationClientFactory : LocationClientFactory {
    override fun createClient(context: Context): LocationClient {
        val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
        return FusedLocationSource(fusedLocationProviderClient)
    }
}
