/*
 * Turns a flow of registration states into a flow of the selected driving license type, using
 * SelectedTypeCollector to map each state.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import io.cyvenor.tada.driver.model.DrivingLicenseType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectedDrivingLicenseTypeFlow(private val upstream: Flow<RegistrationDrivingLicenseState>)
    : Flow<DrivingLicenseType> {

    /**
     * Each collect call subscribes to upstream again, so every collector gets its own mapping.
     */
    override suspend fun collect(collector: FlowCollector<DrivingLicenseType>) =
        upstream.collect(SelectedTypeCollector(collector))

}
