/*
 * Requests a route for a list of locations and a vehicle type from the ride service, and makes
 * sure the result always carries road-distance data. Param becomes a GetRouteRequestParam, which
 * is sent through getRoute. A response that already has distancesFromRoad is returned as is.
 * Otherwise a copy is returned whose route start and end points come from the first and last
 * requested locations.
 */
package ride.usecase

import app.driver.repository.RideService
import app.models.VehicleType
import com.google.android.gms.maps.model.LatLng
import io.cyvenor.tada.driver.model.param.GetRouteRequestParam
import io.cyvenor.tada.driver.model.param.LatLngParam
import io.cyvenor.tada.driver.model.response.DistancesFromRoad
import io.cyvenor.tada.driver.model.response.SimpleRouteResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetRouteUseCase (
    dispatcher: CoroutineDispatcher,
    private val rideDataSource: RideService
) : CoroutineUseCase<GetRouteUseCase.Param, SimpleRouteResponse>(dispatcher) {

    override suspend fun execute(parameters: Param): SimpleRouteResponse {
        val param = GetRouteRequestParam(
            parameters.locations,
            parameters.carType.value,
            parameters.considerDistancesFromRoad)
        return rideDataSource.getRoute(param).let { response ->
            if (response.distancesFromRoad != null) {
                response
            } else {
                // first() and last() throw NoSuchElementException on an empty list, so locations
                // needs at least one entry; with exactly one entry, start and end are the same
                // point.
                val firstLocation = parameters.locations.first().toLatLng()
                val lastLocation = parameters.locations.last().toLatLng()
                // Without road distances, fall back to the first and last requested locations
                response.copy(encodedPolyLine = "", distancesFromRoad = DistancesFromRoad(
                    pickUp = LatLng(0.0, 0.0),
                    routeStartPoint = firstLocation,
                    destination = LatLng(0.0, 0.0),
                    routeEndPoint = lastLocation,
                    drawDottedLineAtDestination = false,
                    drawDottedLineAtPickUp = false
                ))
            }
        }
    }

    /**
     * considerDistancesFromRoad defaults to false and is forwarded unchanged in the request, along
     * with carType's value.
     */
    data class Param(val locations: List<LatLngParam>, val carType: VehicleType, val considerDistancesFromRoad: Boolean = false)

    private fun LatLngParam.toLatLng() = LatLng(
        latitude, longitude
    )
}
