/*
 * Boolean flow derived from a UiState flow: every collection subscribes to the source anew and
 * emits each state's save-button enabled flag.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsSaveButtonEnabledFlow(private val source: Flow<UiState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = source.collect(
        IsSaveButtonEnabledCollector(collector)
    )
}
