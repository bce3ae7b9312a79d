/*
 * Picks the license number out of a taxi detail state as its CarPlateData.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.model.registration.CarPlateData

internal class LicensePlateMapper : suspend (TaxiDetailUiState) -> CarPlateData {
    override suspend fun invoke(state: TaxiDetailUiState): CarPlateData = state.licenseNumber
}
