/*
 * Invoking this function object forwards straight to the tuktuk view model's
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

internal class TuktukCantFindCarModelListener(
        private val viewModel: TuktukCarModelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
