/*
 * Adapts a location client and a driver data source to the LocationRepository interface, turning
 * each data-layer result into a domain model through one of three mappers. The current position
 * comes from the location client. City and region come from the driver data source, either as
 * stored for the driver or looked up from coordinates. When the driver is cached with a region and
 * a city code, getCityByLocation skips the coordinate lookup.
 */
package app.policy

import app.driver.repository.DriverRepositoryImpl
import app.geo.City2
import app.geo.LocationModel
import app.geo.Region
import location.LocationRepository
import app.map.TadaLatLng
import app.mapper.CityCodeMapper
import app.mapper.LocationMapper
import app.mapper.RegionConfigMapper
import location3.LocationClient

class PolicyLocationRepository(
    private val locationProvider: LocationClient,
    private val driverDataSource: DriverRepositoryImpl,
    private val locationDataToDomainMapper: LocationMapper,
    private val regionDataToDomainMapper: RegionConfigMapper,
    private val cityDataToDomainMapper: CityCodeMapper
) : LocationRepository {

    override suspend fun awaitLastLocation(): LocationModel {
        return locationProvider.awaitLastLocation().let {
            locationDataToDomainMapper.toDomain(it)
        }
    }

    /**
     * The stored city may be null; its code then reaches the city mapper as null, and the mapper
     * decides the result.
     */
    override suspend fun getCityByDocument(): City2 {
        val city = driverDataSource.city
        return cityDataToDomainMapper.toDomain(city?.code)
    }

    override suspend fun getCityByLocation(
        lat: Double,
        lng: Double
    ): City2 {
        // This requires a cached driver, its region and a non-blank city code; null, empty or
        // whitespace-only city codes all fall through to the lookup by coordinates.
        val latest = driverDataSource.cachedDriverModel
        val latestRegion = latest?.region
        val latestCity = latest?.cityCode

        // Prefer the cached driver's region with its city code over a lookup by location
        return if (latest != null && latestRegion != null && latestCity.isNullOrBlank().not()) {
            // The copy puts the cached driver's city code onto the region, so the mapper sees that
            // city even if the region held another code.
            cityDataToDomainMapper.toDomain(latestRegion.copy(cityCode = latestCity))
        } else {
            driverDataSource.getRegionByLocation(
                latLng = TadaLatLng(
                    lat = lat,
                    lng = lng
                )
            ).let {
                cityDataToDomainMapper.toDomain(it)
            }
        }
    }

    /**
     * When the data source returns no region, this throws IllegalStateException instead of
     * returning a default.
     */
    override suspend fun getRegionByDocument(): Region {
        return driverDataSource.getRegionAsSuspend()?.let {
            regionDataToDomainMapper.toDomain(it)
        } ?: throw IllegalStateException("there is no sign up region")
    }

    override suspend fun getRegionByLocation(
        lat: Double,
        lng: Double
    ): Region {
        return driverDataSource.getRegionByLocation(
            latLng = TadaLatLng(
                lat = lat,
                lng = lng
            )
        ).let {
            regionDataToDomainMapper.toDomain(
                input = it
            )
        }
    }
}
