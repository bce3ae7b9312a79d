/*
 * Bike variant: each call of this no-argument function runs the view model's
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

internal class BikeCantFindCarModelCallback(
    private val viewModel: CarModelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
