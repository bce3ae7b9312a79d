/*
 * Reads the carModelEditDisabled flag from a CarDetailsUiState as a suspend function, so it can
 * serve as a flow mapping transform.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal class CarModelEditDisabledFlag : suspend (CarDetailsUiState) -> Boolean {
    override suspend fun invoke(
        p1: io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.CarDetailsUiState
    ): Boolean {
        return p1.carModelEditDisabled
    }
}
