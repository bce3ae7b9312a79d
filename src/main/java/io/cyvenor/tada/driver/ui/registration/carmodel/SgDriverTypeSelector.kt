package io.cyvenor.tada.driver.ui.registration.carmodel

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.registration.RegistrationUiState

/**
 * Whether the plate's driver applies the Singapore format: Singapore, for Private, Taxi,
 * HourlyRental and Delivery drivers.
 */
class SgDriverTypeSelector : suspend (RegistrationUiState) -> Boolean {
    override suspend fun invoke(state: RegistrationUiState): Boolean =
        state.carPlate.region == RegionConfiguration.SINGAPORE &&
            state.carPlate.driverType in listOf(DriverType.Private, DriverType.Taxi, DriverType.HourlyRental, DriverType.Delivery)
}
