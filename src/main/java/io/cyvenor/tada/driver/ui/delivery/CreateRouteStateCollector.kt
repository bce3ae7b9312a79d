/*
 * Copies every route request result, including loading and error states, into the view model's
 * createRouteResult holder for its observers.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.RoutePolyLineResponse

internal class CreateRouteStateCollector(
    private val viewModel: DeliveryViewModel
) : suspend (Resource<RoutePolyLineResponse?>) -> Unit {

    override suspend fun invoke(resource: Resource<RoutePolyLineResponse?>) {
        viewModel.createRouteResult.value = resource
    }
}
