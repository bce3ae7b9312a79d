/*
 * Invoking this function object forwards directly to the bike view model's
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal class BikeCantFindCarModelListener(
        private val viewModel: CarModelViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
