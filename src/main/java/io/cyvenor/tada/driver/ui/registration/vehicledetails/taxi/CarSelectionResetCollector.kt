/*
 * Clears a car selection by hiding the manual maker and model fields and emptying both values in
 * the view model, ignoring the emitted value.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class CarSelectionResetCollector(
    private val activity: RegistrationDgVehicleDetailsActivity,
) : FlowCollector<CarSearchState.InputFieldViewState?> {
    override suspend fun emit(value: CarSearchState.InputFieldViewState?) {
        activity.binding.carMakerET.visibility = View.GONE
        activity.binding.carModelET.visibility = View.GONE
        activity.viewModel.setCarModel("")
        activity.viewModel.setCarMaker("")
    }
}
