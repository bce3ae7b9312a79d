/*
 * A no-argument function object; each call runs setOnCantFindCarModelResult on the tuktuk view
 * model.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

internal class TuktukCantFindCarModelCallback(
    private val viewModel: TuktukCarModelViewModel
) : () -> Unit{
    override operator fun invoke() {
        viewModel.setOnCantFindCarModelResult()
    }
}
