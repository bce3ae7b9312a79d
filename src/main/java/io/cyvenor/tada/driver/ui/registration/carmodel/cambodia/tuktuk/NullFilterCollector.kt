package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector
import model.NullableValue

class NullFilterCollector(private val collector: FlowCollector<NullableValue?>) :
    FlowCollector<NullableValue?> {
    /**
     * Forwards null only. Any non-null value is discarded before reaching downstream.
     */
    override suspend fun emit(value: NullableValue?) {
        if (value == null) return collector.emit(value)
    }
}
