/*
 * Function-typed wrapper around the bike view model that only calls setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal class BikeCantFindCarModelReference(
        private val viewModel: CarModelViewModel
) : () -> Unit {
    override operator fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
