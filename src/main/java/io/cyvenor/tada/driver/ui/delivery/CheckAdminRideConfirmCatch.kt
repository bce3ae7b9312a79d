/*
 * Flow catch handler for the admin ride confirm request: whenever the upstream throws, it ends the
 * view model's loading state and emits nothing downstream.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import kotlinx.coroutines.flow.FlowCollector

internal class CheckAdminRideConfirmCatch(private val viewModel: DeliveryViewModel) : suspend (FlowCollector<Resource<DeliveryRideModel>>, Throwable) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Resource<DeliveryRideModel>>, e: Throwable) {
        viewModel.endLoading()
    }
}
