package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.compose.runtime.Composable
import io.cyvenor.tada.driver.model.response.RideModel

/**
 * Compose content set in [OrderResultConfirmActivity.onCreate]: [OrderResultConfirmScreen] with the ride's payment.
 */
class ComposeContentLambda(
    private val activity: OrderResultConfirmActivity,
    private val model: RideModel?
) {

    @Composable
    operator fun invoke() {
        // A null ride model passes a null payment to the screen.
        activity.OrderResultConfirmScreen(model?.payment)
    }
}
