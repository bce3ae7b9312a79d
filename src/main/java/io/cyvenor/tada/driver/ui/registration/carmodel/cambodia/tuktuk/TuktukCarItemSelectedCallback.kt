/*
 * Function object that takes a chosen search result item and passes it unchanged to the tuktuk
 * view model's onCarItemSelected.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import app.search.SearchViewState

internal class TuktukCarItemSelectedCallback(
        private val viewModel: TuktukCarModelViewModel
) : (SearchViewState.CarInfoItem) -> Unit {
    override fun invoke(p1: SearchViewState.CarInfoItem) {
        viewModel.onCarItemSelected(p1)
    }
}
