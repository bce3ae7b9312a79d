package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car.CarSearchState.InputFieldViewState

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class CarFieldsResetCollector(
        private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<InputFieldViewState> {

    // Hides the maker and model fields and clears their values in the view model.
    override suspend fun emit(value: InputFieldViewState) {

        // The emitted value is never read, so every emission resets both fields.
        with(activity) {

            binding.carMakerET.visibility = View.GONE
            binding.carModelET.visibility = View.GONE
            viewModel.carModel = ""
            viewModel.carMaker = ""
        }
    }
}
