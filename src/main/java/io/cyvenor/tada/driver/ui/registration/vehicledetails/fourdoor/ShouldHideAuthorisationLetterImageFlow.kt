/*
 * Exposes the shouldHideAuthorisationLetterImage flag of each VehicleDetailsUiState as a Boolean
 * flow; an exception from the wrapped flow propagates out of collect.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldHideAuthorisationLetterImageFlow(
    private val flow: Flow<VehicleDetailsUiState>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(ShouldHideAuthorisationLetterImageCollector(collector))
    }

}
