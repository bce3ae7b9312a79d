/*
 * Derives whether saving is allowed from a UiState.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings

fun UiState.isSaveButtonEnabled(): Boolean {

    // A null file info fails the == true check, and a blank or whitespace-only date or number also
    // fails.
    return vehicleElectronicMarkingsFrontFileUrlInfo
        ?.hasFile == true
        && vehicleElectronicMarkingsBackFileUrlInfo
        ?.hasFile == true
        && expiryDateUiState.targetDate.isNotBlank()
        && vehicleElectronicMarkingsNumber.isNotBlank()
}
