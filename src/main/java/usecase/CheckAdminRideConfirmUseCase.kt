/*
 * Wraps a single repository call that asks for the admin check on a delivery ride confirmation. It
 * runs that call inside a flow that emits one success resource holding the returned ride model.
 */
package usecase

import app.driver.api.Resource
import app.driver.repository.DeliveryRepository
import io.cyvenor.tada.driver.model.param.WaitOrCheckAdminRideParam
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 딜리버리 라이드 확정에 대한 관리자 확인 요청 (승인, 거절 상관없이 확인 작업만)
 */
class CheckAdminRideConfirmUseCase(
    dispatcher: CoroutineDispatcher,
    private val repository: DeliveryRepository,
) : FlowUseCase<CheckAdminRideConfirmParameter, DeliveryRideModel>(dispatcher) {
    override fun execute(parameters: CheckAdminRideConfirmParameter): Flow<Resource<DeliveryRideModel>> = flow {
        val model = repository.checkAdminRideConfirm(
            rideId = parameters.deliveryRideId,
            param = parameters.warehouseArrivalId?.let { WaitOrCheckAdminRideParam(it) }
        )
        // Only success is emitted here; an exception from the repository ends the flow without
        // emitting.
        emit(Resource.ResourceSuccess(model))
    }
}
