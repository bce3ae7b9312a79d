/*
 * Builds the view model for one order card from a ride ping and the rides listed with it. A
 * non-delivery ping becomes a RideOrderCard directly from the ping. A delivery ping first fetches
 * its delivery ride details from DeliveryApi by the ping's id, then becomes a DeliveryOrderCard;
 * either card is wrapped in OrderCardResult.
 */
package app.delivery

import app.driver.repository.DeliveryApi
import io.cyvenor.tada.driver.model.response.RidePingModel
import io.cyvenor.tada.driver.model.response.RideType
import io.cyvenor.tada.driver.model.type.DeliveryOrderCard
import io.cyvenor.tada.driver.model.type.OrderCardViewRenderModel
import io.cyvenor.tada.driver.model.type.RideOrderCard
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class OrderCardRenderUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryDataSource: DeliveryApi
) : CoroutineUseCase<OrderCardRenderUseCase.OrderCardParams, OrderCardRenderUseCase.OrderCardResult>(dispatcher){

    data class OrderCardParams(
        val ridePing: RidePingModel,
        val rideList: List<RidePingModel>
    ){
        override fun toString() = "Param(ridePing=$ridePing, rideList=$rideList)"
    }

    data class OrderCardResult(
        val orderCardModel: OrderCardViewRenderModel
    ){
        override fun toString() = "ResultData(orderCardModel=$orderCardModel)"
    }

    override suspend fun execute(parameters: OrderCardParams): OrderCardResult {
        val (ridePing, rideList) = parameters
        // Only the ids of the listed rides reach either card, not the full ping models.
        val rideIdList = rideList.map { it.id }
        // Every ride type other than DELIVERY takes this branch, which needs no extra lookup.
        val card: OrderCardViewRenderModel = if(ridePing.rideType != RideType.DELIVERY){
            RideOrderCard(ridePing,rideIdList)
        }else{
            // This suspending call is the only data-source access in the use case; if it throws,
            // execute ends without returning a card.
            val deliveryRideModel = deliveryDataSource.getRideAsSuspend(ridePing.id)
            DeliveryOrderCard(ridePing, deliveryRideModel, rideIdList)
        }
        return OrderCardResult(card)
    }
}
