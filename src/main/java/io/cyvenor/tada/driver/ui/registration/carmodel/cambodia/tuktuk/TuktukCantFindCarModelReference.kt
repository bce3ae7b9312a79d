/*
 * Function-typed holder of the tuktuk view model whose only job is calling
 * setOnCantFindCarModelResult.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

internal class TuktukCantFindCarModelReference(
        private val viewModel: TuktukCarModelViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
