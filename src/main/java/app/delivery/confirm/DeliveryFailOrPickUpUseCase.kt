/*
 * Sends the pickup request and the fail request for one ride at the same time and returns both
 * results together. When both delivery lists are empty, it returns an empty response at once and
 * makes no call. If only one list is empty, that call is skipped and its result field stays null.
 * Both calls run as children of one coroutineScope, so an exception thrown in either cancels the
 * other and is passed on to the caller.
 */
package app.delivery.confirm

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import usecase.CoroutineUseCase

class DeliveryFailOrPickUpUseCase(dispatcher: CoroutineDispatcher, private val deliveryListPickupWithFileByIdRequestUseCase: DeliveryListPickupWithFileByIdUseCase, private val deliveryListFailUseCase: DeliveryListFailUseCase) : CoroutineUseCase<DeliveryFailOrPickUpParameter, DeliveryFailOrPickUpResponse>(dispatcher) {
    override suspend fun execute(parameters: DeliveryFailOrPickUpParameter): DeliveryFailOrPickUpResponse {
        // 픽업 할 딜리버리 리스트와 실패할 딜리버리 리스트가 모두 없다면 apicall 필요 없이 종료한다.
        if (parameters.pickUpDeliveryList.isEmpty() && parameters.failList.isEmpty()) {
            return DeliveryFailOrPickUpResponse()
        }
        return coroutineScope {
            val deliveryListPickupWithFileByIdRequest: Deferred<Resource<List<Delivery>>>? =
                    if (parameters.pickUpDeliveryList.isEmpty()) {
                        null
                    } else {
                        // It starts without being awaited, so this request runs alongside the fail
                        // request below; the result is awaited only when the response is built.
                        async {

                            // Only deliveries that have photos get an entry, keyed by delivery id,
                            // but every id still goes in deliveryIdList. For example, ids 3 and 5,
                            // where only 5 has photos, give the map {5 to photos} and the id list
                            // [3, 5].
                            val picUpLocationPhotoListDeliveryIdMap = parameters.pickUpDeliveryList.filter { it.pickupLocationPhotoList != null }.associate { delivery -> delivery.id to delivery.pickupLocationPhotoList }
                            val deliveryIdList = parameters.pickUpDeliveryList.map { Delivery -> Delivery.id }
                            deliveryListPickupWithFileByIdRequestUseCase(
                                    DeliveryListPickupWithFileByIdParameter(deliveryIdList = deliveryIdList,
                                            images = picUpLocationPhotoListDeliveryIdMap,
                                            signatureFile = parameters.signatureFile,
                                            rideId = parameters.rideModel.id
                                    )

                            )
                        }
                    }
            val deliveryListFailRequest: Deferred<Resource<List<Delivery>>>? =
                    if (parameters.failList.isEmpty()) {
                        null
                    } else {
                        async {
                            // The full Delivery objects are passed, not just ids, because the fail
                            // use case reads each one's cancel reason.
                            deliveryListFailUseCase(DeliveryListFailParameter(parameters.failList, parameters.ignoreWaitTime))
                        }
                    }

            // Pickup is awaited before fail, but both are already running; a skipped call's null
            // Deferred gives a null field.
            DeliveryFailOrPickUpResponse(deliveryListPickupWithFileByIdRequest?.await(), deliveryListFailRequest?.await())
        }
    }
}
