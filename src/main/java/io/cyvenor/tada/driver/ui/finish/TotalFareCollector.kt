/*
 * Writes each emitted total-fare text directly into the activity's totalFareAmountTV, replacing
 * whatever it showed before.
 */
package io.cyvenor.tada.driver.ui.finish

import kotlinx.coroutines.flow.FlowCollector

/* show total fare */
internal class TotalFareCollector(private val activity: OrderResultActivity) : FlowCollector<CharSequence> {
    override suspend fun emit(value: CharSequence) {
        activity.binding.totalFareAmountTV.text = value
    }
}
