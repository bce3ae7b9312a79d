/*
 * Passes each emitted minimum fare to the activity's car meter view.
 */
package io.cyvenor.tada.driver.ui.finish

import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

/* update minimum fare */
internal class MinimumFareCollector(private val activity: OrderResultActivity) : FlowCollector<BigDecimal> {
    override suspend fun emit(value: BigDecimal) {
        // If carMeterView is null, the value is dropped and nothing is kept for later.
        activity.carMeterView?.updateMinimumFare(value)
    }
}
