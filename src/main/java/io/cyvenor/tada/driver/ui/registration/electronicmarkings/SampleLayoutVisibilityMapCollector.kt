/*
 * Lets a Boolean collector accept UiState by passing on only each state's sampleLayoutVisibility.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

import kotlinx.coroutines.flow.FlowCollector

class SampleLayoutVisibilityMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        collector.emit(value.sampleLayoutVisibility)
    }
}
