/*
 * Turns an untyped state flow into a Boolean flow of the proof button's enabled flag. Each collect
 * re-collects the origin through VaccinatedProofButtonEnabledMapper.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VaccinatedProofButtonEnabledFlow(flow: Flow<Any>) : Flow<Boolean> {

    private val origin = flow

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        origin.collect(VaccinatedProofButtonEnabledMapper(collector))
    }
}
