/*
 * A Boolean flow layered over an upstream CarDetailsUiState flow that emits each state's
 * vehicleIdentificationEditDisabled flag via VehicleIdentificationEditMapCollector. Every collect
 * call starts a fresh upstream collection.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** uiState에서 vehicleIdentificationEditDisabled 값만 내보내는 Flow */
public class VehicleIdentificationEditFlow(
    private val upstream: Flow<CarDetailsUiState>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        return upstream.collect(VehicleIdentificationEditMapCollector(collector))
    }
}
