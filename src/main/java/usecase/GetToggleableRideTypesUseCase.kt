/*
 * Loads ride-type toggle data and the delivery toggle's visibility at the same time: one async
 * call fetches the toggleable ride types, another resolves the driver's region and looks it up in
 * the delivery config, and both are awaited into Result.
 */
package usecase

import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.RideType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import app.driver.repository.DeliveryApi
import app.driver.repository.DriverApi
import app.driver.repository.DriverRemoteDataSource

class GetToggleableRideTypesUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRemoteDataSource,
    private val dispatchDataSource: DriverApi,
    private val deliveryDataSource: DeliveryApi
) : CoroutineUseCase<Unit, GetToggleableRideTypesUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Unit): Result = coroutineScope {
        // The !! throws if the response is null, which fails the whole coroutineScope and cancels
        // the region lookup.
        val rideTypeRequest = async { dispatchDataSource.getToggleableRideTypes()!! }
        val isDeliveryToggleVisible = async {
            // Drivers without a region are treated as Singapore
            val region = driverDataSource.getDriverAsSuspend(false).region?.region
                ?: RegionConfiguration.SINGAPORE
            val regionCode = region.code
            // Comparing with true makes a missing map or an absent region code yield false.
            deliveryDataSource.getDeliveryConfig(true)
                .dispatchEquipmentsToggleAvailableRegion?.get(regionCode) == true
        }

        // toggleableTypes become enabledTypes and enabledRideTypes become checkedTypes; awaiting
        // twice reuses the one finished request.
        Result(
            rideTypeRequest.await().toggleableTypes,
            rideTypeRequest.await().enabledRideTypes,
            isDeliveryToggleVisible.await()
        )
    }

    data class Result(
        val enabledTypes: List<RideType>,
        val checkedTypes: List<RideType>,
        val isDeliveryToggleVisible: Boolean
    )
}
