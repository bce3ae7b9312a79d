/*
 * Flow start handler for the admin ride confirm request that puts the view model into its loading
 * state before the first result arrives.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import kotlinx.coroutines.flow.FlowCollector

internal class CheckAdminRideConfirmStart(private val viewModel: DeliveryViewModel) : suspend (FlowCollector<Resource<DeliveryRideModel>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Resource<DeliveryRideModel>>) {
        viewModel.startLoading()
    }
}
