/*
 * Collects Boolean emissions and copies each one onto the enabled state of the finish button.
 */
package io.cyvenor.tada.driver.ui.finish

import kotlinx.coroutines.flow.FlowCollector

/* enable finish button */
internal class FinishButtonCollector(private val activity: OrderResultActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.finishBtn.isEnabled = value
    }
}
