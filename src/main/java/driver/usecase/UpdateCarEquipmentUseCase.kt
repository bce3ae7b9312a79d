package driver.usecase

import app.driver.repository.DriverRemoteDataSource
import com.prisania.easiway.ewsharedlibrary.Models.driver.CarModel
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * UseCase to update the car model, you need to pass the updated CarModel;
 * returns the updated CarModel.
 */
class UpdateCarEquipmentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource
) : CoroutineUseCase<UpdateCarEquipmentUseCase.Param, CarModel>(dispatcher) {

    override suspend fun execute(parameters: Param): CarModel {
        // Returns whatever the data source gives back for the submitted model; nothing else is
        // changed here.
        return driverDataSource.updateEquipments(parameters.carModel)
    }

    data class Param(val carModel: CarModel)
}
