/*
 * Passes the UI state through HireCarPermitValidityHideFlow and hands each changed value to
 * HireCarPermitVisibilityCollector, with no lifecycle restart.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun RegistrationDgFourDoorVehicleDetailsActivity.LicenseStateCollector() = viewModel.uiState
    .let(::HireCarPermitValidityHideFlow)
    .distinctUntilChanged()
    .collect(
        HireCarPermitVisibilityCollector(this@LicenseStateCollector)
    )
