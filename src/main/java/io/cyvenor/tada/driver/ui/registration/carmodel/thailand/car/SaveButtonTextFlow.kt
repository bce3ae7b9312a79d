/*
 * Acts as a cold Flow of Strings over a CarUiState flow. Every collect subscribes to the source
 * again and wraps the collector in SaveButtonTextMapper.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveButtonTextFlow(private val source: Flow<CarUiState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SaveButtonTextMapper(collector))
    }
}
