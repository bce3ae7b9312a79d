/*
 * Passes the title text of each received CarUiState to the wrapped String collector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.FlowCollector

class TitleTextMappingCollector<T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {

    override suspend fun emit(value: T) = collector.emit((value as CarUiState).titleText)
}
