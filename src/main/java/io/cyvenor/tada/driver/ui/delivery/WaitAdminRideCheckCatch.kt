/*
 * Flow catch handler for the wait-for-admin ride check: whenever the upstream throws, it ends the
 * view model's loading state and emits nothing downstream.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import kotlinx.coroutines.flow.FlowCollector

internal class WaitAdminRideCheckCatch(private val viewModel: DeliveryViewModel) : suspend (FlowCollector<Resource<DeliveryRideModel?>>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Resource<DeliveryRideModel?>>, e: Throwable) {
        viewModel.endLoading()
    }
}
