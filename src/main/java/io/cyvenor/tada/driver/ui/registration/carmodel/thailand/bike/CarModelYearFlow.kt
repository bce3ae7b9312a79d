/*
 * Maps car detail UI states to their model year text, as a cold flow that subscribes to the source
 * on every collect.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("SpellCheckingInspection")
class CarModelYearFlow(
    private val source: Flow<CarDetailsUiState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(
            CarModelYearMapCollector(collector)
        )
    }
}
