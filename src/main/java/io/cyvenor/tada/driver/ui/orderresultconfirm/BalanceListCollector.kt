package io.cyvenor.tada.driver.ui.orderresultconfirm

import app.models.Currency

/**
 * Collects the view model's balance list flow and forwards items to [BalanceItemEmitter].
 */
class BalanceListCollector(
    private val activity: OrderResultConfirmActivity,
    private val currency: Currency
) {

    /**
     * Each run builds a fresh BalanceItemEmitter; collect suspends until the flow completes or is
     * cancelled.
     */
    suspend fun run() {
        activity.viewModel.getBalanceListFlow().collect(BalanceItemEmitter(activity, currency))
    }
}
