/*
 * Requests a route polyline for a ride from the delivery API and emits it once, wrapped as a
 * success resource.
 */
package usecase

import app.driver.api.Resource
import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.param.CreateRouteParam
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CreateRouteUseCase constructor(
  dispatcher: CoroutineDispatcher,
  private val deliveryDataSource: DeliveryApi,
) : FlowUseCase<CreateRouteParameters, RoutePolyLineResponse>(dispatcher) {

  /**
   * Nothing is requested until the flow is collected; a failing call throws out of the flow, since
   * no error resource is emitted here.
   */
  override fun execute(parameters: CreateRouteParameters): Flow<Resource<RoutePolyLineResponse>> = flow {
    val rideId = parameters.rideId
    val param = CreateRouteParam(parameters.locations)
    val response = deliveryDataSource.createRouteAsSuspend(rideId, param)
    emit(Resource.ResourceSuccess(response))
  }
}
