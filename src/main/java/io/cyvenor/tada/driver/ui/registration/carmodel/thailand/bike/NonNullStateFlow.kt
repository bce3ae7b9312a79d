/*
 * Routes each item of the upstream flow through NonNullStateCollector before it reaches the
 * caller's collector; the upstream is collected only when collect runs.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonNullStateFlow(
    private val upstream: Flow<CarModelDetails.NullableValue<*>>
) : Flow<CarModelDetails.NullableValue<*>> {

    override suspend fun collect(collector: FlowCollector<CarModelDetails.NullableValue<*>>) {
        upstream.collect(NonNullStateCollector(collector))
    }
}
