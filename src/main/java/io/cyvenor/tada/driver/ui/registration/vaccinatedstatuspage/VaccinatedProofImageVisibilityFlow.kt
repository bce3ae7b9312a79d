/*
 * Turns an untyped state flow into a Boolean flow of the proof image button's visibility. It
 * collects the origin through VaccinatedProofImageVisibilityMapper.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VaccinatedProofImageVisibilityFlow(flow: Flow<Any>) : Flow<Boolean> {

    private val origin = flow

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        origin.collect(VaccinatedProofImageVisibilityMapper(collector))
    }
}
