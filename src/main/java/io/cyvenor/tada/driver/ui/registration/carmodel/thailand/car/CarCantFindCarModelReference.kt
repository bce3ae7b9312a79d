package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

/**
 * Callable reference wrapper that forwards "can't find car model" to the view model.
 */
internal class CarCantFindCarModelReference(
        private val viewModel: CarModelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
