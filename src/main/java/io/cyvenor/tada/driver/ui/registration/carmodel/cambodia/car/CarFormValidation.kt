/*
 * Enables saving only once every car field in CarUiState is filled and a file is attached.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import app.util2.isNotNullNorBlank

fun CarUiState.isSaveButtonEnabled(): Boolean {
    return carMaker.isNotNullNorBlank() &&
            carModel.isNotNullNorBlank() &&
            selectedEngineType.isNotNullNorBlank() &&
            carColor.isNotNullNorBlank() &&
            carPlate.isNotNullNorBlank() &&
            (numberOfSeats != null && numberOfSeats >= 0) &&
            (carYear != null && carYear >= 0) &&
            hasFile
}
