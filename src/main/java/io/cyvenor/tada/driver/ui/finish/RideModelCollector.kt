/*
 * Turns each emitted RideModel into a launch of OrderResultConfirmActivity, pairing the ride with
 * the view model's ridePriceForUpdateRideApi.
 */
package io.cyvenor.tada.driver.ui.finish

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import kotlinx.coroutines.flow.FlowCollector

/* open the confirm screen for the finished ride */
internal class RideModelCollector(private val activity: OrderResultActivity) : FlowCollector<RideModel> {
    override suspend fun emit(value: RideModel) {
        // ridePrice is read when each ride is emitted, not when the collector is built.
        activity.startActivity(
            OrderResultConfirmActivity.createIntent(
                activity.context,
                value,
                ridePrice = activity.viewModel.ridePriceForUpdateRideApi
            )
        )
    }
}
