/*
 * Handles each result of the wait-for-admin ride check. Non-success results and successes without
 * a ride are ignored. A success with a ride starts fetching that ride from Firebase with the
 * warehouse arrival id, then publishes a transfer-warehouse flow state built from the ride and
 * that id.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import deliveryflow.DeliveryFlowState
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import logging.Logger

internal class WaitAdminRideCheckCollector(
    private val viewModel: DeliveryViewModel,
    private val warehouseArrivalId: String?
) : suspend (Resource<DeliveryRideModel?>) -> Unit {

    override suspend fun invoke(resource: Resource<DeliveryRideModel?>) {
        if (resource !is Resource.Success) return

        resource.data?.let {
            Logger.d("Delivery> waitAdminRideCheck is calling...")
            viewModel.fetchDeliveryRideFromFirebase(it.rideId, warehouseArrivalId)
            viewModel.waitAdminRideCheckDone.value = DeliveryFlowState(
                DeliveryFlowPhase.TRANSFER_WAREHOUSE,
                it,
                warehouseArrivalId
            )
        }
    }
}
