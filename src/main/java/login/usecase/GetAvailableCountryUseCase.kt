/*
 * Finds which countries sign-up may offer and which one to preselect. execute waits for the last
 * known location, fetches the available country codes keeping each entry's country, then looks up
 * the region at that location; its code becomes the default, or null when the lookup throws.
 */
package login.usecase

import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.LoginRepository
import app.map.TadaLatLng
import kotlinx.coroutines.CoroutineDispatcher
import location.LocationRepository
import usecase.CoroutineUseCase

class GetAvailableCountryUseCase(
    dispatcher: CoroutineDispatcher,
    private val loginRepository: LoginRepository,
    private val driverRepository: DriverRepositoryImpl,
    private val locationRepository: LocationRepository,
) : CoroutineUseCase<Unit, GetAvailableCountryUseCase.Result>(dispatcher) {
    override suspend fun execute(parameters: Unit): Result {
        // Awaited first because the region lookup needs its lat and lng; failures here or in the
        // country fetch are not caught.
        val location = locationRepository.awaitLastLocation()
        val availableCountryNameList =
            loginRepository.fetchAvailableCountryCodesAsSuspend().map { it.country }
        // A failed region lookup leaves the default country unset.
        val region = try {
            driverRepository.getRegionByLocation(
                TadaLatLng(location.lat, location.lng)
            ).region
        } catch (e: Exception) {
            null
        }

        return Result(
            availableCountryNameList = availableCountryNameList,
            defaultCountryName = region?.code
        )
    }

    /**
     * defaultCountryName is null both when the lookup threw and when the reply had no region.
     */
    data class Result(
        val availableCountryNameList: List<String>,
        val defaultCountryName: String?
    )
}
