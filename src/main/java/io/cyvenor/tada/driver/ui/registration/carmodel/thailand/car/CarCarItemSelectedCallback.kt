package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import app.search.SearchViewState

/**
 * Forwards the selected search result item unchanged to the view model's selection handler.
 */
internal class CarCarItemSelectedCallback(
        private val viewModel: CarModelViewModel
) : (SearchViewState.CarInfoItem) -> Unit {
    override fun invoke(p1: SearchViewState.CarInfoItem) {
        viewModel.onCarItemSelected(p1)
    }
}
