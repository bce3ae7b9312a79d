package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState

/**
 * Forwards the selected search result item unchanged to the view model's selection handler.
 */
internal class BikeCarItemSelectedCallback(
        private val viewModel: CarModelViewModel
) : (CarSearchResultViewState.CarInfoItem) -> Unit {
    override operator fun invoke(p1: CarSearchResultViewState.CarInfoItem) {
        viewModel.onCarItemSelected(p1)
    }
}
