package deliveryflow

import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.response.DeliveryRideModel

/**
 * Where a delivery ride stands in its flow: the phase it reached, the ride as the server returned
 * it and the warehouse arrival it waits at, if any.
 */
data class DeliveryFlowState(
    val phase: DeliveryFlowPhase,
    val deliveryRide: DeliveryRideModel,
    val warehouseArrivalId: String?
)
