package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

/**
 * Listener form of the "can't find car model" action, forwarding to the view model.
 */
internal class CarCantFindCarModelListener(
        private val viewModel: CarModelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
