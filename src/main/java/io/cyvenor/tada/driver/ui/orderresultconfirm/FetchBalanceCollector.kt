/*
 * Collects the view model's fetchAndBalanceResponse stream into a RideNavigationEmitter for this
 * ride, suspending while collection runs.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import io.cyvenor.tada.driver.model.response.RideModel

class FetchBalanceCollector(private val activity: OrderResultConfirmActivity, private val ride: RideModel) {
    suspend fun execute() {
        activity.viewModel.fetchAndBalanceResponse.collect(
            RideNavigationEmitter(activity, ride)
        )
    }
}
