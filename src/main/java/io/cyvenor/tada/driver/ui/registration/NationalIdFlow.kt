/*
 * Wraps an upstream string flow, routing every collected value through a NationalIdCollector
 * around the downstream collector.
 */
package io.cyvenor.tada.driver.ui.registration

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NationalIdFlow(private val upstream: Flow<String>): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // A new wrapper is built for each collection.
        upstream.collect(NationalIdCollector(collector))
    }
}
