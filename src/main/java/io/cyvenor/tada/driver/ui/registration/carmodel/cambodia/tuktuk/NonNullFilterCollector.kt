package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import kotlinx.coroutines.flow.FlowCollector
import model.NullableValue

class NonNullFilterCollector(private val collector: FlowCollector<NullableValue>) :
    FlowCollector<NullableValue?> {
    /**
     * Null values are dropped silently, so downstream sees the non-null type.
     */
    override suspend fun emit(value: NullableValue?) {
        if (value != null) return collector.emit(value)
    }
}
