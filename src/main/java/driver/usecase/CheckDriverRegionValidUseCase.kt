/*
 * Reads the device's last known location, asks the remote data source which region that point lies
 * in, and compares that region with the one stored on the driver's profile. A network error whose
 * body carries the unsupported-region code yields false rather than an exception. Any other HTTP
 * error, or a driver profile with no region, raises IllegalStateException.
 */
package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import app.map.TadaLatLng
import com.prisania.easiway.ewsharedlibrary.Models.Responses.ErrorResponseModel
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import location3.LocationClient
import retrofit2.HttpException
import usecase.CoroutineUseCase

/**
 * Check current user region is valid or not.
 */
class CheckDriverRegionValidUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<CheckDriverRegionValidUseCase.Param, Boolean>(dispatcher) {

    data class Param(
        val fusedLocationProviderClient: LocationClient,
    )

    companion object {
        const val ERROR_CODE_UNSUPPORTED = "unsupported_region"
    }


    override suspend fun execute(parameters: Param): Boolean {
        val location = parameters.fusedLocationProviderClient.awaitLastLocation()

        val locationRegion = try {
            driverDataSource.getRegionByLocation(
                TadaLatLng(
                    location.latitude,
                    location.longitude
                )
            )
        } catch (exception: HttpException) {
            val errorBody = exception.response()?.errorBody()?.string()
            // If the response has no error body, fromJson gets null and returns null, so the safe
            // call below sends that case to the else branch.
            val errorResponse = Gson().fromJson(errorBody, ErrorResponseModel::class.java)
            return when (errorResponse?.code) {
                ERROR_CODE_UNSUPPORTED -> false
                else -> throw IllegalStateException("failed to get location region")
            }
        }

        val driver = driverDataSource.getDriverAsSuspend(false)
        val region = driver.region ?: throw IllegalStateException("failed to get signup region")

        // Returns true only when the two region values are equal.
        return locationRegion.region == region.region
    }

}
