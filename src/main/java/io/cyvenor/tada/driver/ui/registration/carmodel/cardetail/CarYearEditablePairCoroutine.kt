/*
 * Extracts the car year and editable flag from a car detail state as one pair.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

class CarYearEditablePairCoroutine {

    suspend operator fun CarDetailUiState.invoke(): Pair<Int?, Boolean?> {
        return carYear to isEditable
    }
}
