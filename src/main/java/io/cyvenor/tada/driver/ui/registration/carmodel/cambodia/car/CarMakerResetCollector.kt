/*
 * Hides the car maker and model edit fields and clears the matching view model values on each
 * emission.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class CarMakerResetCollector(private val activity: RegistrationKHCarDetailActivity) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        activity.binding.carMakerET.visibility = View.GONE
        activity.binding.carModelET.visibility = View.GONE

        // The emitted value is never read; both fields are cleared whatever it holds.
        activity.viewModel.carMaker = ""
        activity.viewModel.carModel = ""
    }
}
