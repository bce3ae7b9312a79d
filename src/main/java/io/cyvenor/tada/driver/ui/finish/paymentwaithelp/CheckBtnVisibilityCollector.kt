package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows or removes the payment check button; a hidden button takes no layout space.
 */
class CheckBtnVisibilityCollector(
    private val activity: PaymentWaitHelpActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.btnCheck.visibility = if (value) View.VISIBLE else View.GONE
    }
}
