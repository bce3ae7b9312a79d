/*
 * Forwards each UI state's province spinner enabled flag downstream; equal values in a row are not
 * filtered here.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import kotlinx.coroutines.flow.FlowCollector

class ProvinceEnabledMapper(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<CarDetailsUiState> {
    override suspend fun emit(value: CarDetailsUiState) {
        collector.emit(value.provinceSpinnerEnabled)
    }
}
