package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the processing layout and runs its loading icon together, so the spinner only runs while
 * the layout is visible.
 */
class PaymentProcessingVisibilityCollector(
    private val activity: PaymentWaitHelpActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.paymentProcessingLayout.isVisible = value
        if (value) {
            activity.binding.loadingIcon.show()
        } else {
            activity.binding.loadingIcon.hide()
        }
    }
}
