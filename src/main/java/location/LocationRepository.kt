package location

import app.geo.City2
import app.geo.LocationModel
import app.geo.Region

/**
 * Where the driver is: the last known position, and the region and city taken either from the
 * driver's sign-up document or from a position.
 */
interface LocationRepository {
    suspend fun awaitLastLocation(): LocationModel

    suspend fun getCityByDocument(): City2

    suspend fun getCityByLocation(lat: Double, lng: Double): City2

    suspend fun getRegionByDocument(): Region

    suspend fun getRegionByLocation(lat: Double, lng: Double): Region
}
