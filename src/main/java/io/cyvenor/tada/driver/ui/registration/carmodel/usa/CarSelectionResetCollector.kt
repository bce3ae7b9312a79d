/*
 * On each emission, whatever its value, hides the manual maker and model inputs and clears both
 * values in the view model with empty strings. This returns the form to its state before any maker
 * was chosen.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import android.view.View
import io.cyvenor.tada.driver.ui.registration.carmodel.CarSearchState
import kotlinx.coroutines.flow.FlowCollector

internal class CarSelectionResetCollector(
    private val activity: RegistrationUSACarModelActivity,
) : FlowCollector<CarSearchState.InputFieldViewState?> {

    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        // reset status
        activity.binding.apply {
            carMakerET.visibility = View.GONE
            carModelET.visibility = View.GONE
            activity.viewModel.apply {
                setCarModel("")
                setCarMaker("")
            }
        }
    }
}
