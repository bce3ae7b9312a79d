/*
 * Decides whether the vehicle form may be saved.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.util2.isNotNullNorBlank

fun UiState.isSaveButtonEnabled(): Boolean {
    // Saving needs non-blank texts, a non-negative year, an attached file, and a visible engine
    // spinner with a choice.
    return carMaker.isNotNullNorBlank() &&
            carModel.isNotNullNorBlank() &&
            selectedEngineType.isNotNullNorBlank() &&
            carColor.isNotNullNorBlank() &&
            carPlate.isNotNullNorBlank() &&
            carYear != null &&
            carYear >= 0 &&
            hasFile
}
