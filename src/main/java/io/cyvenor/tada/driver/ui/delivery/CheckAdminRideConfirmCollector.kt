/*
 * Handles each result of the admin ride confirm request and moves the delivery forward. A success
 * detaches the repository's database listener for this ride, posts the result, reports any
 * warehouse arrival id, then advances the current ride. An error is logged and posted without
 * touching the ride. Loading and other states are ignored.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.DeliveryFlowPhase
import io.cyvenor.tada.driver.model.RideStatus
import io.cyvenor.tada.driver.model.param.UpdateRideParam
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import logging.Logger

internal class CheckAdminRideConfirmCollector(
    private val viewModel: DeliveryViewModel,
    private val ride: String,
    private val warehouseArrivalId: String?
) : suspend (Resource<DeliveryRideModel?>) -> Unit {

    override suspend fun invoke(resource: Resource<DeliveryRideModel?>) {
        when (resource) {
            is Resource.Success -> {
                Logger.d("Delivery> checkAdminRideConfirm success, ride: $ride, warehouseArrivalId: $warehouseArrivalId")
                // The listener is removed before the result is posted, so observers react only
                // after the ride has stopped being watched.
                viewModel.deliveryRepository.removeDbObserverListener(ride)
                viewModel.postCheckAdminRideConfirmDone(resource)
                warehouseArrivalId?.let {
                    viewModel.onWarehouseArrivalChanged(it)
                }

                // Nothing happens when no current ride is loaded. A ride in the
                // arrived-at-warehouse transfer pickup phase is switched to in-use, and any other
                // phase is refetched by its id.
                viewModel.getCurrentDeliveryRide().value?.let {

                    if (it.deliveryFlowPhase == DeliveryFlowPhase.TRANSFER_PICKUP_ARRIVED_WAREHOUSE)
                        viewModel.updateRide(
                            UpdateRideParam(
                                id = it.rideId,
                                rideStatus = RideStatus.INUSE.value
                            )
                        )
                    else
                        viewModel.getDeliveryRide(it.rideId)
                }
            }
            is Resource.Error -> {
                Logger.e("Delivery> checkAdminRideConfirm failed, ride: $ride, error: ${resource.error}")
                viewModel.postCheckAdminRideConfirmDone(resource)
            }
            else -> {}
        }
    }
}
