/*
 * Collects the view model's fee-list flow into a FareBreakdownEmitter for this ride. execute
 * suspends until the flow completes or the calling coroutine is cancelled.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import app.models.Currency
import io.cyvenor.tada.driver.model.response.RideModel

class FeeListCollector(
    private val ride: RideModel,
    private val activity: OrderResultConfirmActivity,
    private val currency: Currency
) {
    suspend fun execute() {
        activity.viewModel.getFeeListFlow()
            .collect(FareBreakdownEmitter(ride, activity, currency))
    }
}
