package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

/**
 * Function object that forwards a "can't find model" tap to the view model.
 */
internal class CarCantFindCarModelCallback(
    private val viewModel: CarModelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
