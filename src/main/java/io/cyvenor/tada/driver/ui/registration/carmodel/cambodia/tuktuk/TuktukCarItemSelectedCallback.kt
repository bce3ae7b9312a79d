package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import io.cyvenor.tada.driver.ui.registration.taxidetail.component.searchresultview.CarSearchResultViewState

/**
 * Forwards the selected search result item unchanged to the view model's selection handler.
 */
internal class TuktukCarItemSelectedCallback(
        private val viewModel: TuktukCarModelViewModel
) : (CarSearchResultViewState.CarInfoItem) -> Unit {
    override fun invoke(p1: CarSearchResultViewState.CarInfoItem) {
        viewModel.onCarItemSelected(p1)
    }
}
