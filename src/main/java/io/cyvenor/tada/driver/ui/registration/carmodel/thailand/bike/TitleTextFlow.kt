/*
 * Turns an upstream CarDetailsUiState flow into a flow of titleText strings by wrapping each
 * caller's collector in TitleTextCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleTextFlow(
    private val upstream: Flow<CarDetailsUiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TitleTextCollector(collector))
    }
}
