/*
 * Looks up the region at the given latitude and longitude through the driver repository and
 * returns only its meta block.
 */
package login.usecase

import app.driver.repository.DriverRepositoryImpl
import app.map.TadaLatLng
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class GetMetaDataUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverRepository: DriverRepositoryImpl,
) : CoroutineUseCase<GetMetaDataUseCase.Param, RegionModel.Meta>(dispatcher) {

    override suspend fun execute(parameters: Param): RegionModel.Meta {
        // The !! throws a NullPointerException when the reply has no meta, and lookup errors are
        // not caught here.
        return driverRepository.getRegionByLocation(TadaLatLng(parameters.latitude, parameters.longitude)).meta!!
    }

    data class Param(
        val latitude: Double,
        val longitude: Double,
    )
}
