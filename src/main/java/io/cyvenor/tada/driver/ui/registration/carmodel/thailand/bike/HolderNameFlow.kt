/*
 * A flow of holder-name strings layered over an upstream CarDetailsUiState flow. Collecting it
 * collects the upstream and forwards each state's holderNameEdit through HolderNameMapCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** uiState에서 holderNameEdit 값만 내보내는 Flow */
public class HolderNameFlow(
    private val upstream: Flow<CarDetailsUiState>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call starts its own upstream collection.
        return upstream.collect(HolderNameMapCollector(collector))
    }
}
