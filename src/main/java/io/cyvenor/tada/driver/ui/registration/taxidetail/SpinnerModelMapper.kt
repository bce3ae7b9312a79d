/*
 * Turns a taxi detail state into its spinner model through getSpinnerModel.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

internal class SpinnerModelMapper : suspend (TaxiDetailUiState) -> SpinnerModel {
    override suspend fun invoke(state: TaxiDetailUiState): SpinnerModel = state.getSpinnerModel()
}
