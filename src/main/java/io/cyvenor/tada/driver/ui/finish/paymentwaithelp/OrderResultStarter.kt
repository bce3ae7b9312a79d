package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.ui.orderresultconfirm.OrderResultConfirmActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Opens the order result screen for a ride paid in cash.
 */
class OrderResultStarter(
    private val activity: PaymentWaitHelpActivity,
) : FlowCollector<RideModel> {
    override suspend fun emit(value: RideModel) {
        activity.startActivity(
            OrderResultConfirmActivity.createIntent(activity, value, isPaymentSuccess = true),
        )
    }
}
