/*
 * When a route request succeeds with a non-null polyline, it first records the transfer state for
 * this warehouse and then stores the polyline as the current route. Errors, other states and empty
 * data change nothing.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse
import io.cyvenor.tada.driver.model.response.Warehouse

internal class CreateRouteOnSuccess(
    private val viewModel: DeliveryViewModel,
    private val warehouse: Warehouse
) : suspend (Resource<RoutePolyLineResponse?>) -> Unit {

    override suspend fun invoke(resource: Resource<RoutePolyLineResponse?>) {
        if (resource is Resource.Success) {
            resource.data?.let {
                viewModel.updateTransferRideState(warehouse.id)
                viewModel.updateCurrentRoutePolyLine(it)
            }
        }
    }
}
