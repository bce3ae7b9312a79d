package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each UI state to whether the car model field is disabled. */
@Suppress("FunctionName")
fun CarModelEditDisabledFlow(
    source: Flow<CarUiState>,
): Flow<Boolean> = object : Flow<Boolean> {
    // Cold: each collect starts a new collection of source and completes when source completes.
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(CarModelEditDisabledMapper(collector))
    }
}
