/*
 * Flow start handler for the wait-for-admin ride check that puts the view model into its loading
 * state before the first result arrives.
 */
package io.cyvenor.tada.driver.ui.delivery

import app.driver.api.Resource
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import kotlinx.coroutines.flow.FlowCollector

internal class WaitAdminRideCheckStart(private val viewModel: DeliveryViewModel) : suspend (FlowCollector<Resource<DeliveryRideModel?>>) -> Unit {
    override suspend fun invoke(flow: FlowCollector<Resource<DeliveryRideModel?>>) {
        viewModel.startLoading()
    }
}
