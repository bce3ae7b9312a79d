/*
 * Marks a list of deliveries as failed through the repository in one suspend call. Each delivery's
 * optional cancel reason pair is turned into per-id maps.
 */
package app.delivery.confirm

import app.driver.repository.DeliveryRepository
import com.prisania.easiway.ewsharedlibrary.Models.Params.DeliveryFailParam
import io.cyvenor.tada.driver.model.response.Delivery
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

class DeliveryListFailUseCase(
    dispatcher: CoroutineDispatcher,
    private val deliveryRepository: DeliveryRepository
) : CoroutineUseCase<DeliveryListFailParameter, List<Delivery>>(dispatcher) {
    /**
     * reasonById takes the first element from every delivery that has a reason, and
     * reasonDetailById keeps only non-blank second elements. For example, id 7 with reason (A, "
     * ") gives {7 to A} and no detail entry.
     */
    override suspend fun execute(parameters: DeliveryListFailParameter): List<Delivery> = deliveryRepository.deliveryListFailAsSuspend(
            DeliveryFailParam(deliveryIdList = parameters.failList.map { it.id }, ignoreWaitTime = parameters.ignoreWaitTime, reasonById = parameters.failList.filter {it.pickupLocationCancelReason != null}.associate { it.id to it.pickupLocationCancelReason?.first },
                    reasonDetailById = parameters.failList.filter {it.pickupLocationCancelReason?.second.isNullOrBlank().not() }.associate { it.id to it.pickupLocationCancelReason?.second.orEmpty()  })
    )
}
