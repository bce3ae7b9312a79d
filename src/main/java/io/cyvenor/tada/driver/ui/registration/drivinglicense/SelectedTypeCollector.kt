/*
 * Collector adapter that takes registration states and forwards each one's
 * selectedDrivingLicenseType to the wrapped collector.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import io.cyvenor.tada.driver.model.DrivingLicenseType
import kotlinx.coroutines.flow.FlowCollector

class SelectedTypeCollector(private val collector: FlowCollector<DrivingLicenseType>)
    : FlowCollector<RegistrationDrivingLicenseState> {
    /**
     * One type is emitted per state, so the same type can be emitted repeatedly.
     */
    override suspend fun emit(value: RegistrationDrivingLicenseState) =
        collector.emit(value.selectedDrivingLicenseType)
}
