/*
 * Turns a flow of driving license registration states into a flow of their allInputsValid flags.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AllInputsValidFlow(private val upstream: Flow<RegistrationDrivingLicenseState>) : Flow<Boolean> {
    /**
     * Each collect call subscribes to upstream again and wraps the downstream collector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(
        AllInputsValidCollector(collector)
    )
}
