/*
 * Exposes the expiry-date part of a CarUiState flow as its own flow. Each collect call wraps the
 * downstream collector in ExpiryDateCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import io.cyvenor.tada.driver.ui.registration.DatePickerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExpiryDateFlow(private val source: Flow<CarUiState>) : Flow<DatePickerUiState> {
    override suspend fun collect(collector: FlowCollector<DatePickerUiState>) {
        // Suspends until the source completes or the caller is cancelled.
        source.collect(ExpiryDateCollector(collector))
    }
}
