/*
 * Wraps the repository's suspend wait-or-check call for a delivery ride in a flow that emits one
 * success result.
 */
package usecase

import app.driver.api.Resource
import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.param.WaitOrCheckAdminRideParam
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class WaitAdminRideCheckUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: DeliveryApi
) : FlowUseCase<WaitAdminRideCheckParameter, DeliveryRideModel>(dispatcher) {
    override fun execute(parameters: WaitAdminRideCheckParameter): Flow<Resource<DeliveryRideModel>> {
        // The flow is cold, so the repository call runs on each collection and never at creation;
        // its exceptions propagate to the collector.
        return flow {
            emit(
                Resource.ResourceSuccess(
                    repository.waitAdminRideCheckAsSuspend(
                        rideId = parameters.deliveryRideId,
                        param = parameters.warehouseArrivalId?.let {
                            WaitOrCheckAdminRideParam(
                                warehouseArrivalId = it
                            )
                        }
                    )
                )
            )
        }
    }

}
