/*
 * Reverse-geocodes a latitude/longitude pair through PlaceRepository as a CoroutineUseCase built
 * with the given dispatcher. execute hands off to doPlaceSvcLogic, which checks the coordinates,
 * fetches place data and maps it to a LocationInfoModel wrapped in Result; its own failures are
 * thrown as IllegalStateException.
 */
package location2

import app.driver.repository.PlaceRepository
import app.models2.LocationInfoModel
import app.models2.PlaceApiDto
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetReverseGeocodeUseCase(
  dispatcher: CoroutineDispatcher,
  private val placeDataSource: PlaceRepository,
) : CoroutineUseCase<GetReverseGeocodeUseCase.Param, GetReverseGeocodeUseCase.Result>(dispatcher) {

  private suspend fun doPlaceSvcLogic(parameters: Param): LocationInfoModel {
    // A zero in either coordinate is rejected, so points on the equator or prime meridian fail
    // too: lat 0.0, lng 12.5 throws.
    if (parameters.lat == 0.0 || parameters.lng == 0.0) {
      throw IllegalStateException("lat:${parameters.lat} or lng: ${parameters.lng} must not be 0.0")
    }

    val placeApiDto: PlaceApiDto = placeDataSource
      .getReverseGeo(parameters.lat, parameters.lng, parameters.language)

    // Prefer the nearest place when the response contains one
    val location: LocationInfoModel? = if (placeApiDto.nearestPlace != null) {
      placeApiDto.nearestPlace?.toLocationInfoModel(placeApiDto)
    } else {
      placeApiDto.toLocationInfoModel()
    }

    // A null mapping from either branch becomes an exception, so Result never holds a null
    // location.
    if (location != null) {
      return location
    } else {
      throw IllegalStateException("GetReverseGeocodeUseCase failed")
    }
  }

  override suspend fun execute(
    parameters: Param,
  ): Result {
    val locationInfoModel = doPlaceSvcLogic(parameters)
    return Result(location = locationInfoModel)
  }

  data class Param(val lat: Double, val lng: Double, val language: String)

  data class Result(val location: LocationInfoModel)
}
