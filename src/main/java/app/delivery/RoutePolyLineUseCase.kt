/*
 * Fetches the route polyline for one ride by passing the ride id from RoutePolyLineParams to
 * DeliveryApi.getTargetRoute and returning its response as is.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class RoutePolyLineUseCase(dispatcher: CoroutineDispatcher,
                           private val deliveryDataSource: DeliveryApi) :
    CoroutineUseCase<RoutePolyLineUseCase.RoutePolyLineParams, RoutePolyLineResponse>(dispatcher){

    data class RoutePolyLineParams(val rideId : String){
        /**
         * The string form shows only the ride id, in the same style as the other params classes
         * here.
         */
        override fun toString() = "Param(rideId=$rideId)"
    }
    override suspend fun execute(parameters: RoutePolyLineParams): RoutePolyLineResponse {
        return deliveryDataSource.getTargetRoute(parameters.rideId)
    }
}
